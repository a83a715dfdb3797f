/*
 * from passes LocalTime::from to TemporalValue.read. java.time then needs a time of day, so a
 * date-only source fails.
 */
package time;

import temporal.TemporalSource;

/**
 * java.time's LocalTime as a TemporalSource (under a made-up name).
 */
public final class LocalTimeValue extends TemporalValue {
    public LocalTimeValue(java.time.LocalTime value) {
        super(value);
    }

    /** The LocalTime of {@code temporal}; throws DateTimeError when it has none. */
    public static LocalTimeValue from(TemporalSource temporal) {
        return new LocalTimeValue(read(temporal, java.time.LocalTime::from));
    }
}
