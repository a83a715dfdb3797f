/*
 * Mutable record caching the last queried app, the last query time text, a timestamp and a list of
 * app times. equals and hashCode cover all four fields. Unlike the group record, they accept null
 * in every reference field.
 */
package app.health;

import intrinsics.KotlinIntrinsics;

import java.util.ArrayList;

public final class LimitationAppTimeCache {

    /**
     * Public mutable fields with no constructor. A new instance starts with null strings, a null
     * list and a timeStamp of 0.
     */
    public String lastApp;
    public String lastQueryTime;
    public long timeStamp;
    public ArrayList appTimeList;



    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LimitationAppTimeCache)) {
            return false;
        }
        LimitationAppTimeCache otherCache = (LimitationAppTimeCache) other;
        if (!KotlinIntrinsics.areEqual(this.lastApp, otherCache.lastApp)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.lastQueryTime, otherCache.lastQueryTime)) {
            return false;
        }
        if (this.timeStamp != otherCache.timeStamp) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.appTimeList, otherCache.appTimeList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String app = this.lastApp;
        // A null string or null list contributes 0. A fresh instance, with all fields null and
        // timeStamp 0, therefore hashes to exactly 0.
        int hash = (app == null ? 0 : app.hashCode()) * 31;
        String queryTime = this.lastQueryTime;
        int hash2 = (hash + (queryTime == null ? 0 : queryTime.hashCode())) * 31;
        long stamp = this.timeStamp;
        // timeStamp is folded to an int by XOR-ing its upper and lower 32 bits, the same scheme
        // the group record uses for its longs.
        int hash3 = (hash2 + ((int) (stamp ^ (stamp >>> 32)))) * 31;
        ArrayList timeList = this.appTimeList;
        return hash3 + (timeList != null ? timeList.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String app = this.lastApp;
        String queryTime = this.lastQueryTime;
        long stamp = this.timeStamp;
        ArrayList timeList = this.appTimeList;
        // Null fields print as the text null, because StringBuilder.append does this for null
        // references.
        StringBuilder sb = new StringBuilder("LimitationAppTimeCache(lastApp=");
        sb.append(app);
        sb.append(", lastQueryTime=");
        sb.append(queryTime);
        sb.append(", timeStamp=");
        sb.append(stamp);
        sb.append(", appTimeList=");
        sb.append(timeList);
        sb.append(")");
        return sb.toString();
    }
}
