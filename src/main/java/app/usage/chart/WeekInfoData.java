/*
 * Holds a range's per-day DayInfoData list and an app list, with equals, hashCode and toString
 * over both.
 */
package app.usage.chart;

import intrinsics.KotlinIntrinsics;

import java.util.ArrayList;

public final class WeekInfoData {
    public ArrayList<DayInfoData> daily;
    public ArrayList appList;

    public WeekInfoData(ArrayList daily, ArrayList appList) {
        this.daily = daily;
        this.appList = appList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WeekInfoData)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.daily, ((WeekInfoData) obj).daily)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.appList, ((WeekInfoData) obj).appList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both lists must be non-null here. The no-argument constructor leaves them null, so
        // hashCode on such an instance throws NullPointerException until both are assigned.
        return this.appList.hashCode() + (this.daily.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "WeekInfoData(daily=" + this.daily + ", appList=" + this.appList + ")";
    }

    public WeekInfoData() {
    }
}
