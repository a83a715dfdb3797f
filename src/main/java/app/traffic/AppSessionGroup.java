package app.traffic;

import java.util.ArrayList;

/**
 * Foreground-service sessions of one package in a period (UsageStatsCache.buildUsageStats):
 * the start/stop pairs, their number and their total time in seconds.
 */
public final class AppSessionGroup {

    public String pkgName;
    public int count;
    /** Total session time in seconds. */
    public long time;
    public double percent;
    public ArrayList<EventPair> events;
}
