/*
 * Updates a foreground service's notification from a ticking counter. invoke receives each emitted
 * Long and passes it to updateNotification, which subtracts it from a fixed starting amount,
 * rewrites the shared builder, and republishes the notification through startForegroundSafely.
 * Type 0 serves BlackNotificationService and also stops that service once the stored block period
 * has run out. Every other type serves HealthNotificationService: it saves progress once a minute
 * and shows a warning when one minute is left. Work happens only while the service's static flag,
 * isBlocking or isActive, is set.
 */
package app.health;

import com.w.appusage.R;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.tencent.bugly.crashreport.CrashReport;
import com.w.appusage.App;
import com.w.appusage.ui.MainActivity;
import com.w.appusage.ui.SkipHealthAppListActivity;
import com.w.appusage.ui.service.BlackNotificationService;
import com.w.appusage.ui.service.HealthNotificationService;
import com.w.appusage.ui.service.LimitationService;
import com.w.appusage.ui.service.LimitationNotifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import app.usage2.AppUsageUtils;
import app.usage2.UsageStatsUtil;
import app.compat.ResourceHolder;
import app.util.AppUtils;
import app.usage.chart.BlockManager;
import app.wallpaper.WallpaperHelper;
import app.result.SynchronizedLazy;
import app.result.UnitValue;
import intrinsics.KotlinIntrinsics;
import text.StringFormatter;
import app.text.TextJoiner;
import app.helper.ActivityHelper;
import S4.LambdaBase;

// Called on every timer tick to refresh the countdown shown in the service notification.
public final class NotificationTimerAction extends LambdaBase implements Function1 {
    public final int type;
    public final Service service;
    /**
     * The total number of seconds that each tick value is subtracted from; for example, time 1200
     * at tick 200 leaves 1000.
     */
    public final long time;
    /**
     * One builder is mutated on every tick rather than rebuilt, so fields set on an earlier tick
     * stay unless they are overwritten.
     */
    public final Notification.Builder builder;

    public NotificationTimerAction(Service service, long time, Notification.Builder builder, int type) {
        this.type = type;
        this.service = service;
        this.time = time;
        this.builder = builder;
    }

