/*
 * Stateless static logging. A null caller is tagged "LogHelper", and a null message logs as the
 * text "null".
 */
package app.usage2;

import android.util.Log;

/**
 * Debug log lines tagged with the caller's class name.
 */
public final class LogHelper {

    private LogHelper() {
    }

    public static void log(Object caller, String message) {
        String tag = caller != null ? caller.getClass().getSimpleName() : "LogHelper";
        Log.d(tag, String.valueOf(message));
    }
}
