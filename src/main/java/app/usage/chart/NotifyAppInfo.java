/*
 * Describes one app in a notification breakdown: its label, package name and event count. It also
 * holds an icon and a colour, which start null and stay mutable, and a scale fixed at 1.0. equals
 * and hashCode cover all six fields, so setting icon or color on an object already held in a
 * hash-based collection changes its hash.
 */
package app.usage.chart;

import android.graphics.Bitmap;

import app.hash.HashHelper;
import intrinsics.KotlinIntrinsics;
import text.StringFormatter;

public final class NotifyAppInfo {
    public final String appName;
    public final String packageName;
    public Bitmap icon;
    public Integer color;
    public final float scale;
    public final int times;

    public NotifyAppInfo(String appName, String packageName, int times) {
        // Only appName is null-checked; packageName may be null, and times may be any int, zero
        // included.
        KotlinIntrinsics.checkNotNullParameter(appName, "appName");
        this.appName = appName;
        this.packageName = packageName;
        this.icon = null;
        this.color = null;
        this.scale = 1.0f;
        this.times = times;
    }

    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof final NotifyAppInfo that)) {
            return false;
        } else if (!KotlinIntrinsics.areEqual(this.appName, that.appName)) {
            return false;
        } else if (!KotlinIntrinsics.areEqual(this.packageName, that.packageName)) {
            return false;
        } else if (!KotlinIntrinsics.areEqual(this.icon, that.icon)) {
            return false;
        } else if (!KotlinIntrinsics.areEqual(this.color, that.color)) {
            return false;
        } else if (Float.compare(this.scale, that.scale) != 0) {
            return false;
        } else {
            return this.times == that.times;
        }
    }

    public final int hashCode() {
        // Fields are folded in declaration order with a multiplier of 31; a null icon or color
        // adds 0.
        int result = this.appName.hashCode() * 31;
        result = HashHelper.combine(this.packageName, result, 31);
        Bitmap icon = this.icon;
        result = (result + (icon == null ? 0 : icon.hashCode())) * 31;
        Integer color = this.color;
        result = (result + (color == null ? 0 : color.hashCode())) * 31;
        result = (result + Float.floatToIntBits(this.scale)) * 31;
        return result + this.times;
    }

    /**
     * Fields are read into locals and appended in declaration order after the
     * AppNotificationInfoData prefix.
     */
    public final String toString() {
        String appName = this.appName;
        String packageName = this.packageName;
        Bitmap icon = this.icon;
        Integer color = this.color;
        float scale = this.scale;
        int times = this.times;
        StringBuilder sb = new StringBuilder("AppNotificationInfoData(appName=");
        sb.append(appName);
        sb.append(", packageName=");
        sb.append(packageName);
        sb.append(", icon=");
        sb.append(icon);
        sb.append(", color=");
        sb.append(color);
        sb.append(", scale=");
        sb.append(scale);
        sb.append(", times=");
        return StringFormatter.appendAndClose(sb, times, ")");
    }
}
