/*
 * Holds four display strings for one day's sleep summary, which TimeDataConsumer writes into the
 * bed-time, get-up, longest-lock and longest-use views. equals, hashCode and toString all use the
 * four fields.
 */
package app.usage.chart;

import app.text.TextJoiner;
import intrinsics.KotlinIntrinsics;

public final class SleepTimeItem {
    public String bedTime;
    public String getUpTime;
    public String longLockTime;
    public String longUseTime;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SleepTimeItem)) {
            return false;
        }
        SleepTimeItem sleepTimeItem = (SleepTimeItem) obj;
        if (!KotlinIntrinsics.areEqual(this.bedTime, sleepTimeItem.bedTime)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.getUpTime, sleepTimeItem.getUpTime)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.longLockTime, sleepTimeItem.longLockTime)) {
            return false;
        }
        return KotlinIntrinsics.areEqual(this.longUseTime, sleepTimeItem.longUseTime);
    }

    @Override
    public final int hashCode() {
        // Calls hashCode() directly on bedTime and longUseTime, so both must be non-null here;
        // getUpTime and longLockTime go through TextJoiner.combineHash instead.
        return this.longUseTime.hashCode() + TextJoiner.combineHash(this.longLockTime, TextJoiner.combineHash(this.getUpTime, this.bedTime.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        String str = this.bedTime;
        String str2 = this.getUpTime;
        String str3 = this.longLockTime;
        String str4 = this.longUseTime;
        // The printed label is SpItemTime, not the class name.
        StringBuilder startBuilder = TextJoiner.startBuilder("SpItemTime(bedTime=", str, ", getUpTime=", str2, ", longLockTime=");
        startBuilder.append(str3);
        startBuilder.append(", longUseTime=");
        startBuilder.append(str4);
        startBuilder.append(")");
        return startBuilder.toString();
    }
}
