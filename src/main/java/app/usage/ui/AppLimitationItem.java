/*
 * Holds one app row for a limitation list: the app's label and package, an optional icon, and a
 * mutable time value that getType also returns. equals, hashCode and toString cover all six fields
 * in the same order, so two items match only when every field matches, including the icon by
 * Bitmap equality.
 */
package app.usage.ui;

import android.graphics.Bitmap;

import intrinsics.KotlinIntrinsics;
import app.text.TextJoiner;

public final class AppLimitationItem {
    public final String appName;
    public final String packageName;
    /**
     * Nullable and settable after construction; equals and hashCode read it, so assigning an icon
     * changes both.
     */
    public Bitmap icon = null;
    /**
     * Final and set to null by its initializer, so it is null on every instance and never tells
     * two items apart.
     */
    public final Integer color = null;
    /**
     * Mutable and part of equals and hashCode; an item held in a hashed set or map must not have
     * its time changed, or lookups for it miss.
     */
    public long time;
    /**
     * Final and set to 0 by its initializer, so it is equal across all items.
     */
    public final long useTime = 0L;

    public AppLimitationItem(String appName, String packageName, long time) {
        KotlinIntrinsics.checkNotNullParameter(appName, "appName");
        KotlinIntrinsics.checkNotNullParameter(packageName, "packageName");
        this.appName = appName;
        this.packageName = packageName;
        this.time = time;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppLimitationItem)) {
            return false;
        }
        AppLimitationItem appLimitationItem = (AppLimitationItem) obj;
        if (!KotlinIntrinsics.areEqual(this.appName, appLimitationItem.appName)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.packageName, appLimitationItem.packageName)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.icon, appLimitationItem.icon)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.color, appLimitationItem.color)) {
            return false;
        }
        if (this.time != appLimitationItem.time) {
            return false;
        }
        return this.useTime == appLimitationItem.useTime;
    }

    @Override
    public final int hashCode() {
        int hash = TextJoiner.addHash(this.packageName, this.appName.hashCode() * 31, 31);
        Bitmap bitmap = this.icon;
        int hashCode = (hash + (bitmap == null ? 0 : bitmap.hashCode())) * 31;
        Integer num = this.color;
        int colorHash = num != null ? num.hashCode() : 0;
        long time = this.time;
        // Each long is folded to an int by XOR of its high and low halves, as Long.hashCode does:
        // time 0x100000001 gives 1 ^ 1 = 0.
        int result = (((hashCode + colorHash) * 31) + ((int) (time ^ (time >>> 32)))) * 31;
        long useTime = this.useTime;
        return result + ((int) (useTime ^ (useTime >>> 32)));
    }

    @Override
    public final String toString() {
        String appName = this.appName;
        String packageName = this.packageName;
        Bitmap icon = this.icon;
        Integer color = this.color;
        long time = this.time;
        long useTime = this.useTime;
        StringBuilder sb = new StringBuilder("AppLimitationItem(appName=");
        sb.append(appName);
        sb.append(", packageName=");
        sb.append(packageName);
        sb.append(", icon=");
        sb.append(icon);
        sb.append(", color=");
        sb.append(color);
        sb.append(", time=");
        sb.append(time);
        sb.append(", useTime=");
        sb.append(useTime);
        sb.append(")");
        return sb.toString();
    }

    /** The list adapter's name for {@link #time}: 1 = checked, 0 = not, -1 = not selectable. */
    public final long getType() {
        return time;
    }
}
