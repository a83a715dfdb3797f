/*
 * Writes error-level logcat lines tagged with the caller's simple class name; a null caller gets a
 * fixed tag, and a null message is logged as "null".
 */
package U3;

import android.util.Log;

/**
 * Error-level log lines tagged with the caller's class name.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void e(Object caller, String message) {
        String tag = caller != null ? caller.getClass().getSimpleName() : "LogUtils";
        Log.e(tag, String.valueOf(message));
    }
}
