/*
 * Starts services for callers, either by calling startForegroundService directly or by choosing
 * the call by SDK level and swallowing failures.
 */
package compat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts a service in the foreground (API 26 and up; the callers check the level).
 */
public final class ServiceStarter {

    private ServiceStarter() {
    }

    public static void startForegroundService(Context context, Intent intent) {
        // Unlike startService below, this method catches nothing, so any exception reaches the
        // caller.
        context.startForegroundService(intent);
    }

    /**
     * Starts the service in the foreground from API 26 (a background start must be one there), else
     * plainly; a start the system refuses is logged and dropped.
     */
    public static void startService(Context context, Intent intent) {
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
