/*
 * Mutable pair of a day's unlock count and a colour int, compared by both fields; hashCode is
 * times*31+color, so 3 and 0 hash to 93.
 */
package app.usage.chart;

public final class DayUnlockInfo {
    public int times;

    public int color;
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof DayUnlockInfo)) {
            return false;
        } else {
            final DayUnlockInfo other = (DayUnlockInfo) o;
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
        return "DayUnlockInfoData(times=" + times + ", color=" + color + ")";
    }
}
