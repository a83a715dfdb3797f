/*
 * from passes MonthDay::from to TemporalValue.read. java.time accepts any ISO source that carries
 * a month and a day, such as a LocalDate.
 */
package time;

import temporal.TemporalSource;

/**
 * java.time's MonthDay as a TemporalSource (under a made-up name).
 */
public final class MonthDayValue extends TemporalValue {
    public MonthDayValue(java.time.MonthDay value) {
        super(value);
    }

    /** The MonthDay of {@code temporal}; throws DateTimeError when it has none. */
    public static MonthDayValue from(TemporalSource temporal) {
        return new MonthDayValue(read(temporal, java.time.MonthDay::from));
    }
}
