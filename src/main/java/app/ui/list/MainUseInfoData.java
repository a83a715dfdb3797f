/*
 * Value holder for one app's usage summary in the main list: package, name, icon, foreground time
 * and count, and foreground-service time and count. equals, hashCode and toString cover all seven
 * fields. Two entries match only when every field matches, and the icon is compared with its own
 * equals.
 */
package app.ui.list;

import static intrinsics.KotlinIntrinsics.areEqual;

import android.graphics.Bitmap;

import app.text.TextJoiner;

public final class MainUseInfoData {
    public String packageName;

    public String appName;
    public Bitmap icon;
    public long time;
    public int count;

    public long foreGroundServiceTime;
    public int foreGroundServiceCount;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MainUseInfoData)) {
            return false;
        }
        MainUseInfoData mainUseInfoData = (MainUseInfoData) obj;
        if (areEqual(this.packageName, mainUseInfoData.packageName) && areEqual(this.appName, mainUseInfoData.appName) && areEqual(this.icon, mainUseInfoData.icon) && this.time == mainUseInfoData.time && this.count == mainUseInfoData.count && this.foreGroundServiceTime == mainUseInfoData.foreGroundServiceTime && this.foreGroundServiceCount == mainUseInfoData.foreGroundServiceCount) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // packageName must be non-null here because its hashCode is called directly.
        int e = TextJoiner.combineHash(this.appName, this.packageName.hashCode() * 31, 31);
        Bitmap bitmap = this.icon;
        int i = 0;
        // A missing icon contributes 0.
        if (bitmap != null) {
            i = bitmap.hashCode();
        }
        e = (e + i) * 31;
        long j = this.time;
        // Each long is folded to an int by XOR of its two halves: 1L gives 1, and 4294967296L
        // (2^32) also gives 1.
        e = ((e + ((int) (j ^ (j >>> 32)))) * 31) + this.count;
        j = this.foreGroundServiceTime;
        return (e + ((int) (j ^ (j >>> 32)))) * 31 + this.foreGroundServiceCount;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MainUseInfoData(packageName=");
        stringBuilder.append(this.packageName);
        stringBuilder.append(", appName=");
        stringBuilder.append(this.appName);
        stringBuilder.append(", icon=");
        stringBuilder.append(this.icon);
        stringBuilder.append(", time=");
        stringBuilder.append(this.time);
        stringBuilder.append(", count=");
        stringBuilder.append(this.count);
        stringBuilder.append(", foreGroundServiceTime=");
        stringBuilder.append(this.foreGroundServiceTime);
        stringBuilder.append(", foreGroundServiceCount=");
        stringBuilder.append(this.foreGroundServiceCount);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
