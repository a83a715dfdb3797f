/*
 * Holds one labelled unlock count, such as the per-hour rows built in UnlockHourlyFragment. It
 * also holds an icon and a colour, which start null and can be set later, and a scale fixed at
 * 1.0. Equality covers all five fields, so two rows with the same label and count stop being equal
 * once only one of them gets an icon.
 */
package app.usage.chart;

import android.graphics.drawable.Drawable;

import intrinsics.KotlinIntrinsics;
import text.StringFormatter;

public final class UnlockAppInfo {
    public final String appName;
    public Drawable icon;
    public Integer color;
    public final float scale;
    public final int times;
    public UnlockAppInfo(String appName, int times) {
        // Only the label is null-checked; a count of zero is accepted.
        KotlinIntrinsics.checkNotNullParameter(appName, "appName");
        this.appName = appName;
        this.icon = null;
        this.color = null;
        this.scale = 1.0f;
        this.times = times;
    }

    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof final UnlockAppInfo that)) {
            return false;
        } else if (!KotlinIntrinsics.areEqual(this.appName, that.appName)) {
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
        int result = this.appName.hashCode();
        final Drawable icon = this.icon;
        // A null icon or color contributes 0; since both are mutable, setting them changes the
        // hash.
        result = result * 31 + (icon == null ? 0 : icon.hashCode());
        final Integer color = this.color;
        result = result * 31 + (color == null ? 0 : color.hashCode());
        result = result * 31 + java.lang.Float.floatToIntBits(this.scale);
        result = result * 31 + this.times;
        return result;
    }

    public final String toString() {
        final String appName = this.appName;
        final Drawable icon = this.icon;
        final Integer color = this.color;
        final float scale = this.scale;
        final int times = this.times;
        // Output starts with the AppUnlockInfoData prefix, followed by each field in order.
        StringBuilder sb = new StringBuilder("AppUnlockInfoData(appName=");
        sb.append(appName);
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
