/*
 * Wraps a java.time Month as a TemporalSource; of passes the number to Month.of and rethrows
 * java.time's DateTimeException for anything outside 1 to 12, say 13, as DateTimeError with the
 * same message and cause.
 */
package time;

import java.time.Month;

/**
 * A month of the year (java.time's Month as a TemporalSource, under a made-up name).
 */
public final class MonthValue extends TemporalValue {
    public static final MonthValue FEBRUARY = new MonthValue(Month.FEBRUARY);

    public MonthValue(Month value) {
        super(value);
    }

    /** The month 1 (January) to 12 (December); another number throws DateTimeError. */
    public static MonthValue of(int month) {
        try {
            return new MonthValue(Month.of(month));
        } catch (java.time.DateTimeException e) {
            throw new DateTimeError(e.getMessage(), e);
        }
    }
}
