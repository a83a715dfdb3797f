/*
 * Holds one lock period and carries it between components: writeToParcel and CREATOR define its
 * parcel layout, the getters give other names to week, startTime and endTime, and toString prints
 * every field.
 */
package app.traffic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of lockPhoneTable: a timed lock period. week holds the days 0 (Sunday) to 6 joined by
 * ";"; startTime and endTime are "H:M". The row travels in alarm intents as a marshalled parcel
 * (id, week, startTime, endTime) and to BlockTimingActivity as a Parcelable extra.
 */
public final class LockPhoneInfo implements Parcelable {

    /**
     * An example row is id 3, week "1;3;5" (Monday, Wednesday, Friday), startTime "22:30" and
     * endTime "7:15".
     */
    public int id;
    public String week;
    public String startTime;
    public String endTime;

    public LockPhoneInfo(int id, String week, String startTime, String endTime) {
        this.id = id;
        this.week = week;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    // Kotlin callers read the same fields as weekDays/days, start and end.

    public String getWeekDays() {
        return week;
    }

    public void setWeekDays(String weekDays) {
        this.week = weekDays;
    }

    public String getDays() {
        return week;
    }

    public String getStart() {
        return startTime;
    }

    public String getEnd() {
        return endTime;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the reads in createFromParcel; swapping either side puts
        // strings into the wrong fields.
        out.writeInt(id);
        out.writeString(week);
        out.writeString(startTime);
        out.writeString(endTime);
    }

    public static final Parcelable.Creator<LockPhoneInfo> CREATOR = new Parcelable.Creator<LockPhoneInfo>() {
        @Override
        public LockPhoneInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads happen in write order: id, then
            // week, startTime and endTime.
            return new LockPhoneInfo(in.readInt(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public LockPhoneInfo[] newArray(int size) {
            return new LockPhoneInfo[size];
        }
    };

    @Override
    public String toString() {
        return "LockPhoneInfo(id=" + id + ", week=" + week + ", startTime=" + startTime + ", endTime=" + endTime + ")";
    }
}
