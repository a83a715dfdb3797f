/*
 * Keeps health-mode timing consistent across screen and unlock events, and reacts to the
 * rest-finish broadcast. On screen off it records the time; if rest tips are showing, it also
 * saves their remaining seconds and stops their countdown. On screen on it compares how long the
 * screen was off with the rest time or the saved remainder, then picks between starting,
 * scheduling, refreshing or resuming. Unlocking restarts the service only when no tips are
 * showing. Rest finish vibrates and plays a sound unless their preferences are set to 1.
 */
package com.w.appusage.ui.service;

import app.compat.ResourceHolder;

import app.health.HealthTipsManager;

import app.usage.chart.BlockManager;

import app.usage2.AppUsageUtils;

import app.util.AppUtils;

import app.wallpaper.WallpaperHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.w.appusage.App;

import intrinsics.KotlinIntrinsics;

import io.reactivex.disposables.Disposable;

public final class HealthCoreReceiver extends BroadcastReceiver {

    public static final int defaultValue = 0;

    public HealthCoreReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent throws here. The context, by contrast, is null-checked inside each screen
        // branch.
        KotlinIntrinsics.checkNotNull(intent);
        String action = intent.getAction();
        if (KotlinIntrinsics.areEqual(action, "android.intent.action.SCREEN_OFF")) {
            if (context != null) {
                AppUsageUtils.logDebug(this, "ACTION_SCREEN_OFF");
                HealthNotificationService.helper.screenOff(context);
                // SCREEN_ON subtracts this timestamp from the current time to get the off
                // duration.
                ResourceHolder.getInstance().putPrefLong("health_close_screen_time", System.currentTimeMillis());
                App application2 = App.instance;
                if (BlockManager.getTipsManager(WallpaperHelper.getAppInstance()).isShowing) {
                    // Saves how many countdown seconds were left so SCREEN_ON can resume from
                    // there.
                    ResourceHolder.getInstance().putPrefLong("health_curr_rest_time", BlockManager.getTipsManager(WallpaperHelper.getAppInstance()).remainingSeconds);
                    HealthTipsManager tipsManager1 = BlockManager.getTipsManager(WallpaperHelper.getAppInstance());
                    // The countdown is disposed while holding the tips manager's monitor; a null
                    // disposable means there is nothing to stop.
                    synchronized (tipsManager1) {
                        Disposable disposable = tipsManager1.countdownDisposable;
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }
                }
            }
        } else if (KotlinIntrinsics.areEqual(action, "android.intent.action.SCREEN_ON")) {
            if (context != null) {
                AppUsageUtils.logDebug(this, "ACTION_SCREEN_ON");
                long restTimeSeconds = ResourceHolder.getInstance().getPrefInt("health_rest_time", 60);
                // If no off time was recorded, the default is now, which makes the elapsed time
                // zero.
                long closeScreenTime = ((SharedPreferences) ResourceHolder.getInstance().secondary).getLong("health_close_screen_time", System.currentTimeMillis());
                App application4 = App.instance;
                if (!BlockManager.getTipsManager(WallpaperHelper.getAppInstance()).isShowing) {
                    // Whole elapsed seconds are compared strictly. With the default 60-second
                    // rest, 90 seconds off starts the rest timer, while exactly 60 schedules a
                    // rest instead.
                    if ((System.currentTimeMillis() - closeScreenTime) / 1000 > restTimeSeconds) {
                        BlockManager serviceHelper = HealthNotificationService.helper;
                        BlockManager.startRestTimer(context, true, true);
                    } else {
                        BlockManager.scheduleRest(HealthNotificationService.helper, context, 0L, true, 2);
                    }
                } else {
                    // Tips were showing, so the saved remainder (or the full rest time if none was
                    // saved) is reduced by the off time. For example, 40 left and 15 off restarts
                    // the countdown at 25, while 40 or more seconds off refreshes the tips
                    // instead.
                    long elapsedSeconds = (System.currentTimeMillis() - closeScreenTime) / 1000;
                    long currRestTime = ((SharedPreferences) ResourceHolder.getInstance().secondary).getLong("health_curr_rest_time", restTimeSeconds);
                    if (elapsedSeconds >= currRestTime) {
                        BlockManager.getTipsManager(WallpaperHelper.getAppInstance()).refreshAsync();
                    } else {
                        BlockManager.getTipsManager(WallpaperHelper.getAppInstance()).startCountdown(currRestTime - elapsedSeconds);
                    }
                }
            }
        } else if (KotlinIntrinsics.areEqual(action, "android.intent.action.USER_PRESENT")) {
            if (context != null) {
                AppUsageUtils.logDebug(this, "ACTION_USER_PRESENT");
                App application6 = App.instance;
                // Only when no tips are showing are the service restarted and health mode
                // re-enabled, so unlocking during a rest leaves the tips in place.
                if (!BlockManager.getTipsManager(WallpaperHelper.getAppInstance()).isShowing) {
                    BlockManager.restartService(HealthNotificationService.helper, context, false, 6);
                    BlockManager.setHealthEnabled(context, true);
                }
            }
        } else if (KotlinIntrinsics.areEqual(action, "com.w.appusage.HEALTH_REST_FINISH")) {
            // This branch does not use the context and takes the app instance instead. A value of
            // 1 turns off vibration or sound; the default 0 keeps both.
            if (ResourceHolder.getInstance().getPrefInt("health_finish_vibration", 0) != 1) {
                App appForDialog = App.instance;
                AppUsageUtils.vibrateAlert(WallpaperHelper.getAppInstance());
            }
            if (ResourceHolder.getInstance().getPrefInt("health_finish_ring", 0) != 1) {
                App chartApplication2 = App.instance;
                AppUtils.playAlarmSound(WallpaperHelper.getAppInstance());
            }
        }
    }
}
