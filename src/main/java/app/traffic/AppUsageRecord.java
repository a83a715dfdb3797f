/*
 * The events list is kept by reference, not copied, and totalTime starts at 0 until the pairing
 * code adds to it.
 */
package app.traffic;

import java.util.ArrayList;

/**
 * One run of a package: its start/stop events in time order and the foreground time of the run
 * (totalTime, milliseconds), filled in by UsageStatsCache / UsageTracker while pairing events.
 */
public final class AppUsageRecord {

    public final String packageName;
    /** The same package name, under the name the pairing code reads. */
    public final String pkgName;
    public final ArrayList<UsageEvent> events;
    public long totalTime;

    public AppUsageRecord(String packageName, ArrayList<UsageEvent> events) {
        this.packageName = packageName;
        // Both name fields are final and set from the same argument, so they always hold the same
        // string.
        this.pkgName = packageName;
        this.events = events;
    }

    public final String getPackageName() {
        return packageName;
    }

    /** Foreground time of the run in milliseconds. */
    public final long getUseTime() {
        return totalTime;
    }

    /** Foreground time of the run in milliseconds (ExportActivity's name for totalTime). */
    public final long getDuration() {
        // getUseTime and getDuration both return the raw totalTime.
        return totalTime;
    }
}
