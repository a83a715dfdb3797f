/*
 * Value holder for one app's entry in the usage chart: display name, package, an icon and color
 * attached after construction, a fixed scale and a usage time. equals, hashCode and toString all
 * cover the same six fields, so two entries match only when every field matches.
 */
package app.usage.chart;

import android.graphics.Bitmap;

import intrinsics.KotlinIntrinsics;
import app.text.TextJoiner;

public final class AppInfoData {
    public final String appName;
    public final String packageName;
    /**
     * The constructor leaves icon and color unset (color starts null), and both stay mutable.
     * Because both feed equals and hashCode, changing them after the object is stored in a
     * hash-based collection changes its hash.
     */
    public Bitmap icon;
    public Integer color = null;
    /**
     * scale is always 1.0, so the scale check in equals never separates two AppInfoData objects.
     */
    public final float scale = 1.0f;
    public final double time;

    /**
     * Only appName is checked for null, and packageName may be null. hashCode needs appName to be
     * non-null because it calls appName.hashCode() directly.
     */
    public AppInfoData(String appName, String packageName, double time) {
        KotlinIntrinsics.checkNotNullParameter(appName, "appName");
        this.appName = appName;
        this.packageName = packageName;
        this.time = time;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppInfoData)) {
            return false;
        }
        AppInfoData appInfoData = (AppInfoData) obj;
        if (!KotlinIntrinsics.areEqual(this.appName, appInfoData.appName)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.packageName, appInfoData.packageName)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.icon, appInfoData.icon)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.color, appInfoData.color)) {
            return false;
        }
        if (Float.compare(this.scale, appInfoData.scale) != 0) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches the doubleToLongBits hash below.
        return Double.compare(this.time, appInfoData.time) == 0;
    }

    @Override
    public final int hashCode() {
        int e = TextJoiner.hashCombine(this.packageName, this.appName.hashCode() * 31, 31);
        Bitmap bitmap = this.icon;
        int hashCode2 = (e + (bitmap == null ? 0 : bitmap.hashCode())) * 31;
        Integer num = this.color;
        int hashCode3 = (hashCode2 + (num == null ? 0 : num.hashCode())) * 31;
        int floatToIntBits = (Float.floatToIntBits(this.scale) + hashCode3) * 31;
        // Folding the high and low 32 bits of time's bit pattern gives the same value as
        // Double.hashCode; time 0.0 has bits 0 and adds nothing.
        long doubleToLongBits = Double.doubleToLongBits(this.time);
        return (int)(floatToIntBits + (doubleToLongBits ^ (doubleToLongBits >>> 32)));
    }

    @Override
    public final String toString() {
        String str = this.appName;
        String str2 = this.packageName;
        Bitmap bitmap = this.icon;
        Integer num = this.color;
        float f2 = this.scale;
        double time = this.time;
        StringBuilder stringBuilder = new StringBuilder("AppInfoData(appName=");
        stringBuilder.append(str);
        stringBuilder.append(", packageName=");
        stringBuilder.append(str2);
        stringBuilder.append(", icon=");
        stringBuilder.append(bitmap);
        stringBuilder.append(", color=");
        stringBuilder.append(num);
        stringBuilder.append(", scale=");
        stringBuilder.append(f2);
        stringBuilder.append(", time=");
        stringBuilder.append(time);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
