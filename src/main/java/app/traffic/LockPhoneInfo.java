package app.traffic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One stored lock period (lockPhoneTable row): id, the weekdays it applies to ("0;1;...;6") and
 * its start and end time ("H:M"). Parcelable, so it can travel inside alarm intents.
 * getWeek()/getDays() and getStart()/getEnd() give the same values under the names some screens use.
 */
public final class LockPhoneInfo implements Parcelable {

    public int id;
    public String weekDays;
    public String startTime;
    public String endTime;

    public LockPhoneInfo(int id, String weekDays, String startTime, String endTime) {
        this.id = id;
        this.weekDays = weekDays;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public final int getId() {
        return id;
    }

    public final String getWeek() {
        return weekDays;
    }

    public final String getDays() {
        return weekDays;
    }

    public final String getStart() {
        return startTime;
    }

    public final String getEnd() {
        return endTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(weekDays);
        out.writeString(startTime);
        out.writeString(endTime);
    }

    public static final Parcelable.Creator<LockPhoneInfo> CREATOR = new Parcelable.Creator<LockPhoneInfo>() {
        @Override
        public LockPhoneInfo createFromParcel(Parcel in) {
            return new LockPhoneInfo(in.readInt(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public LockPhoneInfo[] newArray(int size) {
            return new LockPhoneInfo[size];
        }
    };

    @Override
    public String toString() {
        return "LockPhoneInfo(id=" + id + ", weekDays=" + weekDays + ", startTime=" + startTime
                + ", endTime=" + endTime + ")";
    }
}
