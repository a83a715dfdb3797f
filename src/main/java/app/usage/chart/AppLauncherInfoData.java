/*
 * Value holder for one app's launch count in the chart, with name, package, icon, color and scale
 * all set through the constructor. Unlike AppInfoData, scale here is mutable and the count is an
 * int. equals, hashCode and toString all compare or print the same six fields.
 */
package app.usage.chart;

import android.graphics.Bitmap;

import intrinsics.KotlinIntrinsics;
import text.StringFormatter;
import app.text.TextJoiner;

public final class AppLauncherInfoData {
    public final String appName;
    public final String packageName;
    /**
     * icon, color and scale stay mutable after construction yet take part in equals and hashCode,
     * so changing them alters the hash of an instance already held in a hash-based collection.
     */
    public Bitmap icon;
    public Integer color;
    public float scale;
    public final int times;

    public AppLauncherInfoData(String appName, String packageName, Bitmap icon, Integer color, float scale, int times) {
        // Only appName is checked for null; icon and color may be null and then count as 0 in
        // hashCode.
        KotlinIntrinsics.checkNotNullParameter(appName, "appName");
        this.appName = appName;
        this.packageName = packageName;
        this.icon = icon;
        this.color = color;
        this.scale = scale;
        this.times = times;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppLauncherInfoData)) {
            return false;
        }
        AppLauncherInfoData appLauncherInfoData = (AppLauncherInfoData) obj;
        if (!KotlinIntrinsics.areEqual(this.appName, appLauncherInfoData.appName)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.packageName, appLauncherInfoData.packageName)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.icon, appLauncherInfoData.icon)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.color, appLauncherInfoData.color)) {
            return false;
        }
        if (Float.compare(this.scale, appLauncherInfoData.scale) != 0) {
            return false;
        }
        return this.times == appLauncherInfoData.times;
    }

    @Override
    public final int hashCode() {
        int e = TextJoiner.hashCombine(this.packageName, this.appName.hashCode() * 31, 31);
        Bitmap bitmap = this.icon;
        int hashCode2 = (e + (bitmap == null ? 0 : bitmap.hashCode())) * 31;
        Integer num = this.color;
        // times enters last and is not multiplied: if everything before it sums to h, the result
        // is h * 31 + times. So two otherwise equal entries with times 3 and 4 differ by exactly
        // 1.
        return (Float.floatToIntBits(this.scale) + (hashCode2 + (num == null ? 0 : num.hashCode())) * 31) * 31 + this.times;
    }

    @Override
    public final String toString() {
        String str = this.appName;
        String str2 = this.packageName;
        Bitmap bitmap = this.icon;
        Integer num = this.color;
        float f2 = this.scale;
        int i = this.times;
        StringBuilder t2 = new StringBuilder("AppLauncherInfoData(appName=");
        t2.append(str);
        t2.append(", packageName=");
        t2.append(str2);
        t2.append(", icon=");
        t2.append(bitmap);
        t2.append(", color=");
        t2.append(num);
        t2.append(", scale=");
        t2.append(f2);
        t2.append(", times=");
        return StringFormatter.appendWithSuffix(t2, i, ")");
    }
}
