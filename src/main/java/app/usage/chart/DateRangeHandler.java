/*
 * Two-argument callback for WeekDataActivity whose behaviour depends on selectedIndex. With 0, it
 * takes a picked date and a day count and finds the date's position in the day range ending now.
 * If the resulting start and end positions differ from those stored in the from and to text tags,
 * it animates and stores them, marks every page as stale, shows a spinner on the current page,
 * retitles the toolbar and reloads. Any other index stores a refresh callback on the activity and
 * reloads unless the call is the initial one. Both paths return UnitValue.INSTANCE.
 */
package app.usage.chart;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.result.UnitValue;
import S4.LambdaBase;
import app.usage2.AppUsageUtils;
import app.usage2.DayRangeList;
import app.usage2.DurationFormatter;
import collections.CollectionUtils;
import collections.DayRangeIterator;
import com.w.appusage.R;
import com.w.appusage.ui.main.WeekDataActivity;
import week.PageEntry;
import com.w.appusage.view.TextWarpSwitcher;
import functions.BinaryFunction;
import kotlin.jvm.functions.Function1;
import intrinsics.KotlinIntrinsics;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

public final class DateRangeHandler extends LambdaBase implements BinaryFunction {
    public final int selectedIndex;
    public final WeekDataActivity activity;

    public DateRangeHandler(WeekDataActivity weekDataActivity, int selectedIndex) {
        this.selectedIndex = selectedIndex;
        this.activity = weekDataActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unit = UnitValue.INSTANCE;
        int i = this.selectedIndex;
        WeekDataActivity weekDataActivity2 = this.activity;
        switch (i) {
            case 0: {
                String date = (String) obj;
                int offsetDays = ((Number) obj2).intValue();
                KotlinIntrinsics.checkNotNullParameter(date, "date");
                // Subtracting zero days leaves now as the current time; a positive dayStartOffset
                // then moves the range's end earlier by that many milliseconds.
                long now = System.currentTimeMillis() - 0 * 86400000L;
                int offset = DurationFormatter.dayStartOffset;
                long start = offset > 0 ? now - offset : now;
                DayRangeList dayRange = new DayRangeList(start);
                Format format = new SimpleDateFormat("yyyy-MM-dd");
                DayRangeIterator it = new DayRangeIterator(dayRange);
                int selected = 0;
                int index = 0;
                SwipeRefreshLayout swipeRefreshLayout;
                // find the position of the requested date in the day range
                while (true) {
                    boolean hasNext = it.hasNext();
                    swipeRefreshLayout = null;
                    if (!hasNext) {
                        break;
                    }
                    Object next = it.next();
                    int nextIndex = index + 1;
                    if (index < 0) {
                        KotlinIntrinsics.throwIndexOverflow();
                        throw null;
                    }
                    String formatted = format.format(Long.valueOf(((Number) next).longValue()));
                    KotlinIntrinsics.checkNotNullExpressionValue(formatted, "format(...)");
                    // Each element is a millisecond timestamp formatted as yyyy-MM-dd. The last
                    // matching position wins, and if no day matches, selected stays 0.
                    if (KotlinIntrinsics.areEqual(formatted, date)) {
                        selected = index;
                    }
                    index = nextIndex;
                }

                // The tags hold the current start and end positions as integer strings. Both must
                // already be set, since toString on a null tag throws NullPointerException.
                int parseInt = Integer.parseInt(weekDataActivity2.getBinding().fromTimeText.getTag().toString());
                int parseInt2 = Integer.parseInt(weekDataActivity2.getBinding().toTimeText.getTag().toString());
                // Positions count back from now, so the start lies offsetDays - 1 past the end:
                // selected 3 with offsetDays 7 gives start 9, a 7-day span.
                int startIndex = offsetDays + selected - 1;
                // If neither position changed, nothing is updated or reloaded.
                if (parseInt != startIndex || parseInt2 != selected) {
                    TextWarpSwitcher textWarpSwitcher = weekDataActivity2.getBinding().fromTimeText;
                    KotlinIntrinsics.checkNotNullExpressionValue(textWarpSwitcher, "startTv");
                    WeekDataActivity.setSwitchAnimation(weekDataActivity2, textWarpSwitcher, parseInt, startIndex);
                    TextWarpSwitcher textWarpSwitcher2 = weekDataActivity2.getBinding().toTimeText;
                    KotlinIntrinsics.checkNotNullExpressionValue(textWarpSwitcher2, "endTv");
                    WeekDataActivity.setSwitchAnimation(weekDataActivity2, textWarpSwitcher2, parseInt2, selected);
                    // The new positions are written to the tags so that the next comparison here
                    // and WeekPageListener's title both see this range.
                    weekDataActivity2.getBinding().fromTimeText.setTag(Integer.valueOf(startIndex));
                    weekDataActivity2.getBinding().toTimeText.setTag(Integer.valueOf(selected));
                    weekDataActivity2.showDateRange();
                    SelectionModel model = weekDataActivity2.weekFormatter;
                    // key is reset to empty and every page's hasData flag is cleared, so each page
                    // counts as lacking data until it reloads. WeekDataFragment shows its spinner
                    // on becoming visible when hasData is false.
                    model.key = "";
                    ArrayList arrayList = weekDataActivity2.pages;
                    Iterator it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        ((PageEntry) it2.next()).fragment.hasData = false;
                    }
                    View view = ((PageEntry) arrayList.get(weekDataActivity2.getBinding().viewPager.getCurrentItem())).fragment.getView();
                    if (view != null) {
                        // Only the page currently shown gets the refreshing spinner, found by
                        // R.id.swipe in its view; a page without a view is skipped.
                        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
                    }
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                    // The title uses start - selected + 1 days (7 in the example above), followed
                    // by the title of the last entry in pages.
                    weekDataActivity2.getBinding().toolbar
                            .setTitle(startIndex - selected + 1 + weekDataActivity2.getString(R.string.days) + " "
                            + weekDataActivity2.getString(((PageEntry) CollectionUtils.last(arrayList)).titleRes));
                    WeekDataActivity.loadData(weekDataActivity2);
                }
                return unit;
            }
            default: {
                // isInit is unboxed, so a null first argument throws NullPointerException;
                // onRefreshUI replaces any callback stored earlier.
                boolean isInit = (Boolean) obj;
                Function1 onRefreshUI = (Function1) obj2;
                KotlinIntrinsics.checkNotNullParameter(onRefreshUI, "onRefreshUI");
                weekDataActivity2.callback = onRefreshUI;
                AppUsageUtils.logDebug(weekDataActivity2, "mOnRequestData isInit " + isInit + " " + onRefreshUI.hashCode());
                // The initial request skips loadData; later requests reload.
                if (!isInit) {
                    WeekDataActivity.loadData(weekDataActivity2);
                }
                return unit;
            }
        }
    }
}
