/*
 * Holds the one java.time value that a subclass hands to the constructor, and returns it as the
 * TemporalSource accessor. Every from factory in the package goes through read. read applies a
 * java.time from method to another source's accessor and rethrows DateTimeException as
 * DateTimeError. Equality, hash code and text all defer to the wrapped value, so two wrappers
 * match exactly when their java.time values are equal.
 */
package time;

import java.time.temporal.TemporalAccessor;

import temporal.TemporalSource;

/**
 * A java.time value as a TemporalSource; the classes of this package wrap one kind each.
 */
public abstract class TemporalValue implements TemporalSource {
    public final TemporalAccessor value;

    protected TemporalValue(TemporalAccessor value) {
        this.value = value;
    }

    @Override
    public TemporalAccessor accessor() {
        return value;
    }

    /** Reads {@code temporal} as a java.time value, converting java.time's failure. */
    static <T> T read(TemporalSource temporal, java.util.function.Function<TemporalAccessor, T> from) {
        try {
            return from.apply(temporal.accessor());
        } catch (java.time.DateTimeException e) {
            throw new DateTimeError(e.getMessage(), e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TemporalValue && value.equals(((TemporalValue) obj).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
