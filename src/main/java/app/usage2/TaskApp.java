/*
 * A value holder for one app's usage record, with equality, hashing and text built from the
 * package name, a timestamp and the foreground time.
 */
package app.usage2;

import kotlin.jvm.internal.Intrinsics;

public final class TaskApp {
    public String packageName;
    public long timeStamp;
    public long totalTimeInForeground;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TaskApp)) {
            return false;
        }
        TaskApp other = (TaskApp) o;
        if (!Intrinsics.areEqual(packageName, other.packageName)) {
            return false;
        }
        if (timeStamp != other.timeStamp) {
            return false;
        }
        return totalTimeInForeground == other.totalTimeInForeground;
    }

    @Override
    public final int hashCode() {
        int result = packageName.hashCode() * 31;
        long timeStamp = this.timeStamp;
        long totalTimeInForeground = this.totalTimeInForeground;
        // Each long is folded to an int by xor of its two halves, then mixed with the factor 31.
        // For example, a timeStamp of 4294967297 (2^32 + 1) folds to 4294967297 ^ 1 = 4294967296,
        // whose int cast is 0.
        return (result + (int) (timeStamp ^ timeStamp >>> 32)) * 31 + (int) (totalTimeInForeground ^ totalTimeInForeground >>> 32);
    }

    @Override
    public final String toString() {
        return "TaskApp(packageName=" + packageName + ", timeStamp=" + timeStamp + ", totalTimeInForeground=" + totalTimeInForeground + ")";
    }
}
