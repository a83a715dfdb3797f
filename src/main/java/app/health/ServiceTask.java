/*
 * Runs one of four deferred actions on a target whose class depends on type. Type 0 stops a
 * BlackNotificationService, and type 1 shows a skip message in a HealthHeadsUpWindowManager's
 * view. Type 2 ends a HealthNotificationService countdown, and any other value refreshes a
 * HealthTipsManager and plays the finish vibration and ring. On type 2, the current foreground app
 * is checked against the skip list. That either only reminds the user, or resets the timer, starts
 * the tips overlay, may start a block, shows the heads-up window and replaces the notification
 * with a static message.
 */
package app.health;

import com.w.appusage.R;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.w.appusage.App;
import com.w.appusage.ui.MainActivity;
import com.w.appusage.ui.SkipHealthAppListActivity;
import com.w.appusage.ui.service.BlackHoleActivity;
import com.w.appusage.ui.service.BlackNotificationService;
import com.w.appusage.ui.service.BlockCoreReceiver;
import com.w.appusage.ui.service.HealthNotificationService;
import com.w.appusage.ui.service.LimitationService;
import com.w.appusage.ui.service.LimitationNotifier;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import app.action.RunAction;
import app.ui.list.DatabaseTask;
import app.widget.Function1Consumer;
import app.compat.ResourceHolder;
import app.util.AppUtils;
import app.usage2.UsageStatsUtil;
import app.usage2.AppUsageUtils;
import app.usage.chart.BlockManager;
import app.wallpaper.WallpaperHelper;
import app.result.SynchronizedLazy;
import intrinsics.KotlinIntrinsics;
import text.StringFormatter;
import app.helper.ActivityHelper;
import app.databinding.HeadsUpBinding;

// Deferred action for the block and health services; the type selects what runs on the target.
public final class ServiceTask implements RunAction {
    public final int type;
    /**
     * Held as Object and cast in each branch, so it must be the class its type expects, or the
     * cast fails.
     */
    public final Object target;

