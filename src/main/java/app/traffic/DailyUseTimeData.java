/*
 * Holds one day's usage results: the day's grouped events, a fix time, a list built from the event
 * list, a one-time detail list and a deal time. Every field is final, so an instance is built once
 * and then only compared, hashed or printed. Equality and hashing cover all six fields, and the
 * list fields compare by their contents.
 */
package app.traffic;

import text.StringFormatter;
import intrinsics.KotlinIntrinsics;

import java.util.ArrayList;

public final class DailyUseTimeData {

    public final long dealTime;
    public final int day;
    public final long fixTime;
    public final ArrayList oneTimeDetailList;
    public final ArrayList pkgInfoListFromEventList;
    public final QueryAllAppEvents todayAllEventList;

    /**
     * Each reference field is compared with KotlinIntrinsics.areEqual, which accepts nulls, so two
     * instances holding equal list contents are equal even when they are different list objects.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DailyUseTimeData)) {
            return false;
        }
        DailyUseTimeData dailyUseTimeData = (DailyUseTimeData) obj;
        if (!KotlinIntrinsics.areEqual(this.todayAllEventList, dailyUseTimeData.todayAllEventList)) {
            return false;
        }
        if (this.fixTime != dailyUseTimeData.fixTime) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.pkgInfoListFromEventList, dailyUseTimeData.pkgInfoListFromEventList)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.oneTimeDetailList, dailyUseTimeData.oneTimeDetailList)) {
            return false;
        }
        if (this.dealTime != dailyUseTimeData.dealTime) {
            return false;
        }
        if (this.day != dailyUseTimeData.day) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order of equals with the usual multiply-by-31 step, and
     * folds each long into an int by XOR of its high and low halves: fixTime 0x1_00000002 gives 1
     * ^ 2 = 3. Unlike equals, this dereferences todayAllEventList and both lists, so they must be
     * non-null before the object is hashed.
     */
    public final int hashCode() {
        int hashCode = this.todayAllEventList.hashCode() * 31;
        long fixTime = this.fixTime;
        int hashWithPkgInfo = (this.pkgInfoListFromEventList.hashCode() + (hashCode + ((int) (fixTime ^ (fixTime >>> 32)))) * 31) * 31;
        int hashWithDetails = (this.oneTimeDetailList.hashCode() + hashWithPkgInfo) * 31;
        long dealTime = this.dealTime;
        return ((hashWithDetails + ((int) (dealTime ^ (dealTime >>> 32)))) * 31) + this.day;
    }

    public final String toString() {
        QueryAllAppEvents todayAllEventList = this.todayAllEventList;
        long fixTime = this.fixTime;
        ArrayList pkgInfoListFromEventList = this.pkgInfoListFromEventList;
        ArrayList oneTimeDetailList = this.oneTimeDetailList;
        long dealTime = this.dealTime;
        int day = this.day;
        // The printed label is "UseTimeData(" and not this class's own name, so log lines from
        // this type and UseTimeData start the same way.
        StringBuilder sb = new StringBuilder("UseTimeData(todayAllEventList=");
        sb.append(todayAllEventList);
        sb.append(", fixTime=");
        sb.append(fixTime);
        sb.append(", pkgInfoListFromEventList=");
        sb.append(pkgInfoListFromEventList);
        sb.append(", oneTimeDetailList=");
        sb.append(oneTimeDetailList);
        sb.append(", dealTime=");
        sb.append(dealTime);
        sb.append(", day=");
        return StringFormatter.appendAndBuild(sb, day, ")");
    }

    public DailyUseTimeData(QueryAllAppEvents todayAllEventList, long fixTime, ArrayList pkgInfoListFromEventList, ArrayList oneTimeDetailList, long dealTime) {
        this.todayAllEventList = todayAllEventList;
        this.fixTime = fixTime;
        this.pkgInfoListFromEventList = pkgInfoListFromEventList;
        this.oneTimeDetailList = oneTimeDetailList;
        this.dealTime = dealTime;
        // day is not a constructor parameter, so every instance built here has day 0 and two
        // instances can differ only in the other five fields.
        this.day = 0;
    }
}
