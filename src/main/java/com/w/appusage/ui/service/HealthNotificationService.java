/*
 * Foreground service that runs the health-mode use timer and its ongoing notification. onCreate
 * posts a first notification and registers HealthCoreReceiver for screen, unlock and rest-finish
 * broadcasts. onStartCommand branches on the intent action: none and heads-up return early, pause
 * stops the timer and offers a start button, and any other action starts a once-per-second count
 * over the use time while offering pause. Other classes read the static flags and the instance
 * reference; onDestroy clears the flags, disposes the timer and unregisters the receiver.
 */
package com.w.appusage.ui.service;

import com.w.appusage.R;

import app.text.TextJoiner;

import compat.Api;

import app.compat.ResourceHolder;

import app.health.NotificationBuilderSupplier;
import app.health.NotificationTimerAction;
import app.health.ServiceTask;
import app.health.VersionCompat;

import app.result.SynchronizedLazy;

import app.usage.chart.BlockManager;

import app.usage.ui.DispatchTask;

import app.usage2.AppUsageUtils;

import app.util.AppUtils;

import app.widget.Function1Consumer;

import text.StringFormatter;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.IBinder;

import com.tencent.bugly.crashreport.CrashReport;
import com.w.appusage.ui.MainActivity;

import intrinsics.KotlinIntrinsics;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class HealthNotificationService extends Service {

    /**
     * Shared helper that the activity and receiver pass to BlockManager's static methods.
     */
    public static final BlockManager helper = new BlockManager(15, 0);
    public static HealthNotificationService instance;
    /**
     * Cleared on pause while isRunning stays set, so isRunning means the service is started even
     * when its timer is paused. onDestroy clears both.
     */
    public static boolean isActive;
    public static boolean isRunning;
    public static Boolean pendingStatus;
    /**
     * Evaluated once when the class is initialized. The default 1 makes the notification button
     * send the pause action; any other value makes it send the none action, which onStartCommand
     * returns from at once.
     */
    public static boolean pauseEnabled = ResourceHolder.getInstance().getPrefInt("pause_health", 1) == 1;
    
    /**
     * Invoked in onCreate and at each onStartCommand to get the builder for the notification
     * posted there.
     */
    public final NotificationBuilderSupplier builderProvider = new NotificationBuilderSupplier(this, 1);
    
    public final SynchronizedLazy notificationManager =
            new SynchronizedLazy(new DispatchTask(6, this));
    
    /**
     * Every foreground post uses this id, so each post replaces the previous notification.
     */
    public final int notificationId = 3;
    public HealthCoreReceiver receiver;
    public Disposable timerDisposable;
    /**
     * Shown formatted as the title when pausing, and used as the count when a restart carries no
     * valid extra.
     */
    public long useTimeSeconds;

    // Seconds as mm:ss, or HH:mm:ss once an hour is reached.
    public static String formatDuration(int figureCount) {
        int hours = figureCount / 3600;
        int minutes = figureCount % 3600 / 60;
        int seconds = figureCount % 60;
        return hours == 0 ? String.format(Locale.CHINA, "%02d:%02d",
                new Object[]{minutes, seconds}) : String.format(Locale.CHINA, "%02d:%02d:%02d", new Object[]{hours, minutes, seconds});
    }

    /**
     * Returning null means clients cannot bind; the service is only started.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Posts the foreground notification first. If building or posting throws, the error is printed
     * and reported to the crash reporter, and creation still goes on to register the receiver.
     */
    @Override
    public final void onCreate() {
        Notification.Action action;
        super.onCreate();
        try {
            Notification.Builder builder = builderProvider.invoke();
            Intent serviceIntent = new Intent(this, HealthNotificationService.class);
            serviceIntent.setAction("com.w.appusage.health.restart");
            // The start button sends the restart action back to this service. UPDATE_CURRENT
            // replaces the extras of a matching existing PendingIntent, and IMMUTABLE sets the
            // mutability that newer platforms require.
            PendingIntent pausePendingIntent = PendingIntent.getService(this, 1, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // From API 23 the action is built from an Icon; older versions pass a drawable id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                action = Api.createStartAction(Api.createStartIcon(this), pausePendingIntent).build();
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                action = new Notification.Action.Builder(R.drawable.ic_start, "start", pausePendingIntent).build();
            } else {
                action = new Notification.Action.Builder(R.drawable.ic_start_legacy, "start", pausePendingIntent).build();
            }
            KotlinIntrinsics.checkNotNull(action);
            builder.addAction(action);
            builder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            AppUtils.startForegroundSafely(this, notificationId, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(new Throwable(StringFormatter.append("wwwwException = ", e)));
        }
        // Screen on/off broadcasts reach only receivers registered at runtime, so the receiver is
        // registered here with all four actions at the highest priority and kept for onDestroy.
        HealthCoreReceiver localHealthCoreReceiver = new HealthCoreReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.USER_PRESENT");
        filter.addAction("com.w.appusage.HEALTH_REST_FINISH");
        filter.setPriority(Integer.MAX_VALUE);
        this.registerReceiver(localHealthCoreReceiver, filter);
        this.receiver = localHealthCoreReceiver;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        HealthCoreReceiver currentReceiver = this.receiver;
        if (currentReceiver != null) {
            // unregisterReceiver throws if the receiver is not registered; that exception is
            // ignored so teardown continues.
            try {
                this.unregisterReceiver(currentReceiver);
            } catch (Exception exception) {
            }
        }
        Disposable disposable = this.timerDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        isActive = false;
        isRunning = false;
        // Passing true removes the notification along with the foreground status.
        stopForeground(true);
        // The limitation notification is cancelled only while LimitationService has an instance.
        LimitationNotifier helper = LimitationService.settings;
        if (LimitationService.instance != null) {
            LimitationNotifier.cancelNotification(this);
        }
        BlockManager.getNotifier(this).hide();
        AppUsageUtils.logDebug(this, "HealthNotificationService onDestroy");
    }

    @Override
    public final int onStartCommand(Intent incomingIntent, int flags, int startId) {
        AppUsageUtils.logDebug(this, "onStartCommand");
        Notification.Builder builder = builderProvider.invoke();
        // A null intent, as on a sticky restart, skips these early branches and reaches the start
        // path. The none action returns without reposting the notification.
        if (KotlinIntrinsics.areEqual(incomingIntent != null ? incomingIntent.getAction() : null, "com.w.appusage.health.none")) {
            AppUsageUtils.logDebug(this, "ACTION_NONE");
            return super.onStartCommand(incomingIntent, flags, startId);
        }
        // Heads-up only shows or hides the BlockManager notifier according to key_open_step,
        // leaving the timer and notification alone.
        if (KotlinIntrinsics.areEqual(incomingIntent != null ? incomingIntent.getAction() : null, "com.w.appusage.health.heads.up")) {
            AppUsageUtils.logDebug(this, "ACTION_HEADS_UP");
            if (incomingIntent.getBooleanExtra("key_open_step", false)) {
                BlockManager.getNotifier(this).show();
            } else {
                BlockManager.getNotifier(this).hide();
            }
            return super.onStartCommand(incomingIntent, flags, startId);
        }
        // On pause the timer is disposed and the button becomes start, which sends restart. The
        // text names health mode plus the app-limit label while LimitationService is running. The
        // notification is posted after this branch.
        if (KotlinIntrinsics.areEqual(incomingIntent != null ? incomingIntent.getAction() : null, "com.w.appusage.health.pause")) {
            isActive = false;
            Disposable disposable = this.timerDisposable;
            if (disposable != null) {
                disposable.dispose();
            }
            Intent pauseIntent = new Intent(this, HealthNotificationService.class);
            pauseIntent.setAction("com.w.appusage.health.restart");
            PendingIntent pausePendingIntent = PendingIntent.getService(this, 1, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification.Action pauseAction = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? Api.createStartAction(Api.createStartIcon(this), pausePendingIntent).build()
                    : Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
                            ? new Notification.Action.Builder(R.drawable.ic_start, "start", pausePendingIntent).build()
                            : new Notification.Action.Builder(R.drawable.ic_start_legacy, "start", pausePendingIntent).build();
            KotlinIntrinsics.checkNotNull(pauseAction);
            builder.addAction(pauseAction);

            String activeLabel = this.getString(R.string.app_limit);
            String statusText = LimitationService.instance == null ? "" : TextJoiner.joinParts("\u300c", activeLabel, "\u300d");
            String remainingText = StringFormatter.joinStrings("\u300c", this.getString(R.string.health_mode), "\u300d", statusText, this.getString(R.string.running));
            builder.setContentText(remainingText);
            String durationText = HealthNotificationService.formatDuration((int) this.useTimeSeconds);
            builder.setContentTitle(durationText);
            BlockManager.getNotifier(this).hide();
        } else {
            // The notifier is shown unless the caller passes key_screenon as true; a null intent
            // also shows it.
            if (incomingIntent == null || !incomingIntent.getBooleanExtra("key_screenon", false)) {
                BlockManager.getNotifier(this).show();
            }
            isActive = true;
            isRunning = true;
            instance = this;
            Intent pauseIntent = new Intent(this, HealthNotificationService.class);
            int actionRes;
            if (HealthNotificationService.pauseEnabled) {
                pauseIntent.setAction("com.w.appusage.health.pause");
                actionRes = R.drawable.ic_pause;
            } else {
                pauseIntent.setAction("com.w.appusage.health.none");
                actionRes = R.drawable.ic_notification_none;
            }
            PendingIntent pausePendingIntent = PendingIntent.getService(this, 1, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification.Action pauseAction = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? VersionCompat.createPauseAction(
                            Icon.createWithResource(this, actionRes),
                            pausePendingIntent).build()
                    : Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
                            ? new Notification.Action.Builder(actionRes, "pause", pausePendingIntent).build()
                            : new Notification.Action.Builder(R.drawable.ic_pause_legacy, "pause", pausePendingIntent).build();
            KotlinIntrinsics.checkNotNull(pauseAction);
            builder.addAction(pauseAction);

            BlockManager.getTipsManager(this).refreshAsync();
            long uaeSeconds;
            // A restart continues from the count in use_health_time_key, falling back to
            // useTimeSeconds when the extra is missing (default -1) or lower. Any other start
            // reads health_use_time, raises it to at least 60 seconds (30 becomes 60), and records
            // the seconds and the current time joined by &&.
            if (KotlinIntrinsics.areEqual(incomingIntent != null ? incomingIntent.getAction() : null, "com.w.appusage.health.restart")) {
                uaeSeconds = incomingIntent.getLongExtra("use_health_time_key", -1L);
                if (uaeSeconds <= -1L) {
                    uaeSeconds = this.useTimeSeconds;
                }
            } else {
                uaeSeconds = ResourceHolder.getInstance().getPrefInt("health_use_time", 30 * 60);
                if (uaeSeconds < 60L) {
                    uaeSeconds = 60L;
                }
                ResourceHolder.getInstance().putPrefString("health_surplus_time_execute_time", uaeSeconds + "&&" + System.currentTimeMillis());
            }
            // The previous timer is disposed first so that two counts never update the same
            // notification.
            Disposable disposable2 = this.timerDisposable;
            if (disposable2 != null) {
                disposable2.dispose();
            }
            // Emits 1 through uaeSeconds, the first at once and then one per second, so 1800 gives
            // 1800 ticks over about 30 minutes. Ticks the subscriber has not requested are dropped
            // rather than buffered, and the rest are delivered on the main thread.
            Flowable<Long> intervalFlowable = Flowable.intervalRange(1L, uaeSeconds, 0L, 1L, TimeUnit.SECONDS).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread());
            NotificationTimerAction timerAction = new NotificationTimerAction(this, uaeSeconds, builder, 1);
            // Each tick runs a NotificationTimerAction holding the total and the builder, and
            // completion runs a ServiceTask. The disposable is kept so that pause, the next start
            // and onDestroy can stop it.
            this.timerDisposable = intervalFlowable.doOnNext(new Function1Consumer(timerAction, 21)).doOnComplete(new ServiceTask(2, this)).subscribe();

            try {
                builder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                AppUtils.startForegroundSafely(this, notificationId, builder.build());
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(new Throwable(StringFormatter.append("wwwwException = ", e)));
            }
            return super.onStartCommand(incomingIntent, flags, startId);
        }
        // Reached only from the pause branch, whose notification is posted here.
        try {
            builder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            AppUtils.startForegroundSafely(this, notificationId, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(new Throwable(StringFormatter.append("wwwwException = ", e)));
        }
        return super.onStartCommand(incomingIntent, flags, startId);
    }
}
