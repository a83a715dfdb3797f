/*
 * Implements several small callback interfaces in one class, with the int kind choosing the
 * behaviour. query converts a temporal value to the date-time type chosen by kinds 18 to 28, call
 * makes a SizedEntry, and test answers false only for kind 4. Two static helpers sit beside these:
 * one shows a number picker in a dialog, and one turns a count of seconds into hour and minute
 * text.
 */
package app.util;

import com.w.appusage.R;

import app.usage.ui.BaseAppActivity;
import app.usage.ui.MultiClickListener;

import listeners.ItemCheck;
import listeners.ItemFilter;
import listeners.ItemMatcher;

import callbacks.ValueCheck;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.w.appusage.ui.WeeklyNewspaperActivity;

import events.EventCheck;

import storage.Entry;
import storage.EntryProvider;
import storage.SizedEntry;

import time.OffsetDateTimeValue;
import time.OffsetTimeValue;

import temporal.DateField;
import temporal.TemporalSource;
import temporal.TemporalSourceQuery;

public final class GenericDispatcher implements ItemCheck, ItemMatcher, ItemFilter, EntryProvider, ValueCheck, EventCheck, TemporalSourceQuery {
    public static GenericDispatcher instance;
    public final int kind;

    public GenericDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * The picker is limited to 0 to 12 and starts at i. OK hands the picker and the caller's
     * listener to MultiClickListener kind 8, and Cancel has no listener, so it only closes the
     * dialog.
     */
    public static void showHourPicker(BaseAppActivity activity, int i, DialogInterface.OnClickListener listener) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setLayoutParams(new ViewGroup.LayoutParams(com.bumptech.glide.c_2.p(100), -2));
        picker.setMinValue(0);
        picker.setMaxValue(12);
        picker.setValue(i);
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(17);
        layout.addView(picker);
        new AlertDialog.Builder(activity).setTitle(R.string.choose_time).setView(layout)
                .setPositiveButton(R.string.ok, new MultiClickListener(8, picker, listener)).setNegativeButton(R.string.cancel, null).show();
    }

    // Formats a duration in seconds as hours and minutes.
    public static String formatDuration(WeeklyNewspaperActivity activity, long duration) {
        // Example: 3725 seconds gives 3725 / 3600 = 1 hour and 125 / 60 = 2 minutes, so the last
        // branch applies. 59 seconds gives 0 and 0, so the fixed text applies. 300 gives the
        // minutes-only text, and 3600 gives 1 hour 0 minutes, which still takes the last branch.
        long secondsPerHour = 3600;
        long hours = duration / secondsPerHour;
        long minutes = duration % secondsPerHour / 60;
        if (hours == 0L && minutes == 0L) {
            return "\u5c11\u4e8e\u4e00\u5206\u949f";
        }
        if (hours == 0L && minutes != 0L) {
            return minutes + "\u5206";
        }
        return hours + "\u65f6" + minutes + "\u5206";
    }

    @Override
    public final Object query(TemporalSource temporal) {
        switch (kind) {
            // Returns the value unchanged when it is already a Weekday. Otherwise it reads
            // DAY_OF_WEEK and rethrows any lookup failure with the source value and its class in
            // the message.
            case 18:
                {
                    time.Weekday dayOfWeek = time.Weekday.MONDAY;
                    if (temporal instanceof time.Weekday) {
                        temporal = (time.Weekday) temporal;
                    } else {
                        try {
                            temporal = time.Weekday.of(temporal.get(DateField.DAY_OF_WEEK));
                        } catch (time.DateTimeError e) {
                            throw new time.DateTimeError("Unable to obtain DayOfWeek from TemporalAccessor: " + temporal + ", type "
                                    + temporal.getClass().getName(), e);
                        }
                    }
                    return temporal;
                }
            case 19:
                return time.InstantValue.from(temporal);
            case 20:
                return time.LocalDateValue.from(temporal);
            case 21:
                return time.LocalDateTimeValue.from(temporal);
            case 22:
                return time.LocalTimeValue.from(temporal);
            case 23:
                {
                    time.MonthValue month = time.MonthValue.FEBRUARY;
                    if (temporal instanceof time.MonthValue) {
                        temporal = (time.MonthValue) temporal;
                    } else {
                        try {
                            // A value from a non-ISO calendar is first converted to a
                            // LocalDateValue, so MONTH_OF_YEAR is read as an ISO month number
                            // before MonthValue.of.
                            if (!calendar.IsoCalendarSystem.INSTANCE.equals(calendar.CalendarSystem.from(temporal))) {
                                temporal = time.LocalDateValue.from(temporal);
                            }
                            temporal = time.MonthValue.of(temporal.get(DateField.MONTH_OF_YEAR));
                        } catch (time.DateTimeError e) {
                            throw new time.DateTimeError("Unable to obtain Month from TemporalAccessor: " + temporal + ", type "
                                    + temporal.getClass().getName(), e);
                        }
                    }
                    return temporal;
                }
            case 24:
                return time.MonthDayValue.from(temporal);
            case 25:
                return OffsetDateTimeValue.from(temporal);
            case 26:
                return OffsetTimeValue.from(temporal);
            case 27:
                return time.ZonedDateTimeValue.from(temporal);
            case 28:
                return time.ZoneOffsetValue.from(temporal);
            // Kinds outside 18 to 28, including 16 from the no-argument constructor, return the
            // value's calendar system.
            default:
                return calendar.CalendarSystem.from(temporal);
        }
    }

    @Override
    public final Entry call() {
        return new SizedEntry(16);
    }

    @Override
    public final boolean test(Object o) {
        // Only kind 4 rejects; every other kind, including 16, accepts any object.
        switch (kind) {
            case 4:
                return false;
            default:
                return true;
        }
    }

    /**
     * Gives kind 16, which neither query nor test names, so both fall to their default branches.
     */
    public GenericDispatcher() {
        kind = 16;
    }
}
