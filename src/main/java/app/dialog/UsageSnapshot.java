package app.dialog;

import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;

/**
 * The calendar's range listener under a made-up name (the date picker sets a TaskDispatcher as
 * one; TaskDispatcher's kind 11 hands the picked range to the picker's callback).
 */
public interface UsageSnapshot extends OnRangeSelectedListener {
}
