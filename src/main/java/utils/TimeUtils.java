package utils;

import app.usage2.DurationFormatter;

/**
 * Day helpers of the week screens under a made-up name; each hands on to {@link DurationFormatter}.
 */
public final class TimeUtils {

    /**
     * The start-of-day offset in milliseconds (DurationFormatter.dayStartOffset), read when this class
     * loads; nothing in the app changes it later.
     */
    public static int offsetMillis = DurationFormatter.dayStartOffset;

    private TimeUtils() {
    }

    /** "yyyy-MM-dd". */
    public static String formatDate(long millis) {
        return DurationFormatter.formatDay(millis);
    }

    /** The time {@code days} days before {@code now}, moved back by the start-of-day offset. */
    public static long dayStartMillis(int days, long now) {
        return DurationFormatter.daysAgoMillis(days, now);
    }
}
