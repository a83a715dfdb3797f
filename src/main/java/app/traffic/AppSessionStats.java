/*
 * A mutable holder filled field by field; getItems protects readers from a null sessions list.
 */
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

    /** The start/stop pairs (ExportActivity's name for sessions); empty when none were recorded. */
    public final ArrayList<EventPair> getItems() {
        // When sessions is null, each call returns a new empty list, so adding to it stores
        // nothing in this object.
        return sessions != null ? sessions : new ArrayList<EventPair>();
    }
}
