package app.traffic;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * One run of a package for the hourly split of the app detail screen: its time (ms) and its
 * start/end times in turn (events).
 */
public final class UsageGroup {

    public final String packageName;
    public final long duration;
    public final List events;

    public UsageGroup(String packageName, long duration, List events) {
        this.packageName = packageName;
        this.duration = duration;
        this.events = events;
    }

    /** Hour ("HH") of the first time, or null without times. */
    public final String getHour() {
        if (events == null || events.isEmpty()) {
            return null;
        }
        return hourOf(((Number) events.get(0)).longValue());
    }

    /** Hour ("HH") of the last time, or null without times; differs from getHour() when the run reaches into a later hour. */
    public final String getDay() {
        if (events == null || events.isEmpty()) {
            return null;
        }
        return hourOf(((Number) events.get(events.size() - 1)).longValue());
    }

    private static String hourOf(long time) {
        return new SimpleDateFormat("HH", Locale.getDefault()).format(time);
    }
}
