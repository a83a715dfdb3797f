/*
 * Wraps a fixed set of ChronoField constants. The private constructor means DAY_OF_WEEK and
 * MONTH_OF_YEAR are the only instances, and toString shows the wrapped field's name.
 */
package temporal;

import java.time.temporal.ChronoField;

/**
 * A field of a date/time (java.time's ChronoField under a made-up name).
 */
public final class DateField {
    public static final DateField DAY_OF_WEEK = new DateField(ChronoField.DAY_OF_WEEK);
    public static final DateField MONTH_OF_YEAR = new DateField(ChronoField.MONTH_OF_YEAR);

    public final ChronoField field;

    private DateField(ChronoField field) {
        this.field = field;
    }

    @Override
    public String toString() {
        return field.toString();
    }
}
