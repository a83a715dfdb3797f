package app.traffic;

import java.util.ArrayList;

/**
 * What the main screen shows for one day (LimitLoader mode 1 -> ChartUpdateAction): the list rows
 * (MainUseInfoData), the per-package summaries (AppUsageRecord2), the stored lock periods and the
 * stored app limits.
 */
public final class TrafficSummary {

    public ArrayList items;
    public ArrayList records;
    public ArrayList sessions;
    public ArrayList limits;
}
