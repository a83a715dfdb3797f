/*
 * Carries a service, a notification id and a notification to the main thread, where run calls
 * startForeground with them. AppUtils.startForegroundSafely posts it when called off the main
 * looper, and run checks that the service and notification are non-null before the call.
 */
package app.util;

import android.app.Notification;
import android.app.Service;

import checks.Checks;

// Calls startForeground from the main thread.
public final class ForegroundStartRunnable implements Runnable {
    public final Service service;
    public final int notificationId;
    public final Notification notification;

    public ForegroundStartRunnable(Service service, int notificationId, Notification notification) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public final void run() {
        Service service = this.service;
        Checks.checkParameter(service, "$this_startForegroundQuene");
        Notification notification = this.notification;
        Checks.checkParameter(notification, "$notification");
        service.startForeground(notificationId, notification);
    }
}
