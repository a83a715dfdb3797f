/*
 * A single-method interface, so a lambda can map each DayOfWeek to header text.
 */
package calendar;

import java.time.DayOfWeek;

/**
 * Gives the label shown for a day of the week in a calendar header.
 */
public interface WeekDayFormatter {

    CharSequence formatDayOfWeek(DayOfWeek dayOfWeek);
}
