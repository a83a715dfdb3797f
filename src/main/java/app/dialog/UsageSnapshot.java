package app.dialog;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;
import java.util.List;

/**
 * The calendar's range listener under a made-up name (the date picker sets a TaskDispatcher as
 * one). The first commit keeps no handling of a picked range in TaskDispatcher, so by default a
 * picked range changes nothing beyond the calendar's own selection.
 */
public interface UsageSnapshot extends OnRangeSelectedListener {

    @Override
    default void onRangeSelected(MaterialCalendarView widget, List<CalendarDay> dates) {
    }
}
