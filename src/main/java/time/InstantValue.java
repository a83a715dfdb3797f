/*
 * from passes Instant::from to TemporalValue.read, so java.time's rules apply: the source must
 * carry INSTANT_SECONDS to yield an Instant.
 */
package time;

import temporal.TemporalSource;

/**
 * java.time's Instant as a TemporalSource (under a made-up name).
 */
public final class InstantValue extends TemporalValue {
    public InstantValue(java.time.Instant value) {
        super(value);
    }

    /** The Instant of {@code temporal}; throws DateTimeError when it has none. */
    public static InstantValue from(TemporalSource temporal) {
        return new InstantValue(read(temporal, java.time.Instant::from));
    }
}
