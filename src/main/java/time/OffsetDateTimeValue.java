/*
 * Wraps a java.time OffsetDateTime; from runs OffsetDateTime::from on another source's accessor
 * inside TemporalValue.read, so java.time's failure arrives as DateTimeError.
 */
package time;

import temporal.TemporalSource;

/**
 * java.time's OffsetDateTime as a TemporalSource (under a made-up name).
 */
public final class OffsetDateTimeValue extends TemporalValue {
    public OffsetDateTimeValue(java.time.OffsetDateTime value) {
        super(value);
    }

    /** The OffsetDateTime of {@code temporal}; throws DateTimeError when it has none. */
    public static OffsetDateTimeValue from(TemporalSource temporal) {
        return new OffsetDateTimeValue(read(temporal, java.time.OffsetDateTime::from));
    }
}
