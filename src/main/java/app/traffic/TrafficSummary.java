/*
 * Raw-typed lists that stay null until assigned; nothing is allocated here, and readers must cast
 * the elements themselves.
 */
package app.traffic;

import java.util.ArrayList;

/**
 * What the main screen shows for one day: the list rows (MainUseInfoData), the per-app usage
 * records (AppUsageRecord2), the foreground-service session groups and the app limits.
 */
public final class TrafficSummary {
    public ArrayList items;
    public ArrayList records;
    public ArrayList sessions;
    public ArrayList limits;
}
