/*
 * A mutable value with public fields; getTime and toString read the current values, so they show
 * any rewrite made in place.
 */
package app.traffic;

/**
 * One usage event as read from UsageStatsManager or the useEventTable: package, class, event
 * type (UsageEvents.Event constants) and time in epoch milliseconds. The pairing code in
 * UsageStatsCache rewrites eventType and timeStamp in place.
 */
public final class UsageEvent {

    public String packageName;
    public String className;
    /**
     * Holds UsageEvents.Event constants, for example MOVE_TO_FOREGROUND (1); nothing here checks
     * the value.
     */
    public int eventType;
    public long timeStamp;

    public UsageEvent(String packageName, String className, int eventType, long timeStamp) {
        this.packageName = packageName;
        this.className = className;
        this.eventType = eventType;
        this.timeStamp = timeStamp;
    }

    /** The event time in epoch milliseconds (same as timeStamp). */
    public final long getTime() {
        return timeStamp;
    }

    @Override
    public String toString() {
        // For example UsageEvent(packageName=p, className=c, eventType=1, timeStamp=1000).
        return "UsageEvent(packageName=" + packageName + ", className=" + className
                + ", eventType=" + eventType + ", timeStamp=" + timeStamp + ")";
    }
}
