/*
 * Field reads go through accessor(). Any java.time DateTimeException is rethrown as DateTimeError,
 * keeping the same message and the original as its cause, so callers catch a single type.
 */
package temporal;

import java.time.temporal.TemporalAccessor;

/**
 * A date/time value whose fields can be read (java.time's TemporalAccessor, held under a made-up
 * name).
 */
public interface TemporalSource {
    /** The java.time value. */
    TemporalAccessor accessor();

    /** The value of {@code field}; a field this value lacks throws time.DateTimeError. */
    default int get(DateField field) {
        try {
            return accessor().get(field.field);
        } catch (java.time.DateTimeException e) {
            throw new time.DateTimeError(e.getMessage(), e);
        }
    }
}
