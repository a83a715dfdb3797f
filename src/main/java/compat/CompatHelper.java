/*
 * Static wrappers around platform calls on notification builders, notification channels, menu
 * items, views and broadcast registration. Each method forwards its arguments to one method of the
 * object it is given, and no state is kept between calls. Both registerReceiver overloads and
 * getStickyIntent pass Context.RECEIVER_EXPORTED, so receivers registered through them accept
 * broadcasts sent by other apps.
 */
package compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import com.byazt.mnr.BroadcastReceiverProxy;

public abstract class CompatHelper {
    /**
     * Passing null clears any settings text; the same builder is returned so calls can be chained.
     */
    public static Notification.Builder setSettingsText(
            Notification.Builder builder) {
        return builder.setSettingsText(null);
    }

    /**
     * Returns the first sticky intent that matches the filter, or null if there is none, as
     * Context.registerReceiver does.
     */
    public static Intent registerReceiver(Context context,
                                          BroadcastReceiverProxy proxy,
                                          IntentFilter intentFilter) {
        return context.registerReceiver(proxy, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static void setAlphabeticShortcut(MenuItem menuItem,
                                             char alphaChar,
                                             int alphaModifiers) {
        menuItem.setAlphabeticShortcut(alphaChar, alphaModifiers);
    }

    /**
     * Same as the three-argument form, but only senders holding broadcastPermission reach the
     * receiver, and onReceive runs on the handler's thread, or the main thread when scheduler is
     * null.
     */
    public static Intent registerReceiver(Context context,
                                          BroadcastReceiverProxy proxy,
                                          IntentFilter intentFilter,
                                          String broadcastPermission,
                                          Handler scheduler) {
        return context.registerReceiver(proxy,intentFilter,broadcastPermission,scheduler, Context.RECEIVER_EXPORTED);
    }

    public static void setNumericShortcut(MenuItem menuItem,
                                          char numericChar,
                                          int numericModifiers) {
        menuItem.setNumericShortcut(numericChar, numericModifiers);
    }

    /**
     * Only builds the channel object; it has no effect until it is passed to
     * NotificationManager.createNotificationChannel.
     */
    public static NotificationChannel configureChannel() {
        return new NotificationChannel(
                "111111",
                "channel_appdownloader",
                NotificationManager.IMPORTANCE_DEFAULT
        );
    }

    public static Notification.Builder buildNotification(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static void setContentDescription(MenuItem menuItem, CharSequence title) {
        menuItem.setContentDescription(title);
    }

    public static void setTooltipText(MenuItem menuItem, CharSequence title) {
        menuItem.setTooltipText(title);
    }

    public static void setIconTintMode(MenuItem menuItem, PorterDuff.Mode tintMode) {
        menuItem.setIconTintMode(tintMode);
    }

    /**
     * Despite the method name, mode is applied as the view's autofill importance.
     */
    public static void setLaunchMode(int mode, View view) {
        view.setImportantForAutofill(mode);
    }

    /**
     * GROUP_ALERT_ALL lets both the group summary and its child notifications sound or vibrate.
     */
    public static void configureAlertBehavior(Notification.Builder builder) {
        builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
    }

    public static void setIconTintList(MenuItem menuItem, ColorStateList tintList) {
        menuItem.setIconTintList(tintList);
    }

    /**
     * A null id detaches the notification from any shortcut.
     */
    public static Notification.Builder clearShortcutId(Notification.Builder builder) {
        return builder.setShortcutId(null);
    }

    public static Notification.Builder clearTimeout(Notification.Builder builder) {
        return builder.setTimeoutAfter(0L);
    }

    /**
     * 0 equals Notification.BADGE_ICON_NONE.
     */
    public static Notification.Builder clearBadgeIconType(Notification.Builder builder) {
        return builder.setBadgeIconType(0);
    }

    // registering a null receiver only returns the current sticky intent
    public static Intent getStickyIntent(Context context, IntentFilter intentFilter) {
        return context.registerReceiver(null, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static void noOp() {
    }

    /**
     * A null sound with null audio attributes makes the channel silent.
     */
    public static void clearSound(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    public static void hideBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }
}
