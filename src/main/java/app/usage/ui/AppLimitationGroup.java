/*
 * Holds one app limitation group, a group id with its apps, limit times and used time, as a value
 * type. equals and hashCode compare all four fields, so two groups with equal content are treated
 * as the same key in hash-based collections.
 */
package app.usage.ui;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AppLimitationGroup {
    public int groupId;
    public List apps;
    public ArrayList limitTimes;
    public long useTime;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppLimitationGroup)) {
            return false;
        }
        AppLimitationGroup appLimitationGroup = (AppLimitationGroup) obj;
        if (this.groupId != appLimitationGroup.groupId) {
            return false;
        }
        // Intrinsics.areEqual tolerates nulls, so equals works on groups whose lists are null.
        if (!Intrinsics.areEqual(this.apps, appLimitationGroup.apps)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.limitTimes, appLimitationGroup.limitTimes)) {
            return false;
        }
        return this.useTime == appLimitationGroup.useTime;
    }

    @Override
    public final int hashCode() {
        // Combined as ((groupId·31 + apps)·31 + limitTimes)·31 + fold(useTime). apps and
        // limitTimes must be non-null here. The fold XORs the high and low halves: useTime 2^32 +
        // 5 gives 4.
        return (((this.limitTimes.hashCode() + ((this.apps.hashCode() + (this.groupId * 31)) * 31)) * 31) + ((int) (this.useTime ^ (this.useTime >>> 32))));
    }

    @Override
    public final String toString() {
        return "AppLimitationGroup(id=" + groupId + ", apps=" + apps + ", limitTimes=" + limitTimes + ", usetime=" + useTime + ")";
    }
}
