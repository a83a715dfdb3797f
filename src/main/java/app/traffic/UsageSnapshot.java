package app.traffic;

import java.util.ArrayList;

/**
 * What one UsageTracker refresh produced: the queried events, the overlap-free time (dealTime),
 * the per-package summaries (AppUsageRecord2), the per-run groups (AppUsageRecord) and the time the
 * refresh finished.
 */
public final class UsageSnapshot {

    public final QueryAllAppEvents events;
    public final long dealTime;
    public final ArrayList pkgInfoListFromEventList;
    public final ArrayList oneTimeDetailList;
    public final long updateTime;
    public int day;

    public UsageSnapshot(QueryAllAppEvents events, long dealTime, ArrayList pkgInfoListFromEventList,
                         ArrayList oneTimeDetailList, long updateTime) {
        this.events = events;
        this.dealTime = dealTime;
        this.pkgInfoListFromEventList = pkgInfoListFromEventList;
        this.oneTimeDetailList = oneTimeDetailList;
        this.updateTime = updateTime;
    }
}
