package app.usage.ui;

import android.icu.text.Collator;

import functions.BinaryFunction;
import S4.LambdaBase;

/**
 * Kind 0 compares AppLimitationItem values and every other kind compares AppLimitItem values, both
 * by time and then by name.
 */
public final class UsageItemComparator extends LambdaBase implements BinaryFunction {
    /**
     * Decides ties between equal times, using whatever locale rules this collator was built with.
     */
    public final Collator collator;
    public final int kind;

    public UsageItemComparator(Collator collator, int kind) {
        this.kind = kind;
        this.collator = collator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i;
        int i2;
        // Larger time first; equal times are ordered by collated name.
        switch (this.kind) {
            case 0:
                AppLimitationItem appLimitationItem = (AppLimitationItem) obj;
                AppLimitationItem appLimitationItem2 = (AppLimitationItem) obj2;
                // The time term is -10, 0 or 10. With times 5 and 3, the first item gets -10, and
                // the collator's result can change the sign only if its magnitude is 10 or more.
                i = (appLimitationItem2.time < appLimitationItem.time ? -1 : appLimitationItem2.time == appLimitationItem.time ? 0 : 1) * 10;
                i2 = this.collator.compare(appLimitationItem.appName, appLimitationItem2.appName);
                int sum = i + i2;
                // The sum is squashed to -1, 0 or 1. With equal times it is the sign of the
                // collator's result; for example, names compared as -1 give -1.
                if (sum >= 0) {
                    return Integer.valueOf(sum == 0 ? 0 : 1);
                } else {
                    return -1;
                }
            default:
                AppLimitItem usageRecord = (AppLimitItem) obj;
                AppLimitItem usageRecord2 = (AppLimitItem) obj2;
                // Same rule as kind 0, read from AppLimitItem's time and appName fields.
                i = (usageRecord2.time < usageRecord.time ? -1 : usageRecord2.time == usageRecord.time ? 0 : 1) * 10;
                i2 = this.collator.compare(usageRecord.appName, usageRecord2.appName);
                int recordSum = i + i2;
                if (recordSum >= 0) {
                    return Integer.valueOf(recordSum == 0 ? 0 : 1);
                } else {
                    return -1;
                }
        }
    }
}
