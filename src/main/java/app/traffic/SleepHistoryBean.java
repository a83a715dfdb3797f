/*
 * Mutable record of one night's sleep: the date, bed time, wake-up time and duration as ready-made
 * strings, plus a long date timestamp. Equality covers all five fields, and the hash is built
 * through TextJoiner.accumulateHash. Every field is public and writable, so changing one after the
 * object has been stored in a hashed collection changes its hash.
 */
package app.traffic;

import app.text.TextJoiner;
import intrinsics.KotlinIntrinsics;

public final class SleepHistoryBean {

    public String bedTime;
    public String date;
    public long dateTimestamp;
    public String sleepDuration;
    public String wakeUpTime;

    /**
     * Compares the four strings with the null-tolerant areEqual first, then the timestamp.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SleepHistoryBean)) {
            return false;
        }
        SleepHistoryBean sleepHistoryBean = (SleepHistoryBean) obj;
        if (!KotlinIntrinsics.areEqual(this.date, sleepHistoryBean.date)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.bedTime, sleepHistoryBean.bedTime)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.wakeUpTime, sleepHistoryBean.wakeUpTime)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.sleepDuration, sleepHistoryBean.sleepDuration)) {
            return false;
        }
        if (this.dateTimestamp != sleepHistoryBean.dateTimestamp) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // date.hashCode() is called directly, so date must be set before hashing; the other three
        // strings go through TextJoiner.accumulateHash and the timestamp is folded by XOR of its
        // high and low halves.
        int hash = TextJoiner.accumulateHash(this.sleepDuration, TextJoiner.accumulateHash(this.wakeUpTime, TextJoiner.accumulateHash(this.bedTime, this.date.hashCode() * 31, 31), 31), 31);
        long timestamp = this.dateTimestamp;
        return hash + ((int) (timestamp ^ (timestamp >>> 32)));
    }

    public final String toString() {
        String date = this.date;
        String bedTime = this.bedTime;
        String wakeUpTime = this.wakeUpTime;
        String sleepDuration = this.sleepDuration;
        long dateTimestamp = this.dateTimestamp;
        // wakeUpTime is printed under the label "getUpTime".
        StringBuilder sb = TextJoiner.builderOf("SleepHistoryBean(date=", date, ", bedTime=", bedTime, ", getUpTime=");
        sb.append(wakeUpTime);
        sb.append(", sleepDuration=");
        sb.append(sleepDuration);
        sb.append(", dateTimestamp=");
        sb.append(dateTimestamp);
        sb.append(")");
        return sb.toString();
    }


}
