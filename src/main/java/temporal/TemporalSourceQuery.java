/*
 * Has a single method whose result type is Object, so callers cast the result.
 */
package temporal;

/**
 * Reads one thing from a date/time value (java.time's TemporalQuery under a made-up name).
 */
public interface TemporalSourceQuery {
    Object query(TemporalSource temporal);
}