    public ServiceTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int type = this.type;
        View view = null;
        Object target = this.target;
        switch (type) {
            case 0: {
                Service service = (BlackNotificationService) target;
                BlockManager companion = BlackNotificationService.companion;
                KotlinIntrinsics.checkNotNullParameter(service, "this$0");
                service.stopSelf();
                return;
            }
            case 1: {
                HealthHeadsUpWindowManager manager = (HealthHeadsUpWindowManager) target;
                KotlinIntrinsics.checkNotNullParameter(manager, "this$0");
                HeadsUpBinding binding = manager.binding;
                // The binding and its message view are each null-checked, so this does nothing
                // when either is absent.
                if (binding != null) {
                    view = binding.messageView;
                }
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                HeadsUpBinding currentBinding = manager.binding;
                if (currentBinding != null) {
                    TextView textView = currentBinding.messageView;
                    if (textView != null) {
                        textView.setText(R.string.skip);
                    }
                }
                return;
            }
            case 2: {
                HealthNotificationService service = (HealthNotificationService) target;
                BlockManager helper = HealthNotificationService.helper;
                KotlinIntrinsics.checkNotNullParameter(service, "this$0");
                ActivityHelper companion = SkipHealthAppListActivity.companion;
                ArrayList list = ActivityHelper.loadList();
                SynchronizedLazy lazyState = UsageStatsUtil.lazyState;
                // Refreshes the cached foreground app before getState is read below.
                UsageStatsUtil.updateTopApp(service, true);
                // Apps on the skip list only get a reminder instead of the rest mode.
                if (list.contains(UsageStatsUtil.getState().packageName)) {
                    BlockManager helper1 = HealthNotificationService.helper;
                    if (KotlinIntrinsics.areEqual(BlockManager.isHealthBlocking(), Boolean.TRUE)) {
                        LimitationNotifier notifier = LimitationService.notifier;
                        App app = App.instance;
                        LimitationNotifier.show(WallpaperHelper.getAppInstance().getDrawable(R.mipmap.icon), service.getString(R.string.health_skip_app_tip));
                    }
                    // The skip path updates the health state (true, 4) whether or not the reminder
                    // was shown, and it leaves the counter untouched.
                    BlockManager.setHealthState(helper1, service, true, 4);
                } else {
                    // Resets the counter to the configured use time for the next round, 1800
                    // seconds (30 minutes) by default.
                    service.useTimeSeconds = ResourceHolder.getInstance().getPrefInt("health_use_time", 1800);
                    HealthTipsManager tips = BlockManager.createHealthTips(service);
                    // DatabaseTask(5) runs on the single-thread scheduler, and its result reaches
                    // OverlayToggleLambda, which wraps the tips manager created above, on the main
                    // thread.
                    Observable observable = Observable.create(new DatabaseTask(5)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread());
                    OverlayToggleLambda toggleLambda = new OverlayToggleLambda(tips, 1);
                    observable.subscribe(new Function1Consumer(toggleLambda, 24));
                    if (ResourceHolder.getInstance().getPrefInt("health_to_home", 0) == 1) {
                        App app = App.instance;
                        com.bumptech.glide.d_2.n(WallpaperHelper.getAppInstance());
                    }
                    // With this preference at 1, the rest period becomes a block. The same
                    // preferences that CallStateListener and NotificationTimerAction read are
                    // written: the rest time (default 60 s) as block_use_real_time and now as
                    // block_curr_time, so their checks end the block 60,000 ms later.
                    if (ResourceHolder.getInstance().getPrefInt("health_mode_block_to_health", 0) == 1) {
                        int restTime = ResourceHolder.getInstance().getPrefInt("health_rest_time", 60);
                        BlockManager blackHoleCompanion = BlackHoleActivity.companion;
                        App app = App.instance;
                        BlockManager.showBlockScreen(WallpaperHelper.getAppInstance());
                        ResourceHolder.getInstance().putPrefString("block_curr_reason", "");
                        ResourceHolder.getInstance().putPrefInt(restTime, "block_use_real_time");
                        ResourceHolder.getInstance().putPrefLong("block_curr_time", System.currentTimeMillis());
                        BlockManager blockCoreCompanion = BlockCoreReceiver.companion;
                        // The block timer gets the rest time in seconds as its length.
                        BlockManager.startBlockTimer(service, restTime);
                    }
                    BlockManager.createHeadsUpWindow(service).show();
                    // Clearing isActive stops NotificationTimerAction from rewriting the
                    // notification on later ticks, so the static message set below stays.
                    HealthNotificationService.isActive = false;
                    Notification.Builder builder = service.builderProvider.invoke();
                    // Removes the MediaStyle that NotificationBuilderSupplier adds for this
                    // service, leaving a plain notification.
                    builder.setStyle(null);
                    builder.setContentTitle(service.getString(R.string.health_tips_ui_msg_def));
                    try {
                        builder.setContentIntent(PendingIntent.getActivity(service, 0, new Intent(service, MainActivity.class), 134217728 | PendingIntent.FLAG_IMMUTABLE));
                        int notificationId = service.notificationId;
                        Notification notification = builder.build();
                        KotlinIntrinsics.checkNotNullExpressionValue(notification, "build(...)");
                        AppUtils.startForegroundSafely(service, notificationId, notification);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(new Throwable(StringFormatter.format("wwwwException = ", e)));
                    }
                    AppUsageUtils.logDebug(service, "HealthNotificationService stopService bu not onDestroy");
                }
                return;
            }
            default:
                HealthTipsManager tips = (HealthTipsManager) target;
                KotlinIntrinsics.checkNotNullParameter(tips, "this$0");
                tips.refreshAsync();
                // Vibration and ring run unless their preference equals 1; a missing value reads
                // as 0 and so enables them.
                if (ResourceHolder.getInstance().getPrefInt("health_finish_vibration", 0) != 1) {
                    App app = App.instance;
                    AppUsageUtils.vibrateAlert(WallpaperHelper.getAppInstance());
                }
                if (ResourceHolder.getInstance().getPrefInt("health_finish_ring", 0) != 1) {
                    App app = App.instance;
                    AppUtils.playAlarmSound(WallpaperHelper.getAppInstance());
                }
        }
    }
}
