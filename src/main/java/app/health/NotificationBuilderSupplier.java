/*
 * Builds a base Notification.Builder for one of three foreground services, selected by type: 0 for
 * BlackNotificationService, 1 for HealthNotificationService, anything else for LimitationService.
 * On API 26 and newer it first registers a minimum-importance channel with lights and badge off,
 * then binds the builder to that channel. Older versions get defaults and minimum priority
 * instead. invoke is the callback entry point and delegates to buildNotification, which is where
 * the type is consulted.
 */
package app.health;

import com.w.appusage.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.w.appusage.ui.MainActivity;
import com.w.appusage.ui.service.BlackNotificationService;
import com.w.appusage.ui.service.HealthNotificationService;
import com.w.appusage.ui.service.LimitationService;

import app.text.TextJoiner;
import intrinsics.KotlinIntrinsics;

import S4.LambdaBase;
import functions.ChoiceCallback;

// Creates the notification channel if needed and returns a base builder for the given service type.
public final class NotificationBuilderSupplier extends LambdaBase implements ChoiceCallback {
    /**
     * Must match the concrete class of service, since each branch casts it; a mismatch fails with
     * ClassCastException.
     */
    public final int type;
    public final Service service;

    public NotificationBuilderSupplier(Service service, int type) {
        this.type = type;
        this.service = service;
    }

    public final Notification.Builder buildNotification() {
        int type = this.type;
        Service service = this.service;
        switch (type) {
            case 0: {
                Notification.Builder builder;
                int sdkVersion = Build.VERSION.SDK_INT;
                if (sdkVersion >= 26) {
                    BlackNotificationService blackService = (BlackNotificationService) service;
                    // The channel name comes from a string resource, so it follows the device
                    // language.
                    String string = blackService.getString(R.string.black_hole_mode);
                    KotlinIntrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // Importance 1 is IMPORTANCE_MIN. For an existing channel id,
                    // createNotificationChannel only updates the name and description, so the
                    // importance and light/badge settings here apply only when the channel is
                    // first created.
                    NotificationChannel channel = new NotificationChannel("com.w.appusage.black", string, 1);
                    channel.enableLights(false);
                    channel.setShowBadge(false);
                    ((NotificationManager) blackService.notificationManager.getValue()).createNotificationChannel(channel);
                }
                if (sdkVersion >= 26) {
                    builder = new Notification.Builder((BlackNotificationService) service, "com.w.appusage.black");
                } else {
                    // Before API 26 there are no channels, so the builder's defaults and priority
                    // -2 (PRIORITY_MIN) take their place.
                    builder = new Notification.Builder((BlackNotificationService) service).setDefaults(32);
                    KotlinIntrinsics.checkNotNullExpressionValue(builder, "setDefaults(...)");
                    builder.setPriority(-2);
                }
                // setOngoing keeps the user from swiping the notification away; the title and
                // intent are left for later code to fill in.
                builder.setNumber(0);
                builder.setSmallIcon(R.drawable.ic_notification_health);
                builder.setOngoing(true);
                return builder;
            }
            case 1: {
                Notification.Builder builder;
                int sdkVersion = Build.VERSION.SDK_INT;
                if (sdkVersion >= 26) {
                    HealthNotificationService healthService = (HealthNotificationService) service;
                    String channelName = TextJoiner.join(healthService.getString(R.string.health_mode), "&", healthService.getString(R.string.app_limit));
                    // Type 1 and the default type share the channel id com.w.appusage and build
                    // the same joined name, so whichever runs first creates the channel for both.
                    NotificationChannel channel = new NotificationChannel("com.w.appusage", channelName, 1);
                    channel.enableLights(false);
                    channel.setShowBadge(false);
                    ((NotificationManager) healthService.notificationManager.getValue()).createNotificationChannel(channel);
                }
                if (sdkVersion >= 26) {
                    builder = new Notification.Builder((HealthNotificationService) service, "com.w.appusage");
                } else {
                    builder = new Notification.Builder((HealthNotificationService) service).setDefaults(32);
                    KotlinIntrinsics.checkNotNullExpressionValue(builder, "setDefaults(...)");
                    builder.setPriority(-2);
                }
                builder.setNumber(0);
                builder.setSmallIcon(R.drawable.ic_notification_limit);
                builder.setOngoing(true);
                // Only this variant adds MediaStyle, showing action 0 in the collapsed view;
                // ServiceTask clears this style again when the health countdown ends.
                builder.setStyle(new Notification.MediaStyle().setShowActionsInCompactView(0));
                return builder;
            }
            default: {
                Notification.Builder builder;
                int sdkVersion = Build.VERSION.SDK_INT;
                if (sdkVersion >= 26) {
                    LimitationService limitationService = (LimitationService) service;
                    String channelName = TextJoiner.join(limitationService.getString(R.string.health_mode), "&", limitationService.getString(R.string.app_limit));
                    NotificationChannel channel = new NotificationChannel("com.w.appusage", channelName, 1);
                    channel.enableLights(false);
                    channel.setShowBadge(false);
                    limitationService.notificationManager.getValue().createNotificationChannel(channel);
                }
                if (sdkVersion >= 26) {
                    builder = new Notification.Builder((LimitationService) service, "com.w.appusage");
                } else {
                    builder = new Notification.Builder((LimitationService) service).setDefaults(32);
                    KotlinIntrinsics.checkNotNullExpressionValue(builder, "setDefaults(...)");
                    builder.setPriority(-2);
                }
                builder.setNumber(0);
                builder.setSmallIcon(R.drawable.ic_notification_limit);
                builder.setOngoing(true);
                Context context = (LimitationService) service;
                // Only the limitation variant sets a title and content intent here; the other two
                // get theirs on each tick from NotificationTimerAction.
                builder.setContentTitle("「" + context.getString(R.string.app_limit) + "」" + context.getString(R.string.running));
                // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT (Android 12+ also needs FLAG_IMMUTABLE). Tapping the notification opens
                // MainActivity.
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 134217728 | PendingIntent.FLAG_IMMUTABLE);
                builder.setContentIntent(contentIntent);
                return builder;
            }
        }
    }

    @Override
    @androidx.annotation.NonNull
    public final Notification.Builder invoke() {
        // All three cases make the same call, since buildNotification reads the type itself.
        switch (type) {
            case 0:
                return buildNotification();
            case 1:
                return buildNotification();
            default:
                return buildNotification();
        }
    }
}
