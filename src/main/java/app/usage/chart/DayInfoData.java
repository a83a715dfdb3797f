/*
 * Holds one day's usage time and a color int, with equals, hashCode and toString over both.
 */
package app.usage.chart;

public final class DayInfoData {
    public final double time;
    public final int color;

    public DayInfoData(double time, int color) {
        this.time = time;
        this.color = color;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DayInfoData)) {
            return false;
        }
        if (Double.compare(this.time, ((DayInfoData) obj).time) != 0) {
            return false;
        }
        return this.color == ((DayInfoData) obj).color;
    }

    @Override
    public final int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.time);
        // time is folded as Double.hashCode does, multiplied by 31, then color is added: time 0.0
        // with color 5 hashes to 5.
        return (((int)(doubleToLongBits ^ (doubleToLongBits >>> 32))) * 31 + this.color);
    }

    @Override
    public final String toString() {
        return "DayInfoData(time=" + this.time + ", color=" + this.color + ")";
    }
}
