/*
 * One Comparator class serves many sort orders. The kind given at construction picks a branch in
 * compare, which casts both arguments to that branch's element type. Most branches compare the
 * second argument against the first, giving descending order; time ranges and sessions compare
 * first against second, giving ascending order. The two app-list branches break ties by name. A
 * kind with no branch, such as 0 or 14, throws on the first comparison, not at construction.
 */
package app.compare;

import android.app.usage.UsageStats;
import app.traffic.AppUsageRecord2;
import app.usage.chart.AppInfoData;
import app.usage.chart.AppLauncherInfoData;
import app.usage.chart.NotifyAppInfo;
import app.usage.chart.UnlockAppInfo;
import app.usage.ui.AppLimitItem;
import app.usage.ui.AppLimitationItem;
import app.usage.ui.TimeRange;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import model.PairLike;

/**
 * The app's sort orders (the compareBy/sortedByDescending lambdas of the Kotlin code), merged into
 * one Comparator with a kind, as the decompiled callers create them: {@code new SortComparator(18)}.
 * Usage summaries put the largest value first; app lists put the longer-used app first and then
 * order by name (as UsageItemComparator does with a collator); time ranges and events go in time
 * order.
 */
public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 8:
            case 9: {
                // Search results and the fallback order of the limit app list.
                AppLimitationItem a = (AppLimitationItem) first;
                AppLimitationItem b = (AppLimitationItem) second;
                // Example: times 500 and 300 put the 500 item first whatever the names, while
                // equal times of 300 fall through to comparing names.
                return byTimeThenName(a.time, a.appName, b.time, b.appName);
            }
            case 10:
            case 11:
                // Time ranges by their start ("HH:mm" sorts as text).
                return ComparisonsKt.compareValues(((TimeRange) first).startTime, ((TimeRange) second).startTime);
            case 12:
            case 22:
            case 23: {
                // Apps by their summed time, largest first.
                return Double.compare(((AppInfoData) second).time, ((AppInfoData) first).time);
            }
            case 13:
                // Usage sessions in the order they started.
                return Long.compare(((PairLike) first).getStart().getTimestamp(), ((PairLike) second).getStart().getTimestamp());
            case 16:
                // System usage stats by foreground time, largest first.
                return Long.compare(((UsageStats) second).getTotalTimeInForeground(),
                        ((UsageStats) first).getTotalTimeInForeground());
            case 17: {
                // Apps of the skip list: the marked (time 1) ones first, then by name.
                AppLimitItem a = (AppLimitItem) first;
                AppLimitItem b = (AppLimitItem) second;
                return byTimeThenName(a.time, a.appName, b.time, b.appName);
            }
            // Long.compare, unlike subtracting, keeps the sign right even when the two durations
            // are far apart.
            case 18:
                // Merged usage records by duration, largest first.
                return Long.compare(((AppUsageRecord2) second).duration, ((AppUsageRecord2) first).duration);
            case 19:
            case 24:
                // Launch counts, largest first.
                return Integer.compare(((AppLauncherInfoData) second).times, ((AppLauncherInfoData) first).times);
            case 20:
            case 25:
                // Notification counts, largest first.
                return Integer.compare(((NotifyAppInfo) second).times, ((NotifyAppInfo) first).times);
            case 21:
            case 26:
                // Unlock counts per hour, largest first.
                return Integer.compare(((UnlockAppInfo) second).times, ((UnlockAppInfo) first).times);
            default:
                throw new IllegalStateException("No sort order of kind " + kind);
        }
    }

    /** Larger time first; equal times by name. */
    private static int byTimeThenName(long timeA, String nameA, long timeB, String nameB) {
        int byTime = Long.compare(timeB, timeA);
        // Names compare with String.compareTo, so capitals sort before lower-case letters, and a
        // null name comes before any other.
        return byTime != 0 ? byTime : ComparisonsKt.compareValues(nameA, nameB);
    }
}
