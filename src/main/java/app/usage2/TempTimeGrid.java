/*
 * A value holder for one time slot: a label, a usage amount as a double and a long time, with
 * field-by-field equality, hashing and text.
 */
package app.usage2;

import kotlin.jvm.internal.Intrinsics;

public final class TempTimeGrid {
    public String timeString;
    public double useTime;
    public long time;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TempTimeGrid)) {
            return false;
        }
        TempTimeGrid other = (TempTimeGrid) o;
        String otherTimeString = other.timeString;
        if (!Intrinsics.areEqual(this.timeString, otherTimeString)) {
            return false;
        }
        // Unlike ==, Double.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0. This
        // matches the doubleToLongBits used in hashCode, so equal objects hash alike.
        if (Double.compare(useTime, other.useTime) != 0) {
            return false;
        }
        return time == other.time;
    }

    @Override
    public final int hashCode() {
        int result = timeString.hashCode() * 31;
        long doubleToLongBits = Double.doubleToLongBits(useTime);
        long time = this.time;
        return (result + (int) (doubleToLongBits ^ doubleToLongBits >>> 32)) * 31 + (int) (time ^ time >>> 32);
    }

    @Override
    public final String toString() {
        double useTime = this.useTime;
        return "TempTimeGrid(timeString=" + timeString + ", useTime=" + useTime + ", time=" + time + ")";
    }
}
