/*
 * Pairs a list of DayNotifyInfo entries with an untyped list of app rows, compares the two lists
 * through areEqual and hashes them by their contents. The fields are public and mutable. The
 * no-argument constructor leaves them null, in which case hashCode throws a NullPointerException
 * and toString prints null.
 */
package app.usage.chart;

import intrinsics.KotlinIntrinsics;

import java.util.ArrayList;

public final class WeekNotifyInfo {
    public ArrayList<DayNotifyInfo> daily;
    public ArrayList appList;

    /**
     * The lists are stored as given, not copied, so the caller and this object share them.
     */
    public WeekNotifyInfo(ArrayList daily,ArrayList apps){
        this.daily=daily;
        this.appList=apps;
    }


    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof final WeekNotifyInfo that)) {
            return false;
        } else if (!KotlinIntrinsics.areEqual(this.daily, that.daily)) {
            return false;
        } else {
            return KotlinIntrinsics.areEqual(this.appList, that.appList);
        }
    }

    public final int hashCode() {
        int result = this.daily.hashCode();
        result = result * 31 + this.appList.hashCode();
        return result;
    }

    public final String toString() {
        String daily = String.valueOf(this.daily);
        String apps = String.valueOf(this.appList);
        StringBuilder sb = new StringBuilder("WeekNotificationInInfoData(daily=");
        sb.append(daily);
        sb.append(", appList=");
        sb.append(apps);
        sb.append(")");
        return sb.toString();
    }

    public WeekNotifyInfo() {}
}
