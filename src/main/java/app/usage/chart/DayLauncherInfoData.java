/*
 * Mutable pair of a day's launch count and a color int; both start at 0 since there is no
 * constructor.
 */
package app.usage.chart;

public final class DayLauncherInfoData {
    public int times;
    public int color;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DayLauncherInfoData)) {
            return false;
        }
        if (this.times != ((DayLauncherInfoData) obj).times) {
            return false;
        }
        return this.color == ((DayLauncherInfoData) obj).color;
    }

    @Override
    public final int hashCode() {
        // times 2 and color 1 hash to 2 * 31 + 1 = 63.
        return (this.times * 31 + this.color);
    }

    @Override
    public final String toString() {
        return "DayLauncherInfoData(times=" + this.times + ", color=" + this.color + ")";
    }
}
