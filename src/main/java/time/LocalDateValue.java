/*
 * from passes LocalDate::from to TemporalValue.read. java.time then needs a full date, so a
 * LocalTime or MonthDay source fails.
 */
package time;

import temporal.TemporalSource;

/**
 * java.time's LocalDate as a TemporalSource (under a made-up name).
 */
public final class LocalDateValue extends TemporalValue {
    public LocalDateValue(java.time.LocalDate value) {
        super(value);
    }

    /** The LocalDate of {@code temporal}; throws DateTimeError when it has none. */
    public static LocalDateValue from(TemporalSource temporal) {
        return new LocalDateValue(read(temporal, java.time.LocalDate::from));
    }
}
