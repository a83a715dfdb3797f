/*
 * Wraps a java.time ZonedDateTime; from runs ZonedDateTime::from on another source's accessor
 * through TemporalValue.read, so java.time's DateTimeException arrives as DateTimeError.
 */
package time;

import temporal.TemporalSource;

/**
 * java.time's ZonedDateTime as a TemporalSource (under a made-up name).
 */
public final class ZonedDateTimeValue extends TemporalValue {
    public ZonedDateTimeValue(java.time.ZonedDateTime value) {
        super(value);
    }

    /** The ZonedDateTime of {@code temporal}; throws DateTimeError when it has none. */
    public static ZonedDateTimeValue from(TemporalSource temporal) {
        return new ZonedDateTimeValue(read(temporal, java.time.ZonedDateTime::from));
    }
}
