/*
 * Grid cell for one time slot, extending SleepSession and copying its label, time and list into
 * the inherited timeRange, duration and segments fields. equals and hashCode use all five of its
 * own fields.
 */
package app.usage.chart;

import java.util.ArrayList;

import app.text.TextJoiner;
import intrinsics.KotlinIntrinsics;

public final class TimeGrid extends SleepSession {
    public final int color;
    public final ArrayList appList;
    public final long time;
    public double useTime;
    public final String timeString;

    public TimeGrid(int color, int defaultMask, long time, String timeString) {
        ArrayList arrayList = new ArrayList();
        KotlinIntrinsics.checkNotNullParameter(timeString, "timeString");
        // defaultMask bits override the arguments: bit 1 sets useTime to 1.0, bit 4 forces color
        // to 1, and bit 16 forces time to 0. Example: mask 5 gives useTime 1.0, color 1 and the
        // given time; mask 0 gives 0.0 and keeps color and time.
        double initialUseTime = (defaultMask & 1) != 0 ? 1.0d : 0.0d;
        int gridColor = (defaultMask & 4) != 0 ? 1 : color;
        long gridTime = (defaultMask & 16) != 0 ? 0L : time;
        this.useTime = initialUseTime;
        this.timeString = timeString;
        this.color = gridColor;
        this.appList = arrayList;
        this.time = gridTime;
        this.timeRange = timeString;
        this.duration = gridTime;
        // segments and appList are the same list object, so an addition through one shows in the
        // other.
        this.segments = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeGrid)) {
            return false;
        }
        TimeGrid timeGrid = (TimeGrid) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(this.useTime, timeGrid.useTime) != 0) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.timeString, timeGrid.timeString)) {
            return false;
        }
        if (this.color != timeGrid.color) {
            return false;
        }
        return KotlinIntrinsics.areEqual(this.appList, timeGrid.appList) && this.time == timeGrid.time;
    }

    @Override
    public final int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.useTime);
        // Folds the double's 64 bits into an int the same way Double.hashCode does, then mixes in
        // each field with multiplier 31.
        return Long.hashCode(this.time) + ((this.appList.hashCode() + ((TextJoiner.combineHash(this.timeString, ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) * 31, 31) + this.color) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "TimeGrid(useTime=" + this.useTime + ", timeString=" + this.timeString + ", color=" + this.color + ", appList=" + this.appList + ", time=" + this.time + ")";
    }
}
