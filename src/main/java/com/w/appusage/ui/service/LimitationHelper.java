/*
 * One static entry point that sends a restart intent to LimitationService while
 * LimitationService.activeLimits is not empty. It only makes that check and builds the intent;
 * ServiceStarter performs the actual start.
 */
package com.w.appusage.ui.service;

import android.content.Context;
import android.content.Intent;

import compat.ServiceStarter;

/**
 * Keeps LimitationService running while limits are active. Reached from Java as
 * LimitationService.helper, whose type this is (the service's companion extends it).
 */
public class LimitationHelper {

    /**
     * Sends ACTION_RESTART to the service when at least one limit is active, which starts the
     * service if it is not running and restarts its timer; with no active limit nothing happens.
     */
    public static void checkService(Context context) {
        // A null context also returns quietly, so callers need not check for it.
        if (context == null || LimitationService.activeLimits.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, LimitationService.class);
        intent.setAction(LimitationService.ACTION_RESTART);
        ServiceStarter.startService(context, intent);
    }
}
