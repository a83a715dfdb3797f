/*
 * An immutable stretch of use; its untyped events list holds numeric event times, and the two
 * getters format the first and the last of them through DurationFormatter.getHour.
 */
package app.traffic;

import java.util.ArrayList;

import app.usage2.DurationFormatter;

/**
 * One stretch of an app's use: the package, the time used in milliseconds, and the event times
 * (start and end in turn) it was built from.
 */
public final class UsageGroup {
    public final String packageName;
    public final long duration;
    public final ArrayList events;

    public UsageGroup(String packageName, long duration, ArrayList events) {
        this.packageName = packageName;
        this.duration = duration;
        this.events = events;
    }

    /** Hour ("HH") of the first event; null without events. */
    public String getHour() {
        if (events == null || events.isEmpty()) {
            return null;
        }
        // Elements must be Numbers, such as Long or Integer; anything else throws
        // ClassCastException.
        return DurationFormatter.getHour(((Number) events.get(0)).longValue());
    }

    /** Hour ("HH") of the last event, where the stretch ends; null without events. */
    public String getDay() {
        if (events == null || events.isEmpty()) {
            return null;
        }
        // With one event, getHour and getDay return the same hour; with [start, end] they give the
        // start hour and the end hour.
        return DurationFormatter.getHour(((Number) events.get(events.size() - 1)).longValue());
    }
}
