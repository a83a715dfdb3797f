/*
 * Mutable holder for usage over a start-to-end time range: the grouped day events, a fix time, a
 * list built from the event list and a one-time detail list. No constructor is declared, so a new
 * instance starts with zero times and null references until callers assign the public fields.
 * Equality and hashing cover all six fields, comparing the lists by their contents. getEventGroup
 * hands the grouped events to the day usage chart.
 */
package app.traffic;

import intrinsics.KotlinIntrinsics;

import java.util.ArrayList;

public final class UseTimeData {

    public long endTime;
    public long fixTime;
    public ArrayList oneTimeDetailList;
    public ArrayList pkgInfoListFromEventList;
    public long startTime;
    public QueryAllAppEvents todayAllEventList;

    /**
     * The two range bounds are checked first; the reference fields use the null-tolerant areEqual.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UseTimeData)) {
            return false;
        }
        UseTimeData useTimeData = (UseTimeData) obj;
        if (this.startTime != useTimeData.startTime) {
            return false;
        }
        if (this.endTime != useTimeData.endTime) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.todayAllEventList, useTimeData.todayAllEventList)) {
            return false;
        }
        if (this.fixTime != useTimeData.fixTime) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.pkgInfoListFromEventList, useTimeData.pkgInfoListFromEventList)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.oneTimeDetailList, useTimeData.oneTimeDetailList)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        long startTime = this.startTime;
        long endTime = this.endTime;
        // Folds startTime and endTime first, each reduced to an int by XOR of its high and low
        // halves; with startTime 1 and endTime 2 the first step is 1*31+2 = 33. The event group
        // and both lists are dereferenced, so they must be non-null before hashing.
        int hashCode = (this.todayAllEventList.hashCode() + ((((int) (startTime ^ (startTime >>> 32))) * 31) + ((int) (endTime ^ (endTime >>> 32)))) * 31) * 31;
        long fixTime = this.fixTime;
        int hashWithPkgInfo = (this.pkgInfoListFromEventList.hashCode() + (hashCode + ((int) (fixTime ^ (fixTime >>> 32)))) * 31) * 31;
        return this.oneTimeDetailList.hashCode() + hashWithPkgInfo;
    }

    public final String toString() {
        long startTime = this.startTime;
        long endTime = this.endTime;
        QueryAllAppEvents todayAllEventList = this.todayAllEventList;
        long fixTime = this.fixTime;
        ArrayList pkgInfoListFromEventList = this.pkgInfoListFromEventList;
        ArrayList oneTimeDetailList = this.oneTimeDetailList;
        return "UseTimeData(startTime=" + startTime + ", endTime=" + endTime + ", todayAllEventList=" + todayAllEventList + ", fixTime=" + fixTime + ", pkgInfoListFromEventList=" + pkgInfoListFromEventList + ", oneTimeDetailList=" + oneTimeDetailList + ")";
    }

    /** The event lists of this query, under the name the day usage chart reads them by. */
    public final QueryAllAppEvents getEventGroup() {
        // Returns the stored object itself; a null here means todayAllEventList was never
        // assigned.
        return todayAllEventList;
    }
}
