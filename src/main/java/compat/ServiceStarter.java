package compat;

import android.content.Context;
import android.content.Intent;

/**
 * Starts a service in the foreground (API 26 and up; the callers check the level).
 */
public final class ServiceStarter {

    private ServiceStarter() {
    }

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
