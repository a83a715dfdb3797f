/*
 * Wraps a java.time ZoneOffset; from runs ZoneOffset::from on another source's accessor through
 * TemporalValue.read, so a source without an offset ends in DateTimeError.
 */
package time;

import temporal.TemporalSource;

/**
 * java.time's ZoneOffset as a TemporalSource (under a made-up name).
 */
public final class ZoneOffsetValue extends TemporalValue {
    public ZoneOffsetValue(java.time.ZoneOffset value) {
        super(value);
    }

    /** The ZoneOffset of {@code temporal}; throws DateTimeError when it has none. */
    public static ZoneOffsetValue from(TemporalSource temporal) {
        return new ZoneOffsetValue(read(temporal, java.time.ZoneOffset::from));
    }
}
