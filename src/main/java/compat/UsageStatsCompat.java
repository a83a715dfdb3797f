/*
 * Guards window and usage-statistics calls by SDK level, so callers on older systems get a no-op
 * or an empty result. It also formats one event statistic as text.
 */
package compat;

import android.app.usage.EventStats;
import android.app.usage.UsageStatsManager;
import android.os.Build;
import android.view.WindowManager;

import java.util.Collections;
import java.util.List;

/**
 * Calls of newer platform versions, guarded for older ones.
 */
public final class UsageStatsCompat {
    private UsageStatsCompat() {
    }

    /** Lets the window draw into the display cutout on the short edges (API 28+). */
    public static void applyCutoutMode(WindowManager.LayoutParams attributes) {
        // Below API 28 the field does not exist, so the attributes are left unchanged.
        if (Build.VERSION.SDK_INT >= 28) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    /** The system's event statistics (screen on/off, keyguard, ...) of [start, end] (API 28+). */
    public static List<EventStats> queryEventStats(UsageStatsManager manager, long start, long end) {
        if (Build.VERSION.SDK_INT < 28) {
            // Collections.emptyList is immutable, so callers must not add to the returned list.
            return Collections.emptyList();
        }
        // INTERVAL_BEST lets the system choose the bucket size that best fits the requested range.
        return manager.queryEventStats(UsageStatsManager.INTERVAL_BEST, start, end);
    }

    /** One statistic as "type,count,totalTime". */
    public static String readEventStats(EventStats stats) {
        // Example: type 15, count 3 and a total of 1200 ms give "15,3,1200".
        return stats.getEventType() + "," + stats.getCount() + "," + stats.getTotalTime();
    }
}
