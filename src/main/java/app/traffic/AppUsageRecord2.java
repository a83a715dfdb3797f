package app.traffic;

/**
 * Per-package summary of one period: total foreground time (ms), number of runs and the share of
 * the period's total time (0..1). The time and share are fixed at construction; callers read them
 * under several names (duration/useTime/time/usageTime/totalTime, ratio/percent), which all hold
 * the same value. count is raised while the runs are counted.
 */
public final class AppUsageRecord2 {

    public final String packageName;
    public final long duration;
    public final long useTime;
    public final long time;
    public final long usageTime;
    public final long totalTime;
    public int count;
    public final double ratio;
    public final double percent;

    public AppUsageRecord2(String packageName, long duration, int count, double ratio) {
        this.packageName = packageName;
        this.duration = duration;
        this.useTime = duration;
        this.time = duration;
        this.usageTime = duration;
        this.totalTime = duration;
        this.count = count;
        this.ratio = ratio;
        this.percent = ratio;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final long getDuration() {
        return duration;
    }

    public final int getCount() {
        return count;
    }

    public final double getRatio() {
        return ratio;
    }

    @Override
    public String toString() {
        return "AppUsageRecord2(packageName=" + packageName + ", duration=" + duration
                + ", count=" + count + ", ratio=" + ratio + ")";
    }
}
