/*
 * Writes one debug line per call: the caller's simple class name, the message, and the current
 * wall-clock time in milliseconds.
 */
package app.compat;

import android.util.Log;

/**
 * Timing trace lines (tag "TraceLog"), each with the caller's class name.
 */
public final class TraceLog {

    private TraceLog() {
    }

    public static void record(Object caller, String message) {
        // A null caller gives an empty name, so the line then starts with a space.
        String name = caller != null ? caller.getClass().getSimpleName() : "";
        Log.d("TraceLog", name + " " + message + " @" + System.currentTimeMillis());
    }
}
