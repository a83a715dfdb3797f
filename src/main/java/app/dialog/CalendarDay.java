/*
 * An immutable calendar day whose equality and hash come from its LocalDate, so it works as a map
 * key or set element.
 */
package app.dialog;

import java.time.LocalDate;

/**
 * One day of the date picker: year, month (1..12) and day of month, kept as a LocalDate.
 */
public final class CalendarDay {
    public final LocalDate date;

    public CalendarDay(int year, int month, int dayOfMonth) {
        // LocalDate.of throws DateTimeException for an impossible day, such as month 13 or
        // February 30.
        this.date = LocalDate.of(year, month, dayOfMonth);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CalendarDay && ((CalendarDay) other).date.equals(date);
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }

    @Override
    public String toString() {
        return "CalendarDay{" + date + "}";
    }
}
