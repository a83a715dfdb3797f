/*
 * Static helpers that serve three jobs. They read the two display switches lazily from prefs and
 * cache them in LimitationService's static fields. They post and cancel tip notifications on one
 * channel under id 5. They put limit groups into LimitationService.activeLimits and then call
 * checkService. Every show variant goes through post with a null tag, so each new tip replaces the
 * previous untagged one. refresh and notifyLimitChanged restart the timer of a running service
 * instance, or start the service when no instance is running.
 */
package com.w.appusage.ui.service;

import com.w.appusage.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.w.appusage.ui.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.compat.ResourceHolder;
import app.health.LimitationApp;
import app.health.LimitationAppGroup;
import app.wallpaper.WallpaperHelper;

/**
 * The type of LimitationService's companion (Java reaches it as LimitationService.settings,
 * notifier, Notification and Companion): the display switches, the day rule, the tip
 * notifications and the hand-over of limit rows into LimitationService.activeLimits.
 */
public class LimitationNotifier extends LimitationSettings {

    /** Channel and id of the tip notifications; ids 3 and 4 are the services' own. */
    private static final String TIPS_CHANNEL = "com.w.appusage.tips";
    /**
     * Notifications are keyed by tag and id, so posting again with this id and the same tag
     * replaces the earlier tip.
     */
    private static final int TIPS_ID = 5;

    /**
     * Whether the floating widget is shown (limitation_show_floating, 1 = off), read once into
     * LimitationService.floatingShown; the switch writes both.
     */
    public static Boolean isFloatingShown() {
        if (LimitationService.floatingShown == null) {
            // The default 1 means off, so a pref that was never set reads as false. A null field
            // means the pref has not been read yet.
            LimitationService.floatingShown = ResourceHolder.getInstance().getPrefInt("limitation_show_floating", 1) != 1;
        }
        return LimitationService.floatingShown;
    }

    /**
     * Whether the running total is shown (limitation_show_total_time, 1 = off), read once into
     * LimitationService.totalTimeShown; the switch writes both.
     */
    public static Boolean isTotalTimeShown() {
        if (LimitationService.totalTimeShown == null) {
            // Same rule as the floating switch: an unset pref reads as false, and the read happens
            // once.
            LimitationService.totalTimeShown = ResourceHolder.getInstance().getPrefInt("limitation_show_total_time", 1) != 1;
        }
        return LimitationService.totalTimeShown;
    }

    /** Skip counts are kept per day: true while both times fall on the same calendar day. */
    public static boolean isSameDay(long first, long second) {
        return isActive(first, second);
    }

    public static void show(Drawable icon, String text) {
        post(app.usage.chart.BlockManager.toBitmap(null, icon), text, null);
    }

    public static void showNotification(String text) {
        post(null, text, null);
    }

    public static void showNotification(Bitmap icon, String text) {
        post(icon, text, null);
    }

    public static void showTips(Bitmap icon, String text) {
        post(icon, text, null);
    }

    public static void postNotice(Bitmap icon, String text) {
        post(icon, text, null);
    }

    /** Restarts the service's polling timer (it is stopped while a lock overlay is up). */
    public static void refresh(Context context) {
        restartService(context);
    }

    /** A display switch changed: the timer restarts with the new period. */
    public static void notifyLimitChanged(Context context) {
        restartService(context);
    }

    public static void cancelNotification(Context context) {
        // Cancels only the untagged tip; a tip posted with a tag stays.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(TIPS_ID);
        }
    }

    /** Cancels the tip posted for one app (tagged with its package name) and the shared untagged tip. */
    public static void cancelNotification(String packageName) {
        Context context = WallpaperHelper.getAppInstance();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // A tagged and an untagged notification with the same id are separate, so each needs
            // its own cancel.
            manager.cancel(packageName, TIPS_ID);
            manager.cancel(TIPS_ID);
        }
    }

    /**
     * Puts one limit row into LimitationService.activeLimits, replacing the group with the same
     * id, and makes sure the service runs. packageNames holds the apps joined by ";" ("-1" = all
     * apps); limitTimes holds AppLimitationTime items.
     */
    public void startLimitTask(int groupId, String packageNames, ArrayList limitTimes, int skipTimes, long skipDate, long restTime) {
        LimitationAppGroup group = new LimitationAppGroup();
        group.groupId = groupId;
        group.apps = new ArrayList();
        // For example, "a;b;" splits into "a" and "b", because split drops trailing empty strings,
        // and empty pieces from ";;" are skipped. "-1" stays a single LimitationApp.
        for (String name : packageNames.split(";")) {
            if (!name.isEmpty()) {
                group.apps.add(new LimitationApp(name));
            }
        }
        // A null list becomes an empty one, so the group never holds null times.
        group.limitTimes = limitTimes != null ? limitTimes : new ArrayList();
        group.skipTimes = skipTimes;
        group.skipDate = skipDate;
        group.skipRestTime = restTime;
        // Locking on the list itself makes remove-then-add one step for other code that
        // synchronizes on it.
        synchronized (LimitationService.activeLimits) {
            Iterator iterator = LimitationService.activeLimits.iterator();
            while (iterator.hasNext()) {
                // Removes every group with this id, not only the first, so duplicate ids cannot
                // remain.
                if (((LimitationAppGroup) iterator.next()).groupId == groupId) {
                    iterator.remove();
                }
            }
            LimitationService.activeLimits.add(group);
        }
        // After the hand-over activeLimits is not empty, so checkService goes on to send the
        // restart intent whenever the app context is set.
        checkService(WallpaperHelper.getAppInstance());
    }

    /** The same hand-over under the name the save path uses. */
    public void scheduleLimit(int groupId, String packageNames, ArrayList limitTimes, int skipTimes, long skipDate, long restTime) {
        startLimitTask(groupId, packageNames, limitTimes, skipTimes, skipDate, restTime);
    }

    private static void restartService(Context context) {
        LimitationService service = LimitationService.instance;
        // A running service only needs its timer restarted. Otherwise checkService starts the
        // service, but only while limits exist.
        if (service != null) {
            service.startTimer();
        } else {
            checkService(context);
        }
    }


    private static void post(Bitmap icon, String text, String tag) {
        Context context = WallpaperHelper.getAppInstance();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        // Channels exist from API 26 on. Creating a channel that already exists does not change
        // the importance the user has set, so repeating the call on each post is harmless.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(TIPS_CHANNEL, context.getString(R.string.app_limit), NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, TIPS_CHANNEL);
        } else {
            // Before API 26, the priority on the builder takes the place of channel importance.
            builder = new Notification.Builder(context).setPriority(Notification.PRIORITY_HIGH);
        }
        builder.setSmallIcon(R.drawable.ic_notification_limit);
        if (icon != null) {
            builder.setLargeIcon(icon);
        }
        builder.setContentTitle(context.getString(R.string.app_limit));
        builder.setContentText(text);
        builder.setStyle(new Notification.BigTextStyle().bigText(text));
        // Tapping the tip opens MainActivity and dismisses the tip.
        builder.setAutoCancel(true);
        // Newer Android versions require FLAG_IMMUTABLE or FLAG_MUTABLE on a PendingIntent. The
        // same request code and intent always resolve to one shared PendingIntent.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE));
        manager.notify(tag, TIPS_ID, builder.build());
    }
}
