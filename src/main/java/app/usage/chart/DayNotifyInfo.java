/*
 * Mutable holder for a day's notification count and a colour int, equal and hashed by both fields;
 * hashCode is times*31+color, so times 2 with color 5 gives 67.
 */
package app.usage.chart;

public final class DayNotifyInfo {
    public int times;

    public int color;
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof DayNotifyInfo)) {
            return false;
        } else {
            final DayNotifyInfo other = (DayNotifyInfo) o;
            if (this.times != other.times) {
                return false;
            }
            return this.color == other.color;
        }
    }

    public final int hashCode() {
        return times * 31 + color;
    }

    public final String toString() {
        return "DayNotificationInfoData(times=" + times + ", color=" + color + ")";
    }
}
