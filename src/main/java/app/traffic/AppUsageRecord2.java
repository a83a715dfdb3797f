/*
 * A per-app total with a fixed package name and mutable duration, count and ratio; the getters
 * give other names for the same fields.
 */
package app.traffic;

/**
 * One app's usage over a loaded range: total foreground time in milliseconds, how many
 * sessions (launches) it had, and its share of the range's total time (0..1).
 */
public final class AppUsageRecord2 {
    private final String packageName;
    /** Foreground time in milliseconds. */
    public long duration;
    /** Number of sessions (launches). */
    public int count;
    /** Share of the total time of the range, 0..1. */
    public double ratio;

    public AppUsageRecord2(String packageName, long duration, int count, double ratio) {
        this.packageName = packageName;
        this.duration = duration;
        this.count = count;
        // Nothing checks ranges here: ratio is stored as given, so it stays in 0..1 only if the
        // caller computes it that way.
        this.ratio = ratio;
    }

    public final String getPackageName() {
        return packageName;
    }

    @Override
    public String toString() {
        // Prints all four fields, for example AppUsageRecord2(packageName=a, duration=60000,
        // count=2, ratio=0.5).
        return "AppUsageRecord2(packageName=" + packageName + ", duration=" + duration + ", count=" + count + ", ratio=" + ratio + ")";
    }

    /** Foreground time in milliseconds (the widget tasks' name for {@link #duration}). */
    public final long getTotalTime() {
        return duration;
    }

    /** Number of launches (the widget tasks' name for {@link #count}). */
    public final int getLaunchCount() {
        return count;
    }
}
