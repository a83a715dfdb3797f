/*
 * from passes LocalDateTime::from to TemporalValue.read, so java.time's rules apply: the source
 * must carry both a date and a time of day.
 */
package time;

import temporal.TemporalSource;

/**
 * java.time's LocalDateTime as a TemporalSource (under a made-up name).
 */
public final class LocalDateTimeValue extends TemporalValue {
    public LocalDateTimeValue(java.time.LocalDateTime value) {
        super(value);
    }

    /** The LocalDateTime of {@code temporal}; throws DateTimeError when it has none. */
    public static LocalDateTimeValue from(TemporalSource temporal) {
        return new LocalDateTimeValue(read(temporal, java.time.LocalDateTime::from));
    }
}