    public final void updateNotification(Long seconds) {
        int type = this.type;
        Notification.Builder builder = this.builder;
        long time = this.time;
        Service service = this.service;
        switch (type) {
            case 0: {
                BlackNotificationService blackService = (BlackNotificationService) service;
                AppUsageUtils.logDebug(blackService, "Flowable " + seconds);
                if (BlackNotificationService.isBlocking) {
                    KotlinIntrinsics.checkNotNull(seconds);
                    // startTime here holds remaining seconds (time minus the tick), not a
                    // timestamp.
                    blackService.startTime = time - seconds;
                    String string = blackService.getString(R.string.black_hole_remaining);
                    int total = (int) blackService.startTime;
                    // Splits the remaining seconds into parts: 3725 gives 1 h, 2 min, 5 s, shown
                    // as 01:02:05, while 125 has no hours and shows as 02:05.
                    int hours = total / 3600;
                    int minutes = total % 3600 / 60;
                    int secs = total % 60;
                    // A fixed locale keeps the digits and padding the same whatever the device
                    // language.
                    builder.setContentTitle(string + " " + (hours == 0 ? String.format(Locale.CHINA, "%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(minutes), Integer.valueOf(secs)}, 2)) : String.format(Locale.CHINA, "%02d:%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(secs)}, 3))));
                    try {
                        // The content intent is rebuilt on every tick; with request code 0 and
                        // update-current, the same PendingIntent is refreshed rather than a new
                        // one created.
                        builder.setContentIntent(PendingIntent.getActivity((BlackNotificationService) service, 0, new Intent((BlackNotificationService) service, MainActivity.class), 134217728 | PendingIntent.FLAG_IMMUTABLE));
                        BlackNotificationService notificationService = (BlackNotificationService) service;
                        int notificationId = ((BlackNotificationService) service).notificationId;
                        Notification notification = builder.build();
                        KotlinIntrinsics.checkNotNullExpressionValue(notification, "build(...)");
                        // The service's fixed notificationId is reused on every tick, so the same
                        // notification is replaced rather than a new one added.
                        AppUtils.startForegroundSafely(notificationService, notificationId, notification);
                        // Every 10 ticks, check whether the block period is still running.
                        if (seconds.longValue() % 10 == 0) {
                            Service timerService = (BlackNotificationService) service;
                            timerService.getClass();
                            // This is the same test as in CallStateListener: block_use_real_time
                            // seconds times 1000 against the time since block_curr_time. For
                            // example, 1200 allows 1,200,000 ms, and past that, or with a start
                            // time not in the past, the service stops itself.
                            long startedAt = ResourceHolder.getInstance().getPrefLong("block_curr_time");
                            long elapsedMs = System.currentTimeMillis() - startedAt;
                            int limitMs = ResourceHolder.getInstance().getPrefInt("block_use_real_time", 1200) * 1000;
                            if (elapsedMs <= 0 || elapsedMs >= limitMs) {
                                timerService.stopSelf();
                            } else {
                                AppUsageUtils.logDebug(timerService, "倒计时每10s 判断一次还要锁定");
                            }
                        }
                    } catch (Exception e) {
                        // A failed update is printed and reported through Bugly's CrashReport
                        // instead of being thrown from the tick callback.
                        e.printStackTrace();
                        CrashReport.postCatchedException(new Throwable(StringFormatter.format("wwwwException = ", e)));
                    }
                }
                break;
            }
            default: {
                HealthNotificationService healthService = (HealthNotificationService) service;
                AppUsageUtils.logDebug(healthService, "Flowable " + seconds);
                if (HealthNotificationService.isActive) {
                    KotlinIntrinsics.checkNotNull(seconds);
                    // useTimeSeconds counts down: time minus ticks.
                    healthService.useTimeSeconds = time - seconds.longValue();
                    // Saves the value whenever the remaining seconds are a multiple of 60. The
                    // form is seconds, then &&, then the wall-clock millis: for example, 1740 is
                    // stored as 1740&& followed by the current time, so the remaining time can be
                    // restored along with when it was saved.
                    if (healthService.useTimeSeconds % 60 == 0) {
                        ResourceHolder.getInstance().putPrefString("health_surplus_time_execute_time", healthService.useTimeSeconds + "&&" + System.currentTimeMillis());
                    }
                    String string = healthService.getString(R.string.health_mode);
                    LimitationNotifier notifier = LimitationService.notifier;
                    // The app-limit label is added only while LimitationService.instance is set;
                    // the title is the remaining time formatted by formatDuration.
                    builder.setContentText(StringFormatter.formatParts("「", string, "」", LimitationService.instance == null ? "" : TextJoiner.joinWith("「", healthService.getString(R.string.app_limit), "」"), healthService.getString(R.string.running))).setContentTitle(HealthNotificationService.formatDuration((int) healthService.useTimeSeconds));
                    try {
                        builder.setContentIntent(PendingIntent.getActivity((HealthNotificationService) service, 0, new Intent((HealthNotificationService) service, MainActivity.class), 134217728 | PendingIntent.FLAG_IMMUTABLE));
                        HealthNotificationService notificationService = (HealthNotificationService) service;
                        int notificationId = ((HealthNotificationService) service).notificationId;
                        Notification notification = builder.build();
                        KotlinIntrinsics.checkNotNullExpressionValue(notification, "build(...)");
                        AppUtils.startForegroundSafely(notificationService, notificationId, notification);
                        // One minute before the end, warn unless the foreground app is on the skip list.
                        if (KotlinIntrinsics.areEqual(BlockManager.isHealthBlocking(), Boolean.TRUE) && ((HealthNotificationService) service).useTimeSeconds == 60) {
                            ActivityHelper companion = SkipHealthAppListActivity.companion;
                            ArrayList list = ActivityHelper.loadList();
                            HealthNotificationService timerService = (HealthNotificationService) service;
                            SynchronizedLazy lazyState = UsageStatsUtil.lazyState;
                            KotlinIntrinsics.checkNotNullParameter(timerService, "<this>");
                            // The foreground-app state is refreshed before getState is read, so
                            // packageName reflects the current app when checked against the skip
                            // list.
                            UsageStatsUtil.updateTopApp(timerService, true);
                            if (!list.contains(UsageStatsUtil.getState().packageName)) {
                                App app = App.instance;
                                Drawable drawable = WallpaperHelper.getAppInstance().getDrawable(R.mipmap.icon);
                                Context context = HealthNotificationService.instance;
                                LimitationNotifier.show(drawable, String.valueOf(context != null ? context.getString(R.string.health_one_minute_tip) : null));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(new Throwable(StringFormatter.format("wwwwException = ", e)));
                    }
                }
                break;
            }
        }
    }

    @Override
    public final Object invoke(Object o) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (type) {
            case 0:
                updateNotification((Long) o);
                return unit;
            default:
                updateNotification((Long) o);
                return unit;
        }
    }
}
