/*
 * Wraps a java.time OffsetTime; from runs OffsetTime::from on another source's accessor through
 * TemporalValue.read, so a source without time and offset ends in DateTimeError.
 */
package time;

import temporal.TemporalSource;

/**
 * java.time's OffsetTime as a TemporalSource (under a made-up name).
 */
public final class OffsetTimeValue extends TemporalValue {
    public OffsetTimeValue(java.time.OffsetTime value) {
        super(value);
    }

    /** The OffsetTime of {@code temporal}; throws DateTimeError when it has none. */
    public static OffsetTimeValue from(TemporalSource temporal) {
        return new OffsetTimeValue(read(temporal, java.time.OffsetTime::from));
    }
}
