/*
 * Extends the library calendar with short-named entry points. It converts app days to library
 * days, keeps a bounds holder w that is replaced on every commit, and keeps a range selection f
 * that records what the library selected. It can also hand a day list to the range listener by
 * hand. Every conversion goes through toLibraryDay, so the month offset is handled in one place.
 */
package app.dialog;

import android.content.Context;
import android.util.AttributeSet;

import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the calendar view under the short member names that the decompiled date picker
 * (app.usage.ui.DatePickerDialog, DateSelectRunnable) calls: w = its state (minimum and maximum
 * day), f = its pager adapter (f.m selects a range, f.n holds the selected days), c hands the
 * selected days to the range listener, e moves the calendar to a day. Everything hands on to the
 * real com.prolificinteractive.materialcalendarview.MaterialCalendarView, whose days count months
 * from 0 where app.dialog.CalendarDay counts them from 1.
 */
public class MaterialCalendarView extends com.prolificinteractive.materialcalendarview.MaterialCalendarView {
    /** The current state: its builder copy is edited and committed (see RangeDecorator). */
    public RangeDecorator w;
    /** The range selection. */
    public final RangeSelection f;
    /**
     * Kept alongside the library's own copy so c can call the listener directly.
     */
    private OnRangeSelectedListener rangeListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // w starts with no bounds; f needs this view, so both are made after super.
        this.w = new RangeDecorator(this, null, 0);
        this.f = new RangeSelection(this);
    }

    /** The library's day for one of the app's days (month 1..12 becomes 0..11). */
    public static com.prolificinteractive.materialcalendarview.CalendarDay toLibraryDay(CalendarDay day) {
        if (day == null) {
            return null;
        }
        // Month goes from 1-based to 0-based, so March (3) becomes 2; a null day gives null.
        return com.prolificinteractive.materialcalendarview.CalendarDay.from(
                day.date.getYear(), day.date.getMonthValue() - 1, day.date.getDayOfMonth());
    }

    @Override
    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) {
        // Handed to the library first, so the library's own range selections reach the listener
        // too.
        super.setOnRangeSelectedListener(listener);
        this.rangeListener = listener;
    }

    /** Hands the selected days to the range listener, if one is set. */
    public void c(List<com.prolificinteractive.materialcalendarview.CalendarDay> dates) {
        if (rangeListener != null) {
            // The listener receives this view and the list as passed, not f.n.
            rangeListener.onRangeSelected(this, dates);
        }
    }

    /** Moves the calendar to the month of day. */
    public void e(CalendarDay day, boolean useSmoothScroll) {
        setCurrentDate(toLibraryDay(day), useSmoothScroll);
    }

    /** The calendar's range selection: m selects from first to last, n lists the selected days. */
    public static final class RangeSelection {
        private final MaterialCalendarView parent;
        /** The selected days, in the library's form, as of the last selection. */
        public List<com.prolificinteractive.materialcalendarview.CalendarDay> n = new ArrayList<>();

        RangeSelection(MaterialCalendarView parent) {
            this.parent = parent;
        }

        public void m(CalendarDay first, CalendarDay last) {
            // The range is selected in the library first, then n is refreshed from the library's
            // selected dates.
            parent.selectRange(toLibraryDay(first), toLibraryDay(last));
            // A new list, so n keeps this snapshot even if the selection changes later.
            n = new ArrayList<>(parent.getSelectedDates());
        }
    }
}
