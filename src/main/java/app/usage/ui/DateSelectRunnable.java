/*
 * Runnable that calls calendarView.e(day, false) when run. Mode 0 and every other mode make the
 * same call and differ only in the parameter name used by the null checks, which throw if either
 * the view or the day is null.
 */
package app.usage.ui;

import app.dialog.MaterialCalendarView;
import kotlin.jvm.internal.Intrinsics;

public final class DateSelectRunnable implements Runnable {
    public final int mode;
    public final MaterialCalendarView calendarView;
    public final app.dialog.CalendarDay day;

    public DateSelectRunnable(MaterialCalendarView calendarView, app.dialog.CalendarDay day, int mode) {
        this.mode = mode;
        this.calendarView = calendarView;
        this.day = day;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        app.dialog.CalendarDay day = this.day;
        MaterialCalendarView calendarView = this.calendarView;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(calendarView, "$this_apply");
                Intrinsics.checkNotNullParameter(day, "$firstDay");
                calendarView.e(day, false);
                break;
            default:
                Intrinsics.checkNotNullParameter(calendarView, "$this_apply");
                Intrinsics.checkNotNullParameter(day, "$today");
                calendarView.e(day, false);
                break;
        }
    }
}
