package app.traffic;

import java.util.ArrayList;

/**
 * Foreground-service sessions of one package in a period (UsageStatsCache.buildUsageStats): the
 * start/stop pairs, their number and their total time in seconds.
 */
public final class AppSessionStats {

    public String pkgName;
    public int count;
    /** Total session time in seconds. */
    public long totalTime;
    public double percent;
    public ArrayList<EventPair> sessions;
}
