/*
 * Mutable record for one limit group: its id, the apps it covers, its limit times, a tipsLimit
 * switch and skip bookkeeping (count, date and rest time). equals compares all seven fields and
 * hashCode folds the same seven with the usual multiply-by-31 scheme, so the two stay consistent.
 * The lists are compared with ArrayList.equals, which means the same apps in a different order
 * make two groups unequal.
 */
package app.health;

import intrinsics.KotlinIntrinsics;

import java.util.ArrayList;

public final class LimitationAppGroup {

    /**
     * All fields are public and mutable. Changing any of them after a group has been placed in a
     * hash-based collection changes its hash code.
     */
    public int groupId;
    public ArrayList apps;
    public ArrayList limitTimes;
    public boolean tipsLimit;
    public int skipTimes;
    public long skipDate;
    public long skipRestTime;




    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LimitationAppGroup)) {
            return false;
        }
        LimitationAppGroup otherGroup = (LimitationAppGroup) other;
        if (this.groupId != otherGroup.groupId) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.apps, otherGroup.apps)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.limitTimes, otherGroup.limitTimes)) {
            return false;
        }
        if (this.tipsLimit != otherGroup.tipsLimit) {
            return false;
        }
        if (this.skipTimes != otherGroup.skipTimes) {
            return false;
        }
        if (this.skipDate != otherGroup.skipDate) {
            return false;
        }
        if (this.skipRestTime != otherGroup.skipRestTime) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode requires apps and limitTimes to be non-null, because it dereferences both.
        // Worked order: groupId*31, plus the apps hash, times 31, plus the limitTimes hash, times
        // 31.
        int hash = (this.limitTimes.hashCode() + ((this.apps.hashCode() + (this.groupId * 31)) * 31)) * 31;
        long date = this.skipDate;
        long restTime = this.skipRestTime;
        // tipsLimit adds 1 or 0. Each long is folded to an int by XOR-ing its high and low halves;
        // for example, a skipDate of 2^32 + 5 contributes 1 ^ 5 = 4.
        return ((((((hash + (this.tipsLimit ? 1 : 0)) * 31) + this.skipTimes) * 31) + ((int) (date ^ (date >>> 32)))) * 31) + ((int) (restTime ^ (restTime >>> 32)));
    }

    @Override
    public final String toString() {
        // Fields are copied to locals and appended in declaration order. The lists print through
        // their own toString.
        int id = this.groupId;
        ArrayList appList = this.apps;
        ArrayList timeList = this.limitTimes;
        boolean limit = this.tipsLimit;
        int times = this.skipTimes;
        long date = this.skipDate;
        long restTime = this.skipRestTime;
        StringBuilder sb = new StringBuilder("LimitationAppGroup(id=");
        sb.append(id);
        sb.append(", apps=");
        sb.append(appList);
        sb.append(", limitTimes=");
        sb.append(timeList);
        sb.append(", tipsLimit=");
        sb.append(limit);
        sb.append(", skipTimes=");
        sb.append(times);
        sb.append(", skipDate=");
        sb.append(date);
        sb.append(", skipRestTime=");
        sb.append(restTime);
        sb.append(")");
        return sb.toString();
    }
}
