/*
 * Holds one app row for the limit and skip lists: label, package name, optional icon and color,
 * and two long counters. equals compares all six fields and treats two null references as equal.
 * hashCode folds the same six fields with the multiplier 31, so items that are equal by equals
 * always hash alike.
 */
package app.usage.ui;

import android.graphics.Bitmap;

import app.text.TextJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class AppLimitItem {
    public String appName;
    public Integer color;
    public Bitmap icon;
    public String packageName;
    public long time;
    public long useTime;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppLimitItem)) {
            return false;
        }
        AppLimitItem bVar = (AppLimitItem) obj;
        return Intrinsics.areEqual(this.appName, bVar.appName) && Intrinsics.areEqual(this.packageName, bVar.packageName) && Intrinsics.areEqual(this.icon, bVar.icon) && Intrinsics.areEqual(this.color, bVar.color) && this.time == bVar.time && this.useTime == bVar.useTime;
    }

    @Override
    public final int hashCode() {
        // appName is dereferenced directly, so it must be non-null here, while a null icon or
        // color simply counts as 0.
        int combine = TextJoiner.combine(this.packageName, this.appName.hashCode() * 31, 31);
        Bitmap bitmap = this.icon;
        int hashCode = (combine + (bitmap == null ? 0 : bitmap.hashCode())) * 31;
        Integer num = this.color;
        int hashCode2 = num != null ? num.hashCode() : 0;
        // Folds the 64-bit time into 32 bits by XORing its high half onto its low half; useTime is
        // folded the same way on the next line.
        int i = (int) (this.time ^ (this.time >>> 32));
        return (((hashCode + hashCode2) * 31) + i) * 31 + ((int) (this.useTime ^ (this.useTime >>> 32)));
    }

    @Override
    public final String toString() {

        return "AppLimitationItem(appName="+ this.appName +", packageName="+ this.packageName +", icon="+ this.icon +", color="+ this.color +", time="+ this.time +", useTime="+ this.useTime +")";
    }

    /** The list adapter's name for {@link #time}: 1 = checked, 0 = not, -1 = not selectable. */
    public final long getType() {
        return time;
    }
}
