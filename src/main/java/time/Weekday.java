/*
 * Wraps a java.time DayOfWeek; of passes the number to DayOfWeek.of, so 0 or 8 rethrows
 * java.time's DateTimeException as DateTimeError with its message and cause, and MONDAY is one
 * shared instance.
 */
package time;

import java.time.DayOfWeek;

/**
 * A day of the week (java.time's DayOfWeek as a TemporalSource, under a made-up name).
 */
public final class Weekday extends TemporalValue {
    public static final Weekday MONDAY = new Weekday(DayOfWeek.MONDAY);

    public Weekday(DayOfWeek value) {
        super(value);
    }

    /** The day 1 (Monday) to 7 (Sunday); another number throws DateTimeError. */
    public static Weekday of(int dayOfWeek) {
        try {
            return new Weekday(DayOfWeek.of(dayOfWeek));
        } catch (java.time.DateTimeException e) {
            throw new DateTimeError(e.getMessage(), e);
        }
    }
}
