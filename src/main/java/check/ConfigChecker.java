/*
 * Combines a lazily built shared instance with a static switch. isEnabled returns true for any
 * context, null included, so the features behind it always run.
 */
package check;

import android.content.Context;

import app.result.SynchronizedLazy;
import kotlin.jvm.functions.Function0;

/**
 * The main screen's switch for the day that the date picker and the newer-day arrow pick, the
 * daily poem in the bottom tip and the holiday tip: on in every locale.
 */
public final class ConfigChecker {
    public static final SynchronizedLazy instance = new SynchronizedLazy(new Function0() {
        @Override
        public Object invoke() {
            return new ConfigChecker();
        }
    });

    public static boolean isEnabled(Context context) {
        return true;
    }
}
