/*
 * Launch-count counterpart of WeekInfoData: a per-day DayLauncherInfoData list plus an app list,
 * compared, hashed and printed over both fields.
 */
package app.usage.chart;

import intrinsics.KotlinIntrinsics;

import java.util.ArrayList;

public final class WeekLauncherInInfoData {
    public ArrayList<DayLauncherInfoData> daily;
    public ArrayList appList;

    public WeekLauncherInInfoData(ArrayList daily, ArrayList appList) {
        this.daily = daily;
        this.appList = appList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WeekLauncherInInfoData)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.daily, ((WeekLauncherInInfoData) obj).daily)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.appList, ((WeekLauncherInInfoData) obj).appList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode is appList's hash plus 31 times daily's. It dereferences both lists, so an
        // instance from the no-argument constructor must have both assigned first.
        return this.appList.hashCode() + (this.daily.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "WeekLauncherInInfoData(daily=" + this.daily + ", appList=" + this.appList + ")";
    }

    public WeekLauncherInInfoData() {
    }
}
