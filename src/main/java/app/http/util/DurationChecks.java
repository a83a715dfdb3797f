/*
 * Converts a timeout to whole milliseconds within int range and rejects values that cannot be
 * represented.
 */
package app.http.util;

import java.util.concurrent.TimeUnit;

/**
 * OkHttp's timeout check under a made-up name.
 */
public final class DurationChecks {
    private DurationChecks() {
    }

    /**
     * The duration in milliseconds. It must not be negative or above Integer.MAX_VALUE ms, and a
     * positive duration must not round down to 0 ms.
     */
    public static int checkDuration(long duration, TimeUnit unit) {
        // The sign is checked before the unit, so a negative duration with a null unit reports
        // timeout < 0.
        if (duration < 0) {
            throw new IllegalArgumentException("timeout < 0");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        // For example, checkDuration(10, SECONDS) gives 10 000.
        long millis = unit.toMillis(duration);
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("timeout too large.");
        }
        // 500 MICROSECONDS converts to 0 ms and throws; a duration of exactly 0 is allowed and
        // returns 0.
        if (millis == 0 && duration > 0) {
            throw new IllegalArgumentException("timeout too small.");
        }
        return (int) millis;
    }
}
