/*
 * Compares rows through the held collator. invoke forwards to apply, which casts both arguments to
 * AppLimitationItem and returns the compare result boxed as an Object.
 */
package app.usage.ui;

import android.icu.text.Collator;

import functions.BinaryFunction;

/**
 * Orders two app rows by their names as the given collator sorts them (Chinese names by their
 * reading). The result is the usual comparator number.
 */
public final class CollatorFunction implements BinaryFunction {
    public final Collator collator;

    public CollatorFunction(Collator collator, int kind) {
        this.collator = collator;
    }

    public final Object apply(Object first, Object second) {
        // An argument of any other type throws ClassCastException before compare runs.
        return collator.compare(((AppLimitationItem) first).appName, ((AppLimitationItem) second).appName);
    }

    public final Object invoke(Object first, Object second) {
        return apply(first, second);
    }
}
