/*
 * Pairs a week label and a time with a list of ranges. copy builds a new instance from an existing
 * one and can swap in a new range list. equals compares week and timeRanges with null-safe
 * equality and time by value.
 */
package app.usage.ui;

import java.util.ArrayList;

import intrinsics.KotlinIntrinsics;

public final class AppLimitationTime {
    public String week;
    public long time;
    /**
     * The constructor does not null-check this list, but hashCode dereferences it, so a null list
     * makes hashCode throw NullPointerException.
     */
    public ArrayList timeRanges;

    public AppLimitationTime(String week, long time, ArrayList timeRanges) {
        this.week = week;
        this.time = time;
        this.timeRanges = timeRanges;
    }

    // Copies the item; when bit 4 of the mask is set the item's own time ranges are kept.
    public static AppLimitationTime copy(AppLimitationTime item, ArrayList timeRanges, int mask) {
        String week = item.week;
        long time = item.time;
        // The test is on the value 4. Masks 4, 5 or 6 keep item.timeRanges and ignore the
        // argument. Mask 0 uses the argument, which must then be non-null or the check below
        // throws.
        if ((mask & 4) != 0) {
            timeRanges = item.timeRanges;
        }
        KotlinIntrinsics.checkNotNullParameter(timeRanges, "timeRanges");
        return new AppLimitationTime(week, time, timeRanges);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppLimitationTime)) {
            return false;
        }
        AppLimitationTime appLimitationTime = (AppLimitationTime) obj;
        if (!KotlinIntrinsics.areEqual(this.week, appLimitationTime.week)) {
            return false;
        }
        if (this.time != appLimitationTime.time) {
            return false;
        }
        return KotlinIntrinsics.areEqual(this.timeRanges, appLimitationTime.timeRanges);
    }

    @Override
    public final int hashCode() {
        String week = this.week;
        int hashCode = week == null ? 0 : week.hashCode();
        long time = this.time;
        return this.timeRanges.hashCode() + (((hashCode * 31) + ((int) (time ^ (time >>> 32)))) * 31);
    }

    @Override
    public final String toString() {
        String week = this.week;
        long time = this.time;
        ArrayList timeRanges = this.timeRanges;
        StringBuilder sb = new StringBuilder();
        sb.append("AppLimitationTime(week=");
        sb.append(week);
        sb.append(", time=");
        sb.append(time);
        sb.append(", timeRanges=");
        sb.append(timeRanges);
        sb.append(")");
        return sb.toString();
    }
}
