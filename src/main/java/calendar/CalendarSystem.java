/*
 * Finds a TemporalSource's calendar system by unwrapping its accessor and asking java.time's
 * Chronology.from to query that accessor.
 */
package calendar;

import java.time.chrono.Chronology;

import temporal.TemporalSource;

/**
 * The calendar system of a date/time (java.time's Chronology.from under a made-up name); ISO when
 * the value names none.
 */
public final class CalendarSystem {
    private CalendarSystem() {
    }

    public static Chronology from(TemporalSource temporal) {
        return Chronology.from(temporal.accessor());
    }
}
