/*
 * Mutable pair of nullable start and end strings with value equality: two ranges are equal when
 * both strings match, nulls included.
 */
package app.usage.ui;

import intrinsics.KotlinIntrinsics;
import text.StringFormatter;

public final class TimeRange {
    /**
     * Both fields are public and mutable and feed equals and hashCode, so a range must not be
     * changed while it is stored in a hashed collection.
     */
    public String startTime;
    public String endTime;

    public TimeRange(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeRange)) {
            return false;
        }
        TimeRange timeRange = (TimeRange) obj;
        if (!KotlinIntrinsics.areEqual(this.startTime, timeRange.startTime)) {
            return false;
        }
        return KotlinIntrinsics.areEqual(this.endTime, timeRange.endTime);
    }

    @Override
    public final int hashCode() {
        String startTime = this.startTime;
        // Null strings hash as 0: start null with end "x" gives 0 * 31 + 120 = 120.
        int hashCode = (startTime == null ? 0 : startTime.hashCode()) * 31;
        String endTime = this.endTime;
        return hashCode + (endTime != null ? endTime.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String startTime = this.startTime;
        String endTime = this.endTime;
        return StringFormatter.concat("TimeRange(startTime=", startTime, ", endTime=", endTime, ")");
    }
}
