/*
 * Handles two unrelated callbacks through one BinaryFunction, with kind choosing the branch. Kind
 * 0 takes a position and a color and, when the position equals the one it was built with, posts a
 * HighlightRunnable through the UsageAdapter's activity. Kind 1 takes start and end time strings
 * from the limit-time dialog. Two nulls clear every range of the AppLimitationTime. Two non-null
 * strings add or replace a range after an overlap check, then sort the ranges and refresh the
 * dialog through AppLimitDialogs.updateListVisibility.
 */
package app.ui.list;

import com.w.appusage.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.app.Activity;

import app.compare.SortComparator;
import app.dialog.AppLimitDialogs;
import app.result.UnitValue;
import collection.ListSorter;
import app.usage.ui.AppLimitationTime;
import app.usage.ui.TimeRange;
import functions.BinaryFunction;
import S4.LambdaBase;
import app.usage2.TimeUtils;
import app.compat.CompatHelper;
import intrinsics.KotlinIntrinsics;
import com.w.appusage.databinding.DialogLimitTimeBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * kind is fixed by the constructor used. Kind 0 gets (position, UsageAdapter, ViewHolder); kind 1
 * gets (AppLimitationTime, index, DialogLimitTimeBinding). self and target are cast to match.
 */
public final class ChangeHandler extends LambdaBase implements BinaryFunction {
    public final int kind;
    /**
     * Kind 0: the adapter position this handler answers to. Kind 1: index of the range being
     * edited, or a negative value to add a new range.
     */
    public final int n;
    public final Object self;
    public final Object target;

    public ChangeHandler(int position, UsageAdapter usageAdapter, ViewHolder viewHolder) {
        this.kind = 0;
        this.n = position;
        this.self = usageAdapter;
        this.target = viewHolder;
    }

    @Override // functions.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                int position = ((Number) obj).intValue();
                int color = ((Number) obj2).intValue();
                // Calls for other positions are ignored, so a handler only recolors the holder it
                // was built with.
                if (this.n == position) {
                    Activity activity = ((UsageAdapter) this.self).activity;
                    ViewHolder holder = (ViewHolder) this.target;
                    // runOnUiThread moves the view change onto the UI thread, so invoke itself may
                    // be called from any thread.
                    activity.runOnUiThread(new HighlightRunnable(holder, color));
                }
                return UnitValue.INSTANCE;
            default:
                String start = (String) obj;
                String end = (String) obj2;
                // One null string paired with a non-null one matches neither branch and changes
                // nothing.
                if (start == null && end == null) {
                    AppLimitationTime appLimitationTime = (AppLimitationTime) this.self;
                    appLimitationTime.timeRanges.clear();
                    AppLimitDialogs.updateListVisibility(appLimitationTime, (DialogLimitTimeBinding) this.target);
                } else if (start != null && end != null) {
                    ArrayList list;
                    if (this.n >= 0) {
                        // Leave out the range being edited before checking for overlaps
                        Iterable ranges = ((AppLimitationTime) this.self).timeRanges;
                        list = new ArrayList<>();
                        int index = 0;
                        for (Object item : ranges) {
                            int nextIndex = index + 1;
                            // Guards the counter against int overflow, which can only turn it
                            // negative after more than Integer.MAX_VALUE items.
                            if (index < 0) {
                                KotlinIntrinsics.throwIndexOverflow();
                                throw null;
                            }
                            if (index != this.n) {
                                list.add(item);
                            }
                            index = nextIndex;
                        }
                    } else {
                        // Adding a new range checks against every stored range, using the live
                        // list without copying it.
                        list = ((AppLimitationTime) this.self).timeRanges;
                    }
                    List weekDays = TimeUtils.weekDays;
                    KotlinIntrinsics.checkNotNullParameter(list, "existing");
                    int startMinutes = TimeUtils.Min(start);
                    int endMinutes = TimeUtils.Min(end);
                    // If either new value from TimeUtils.Min is negative, or the list to check
                    // against is empty, the overlap check is skipped and the range is saved as
                    // given.
                    if (startMinutes >= 0 && endMinutes >= 0 && !list.isEmpty()) {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            TimeRange timeRange = (TimeRange) iterator.next();
                            List weekDays2 = TimeUtils.weekDays;
                            String rangeStart = timeRange.startTime;
                            int rangeStartMinutes = rangeStart != null ? TimeUtils.Min(rangeStart) : -1;
                            String rangeEnd = timeRange.endTime;
                            int rangeEndMinutes = rangeEnd != null ? TimeUtils.Min(rangeEnd) : -1;
                            // Two ranges overlap when each starts before the other ends; stored
                            // ranges with a negative value are skipped. With Min values, a new
                            // 60–120 against a stored 120–180 gives 60<180 but 120<120 is false,
                            // so touching ranges pass; a new 60–130 overlaps.
                            if (rangeStartMinutes >= 0 && rangeEndMinutes >= 0 && startMinutes < rangeEndMinutes && rangeStartMinutes < endMinutes) {
                                CompatHelper.showShortResToast(R.string.time_range_overlap);
                                // Returns before any change, so the stored ranges stay as they
                                // were.
                                return UnitValue.INSTANCE;
                            }
                        }
                    }
                    // With n >= 0 the existing TimeRange is updated in place, at its old index
                    // until the sort below; otherwise a new one is appended.
                    if (this.n >= 0) {
                        AppLimitationTime edited = (AppLimitationTime) this.self;
                        ((TimeRange) edited.timeRanges.get(this.n)).startTime = start;
                        ((TimeRange) edited.timeRanges.get(this.n)).endTime = end;
                    } else {
                        ((AppLimitationTime) this.self).timeRanges.add(new TimeRange(start, end));
                    }
                    AppLimitationTime appLimitationTime = (AppLimitationTime) this.self;
                    List timeRanges = appLimitationTime.timeRanges;
                    // SortComparator(10) reorders the list after every add or edit; a list of zero
                    // or one range is left as is.
                    if (timeRanges.size() > 1) {
                        ListSorter.sortWith(timeRanges, new SortComparator(10));
                    }
                    AppLimitDialogs.updateListVisibility(appLimitationTime, (DialogLimitTimeBinding) this.target);
                }
                return UnitValue.INSTANCE;
        }
    }

    public ChangeHandler(AppLimitationTime appLimitationTime, int index, DialogLimitTimeBinding timeViews) {
        this.kind = 1;
        this.self = appLimitationTime;
        this.n = index;
        this.target = timeViews;
    }
}
