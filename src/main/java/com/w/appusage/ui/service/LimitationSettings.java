/*
 * Decides whether a limitation skip still holds at a later instant by comparing the calendar days
 * of two millisecond timestamps, using the device's default time zone and locale.
 */
package com.w.appusage.ui.service;

import java.util.Calendar;

/**
 * Day rules for the limitation skip records; reached from Java as LimitationService.settings.
 */
public class LimitationSettings extends LimitationHelper {

    /**
     * A skip stamped at date is still in force at now while both fall on the same calendar day.
     */
    public static boolean isActive(long date, long now) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(date);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(now);
        // The year is compared too, since the same day number repeats every year. A skip stamped
        // at 23:50 lapses at the following midnight.
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
