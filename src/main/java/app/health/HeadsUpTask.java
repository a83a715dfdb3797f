/*
 * Shows or removes the full-screen health reminder window owned by a HealthHeadsUpWindowManager,
 * running as a Function1 so it can be subscribed through Function1Consumer. Option 0, used by
 * scheduleHide, takes the window down and releases its countdown, animator and broadcast receiver.
 * Any other option, used by StepSensorListener, builds the layout, picks the background picture,
 * adds the window and fades it in. Both paths read and write the manager's showing, rootView and
 * binding fields. The hide path holds the manager's lock, which is also the lock of initLayout and
 * of the step-listener methods.
 */
package app.health;

import com.w.appusage.R;

import S4.LambdaBase;
import app.compat.PicWallpaperHelper;
import app.compat.ResourceHolder;
import app.dialog.AppLimitDialogs;
import app.databinding.HeadsUpBinding;
import app.result.UnitValue;
import app.usage.ui.SwitchCallback;
import app.usage2.ProgressAnimator;
import app.util.InputMethodLeakFixer;
import app.wallpaper.WallpaperHelper;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.w.appusage.App;
import com.w.appusage.ui.SettingMainPicActivity;
import com.w.appusage.ui.service.LimitationNotifier;
import com.w.appusage.ui.service.LimitationService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class HeadsUpTask extends LambdaBase implements Function1 {

    public final int option;
    public final HealthHeadsUpWindowManager manager;

    public HeadsUpTask(HealthHeadsUpWindowManager healthHeadsUpWindowManager, int i) {
        this.option = i;
        this.manager = healthHeadsUpWindowManager;
    }

    /* option 0 隐藏浮窗，其他显示浮窗 */
    public final void toggleOverlay(String str) {
        ImageView imageView = null;
        switch (this.option) {
            case 0: {
                HealthHeadsUpWindowManager manager = this.manager;
                synchronized (manager) {
                    try {
                        View root = manager.rootView;
                        // Proceeds when the flag says shown or the root is still attached, so an
                        // attached window whose flag was cleared still gets removed.
                        if (manager.showing || (root != null ? root.getParent() : null) != null) {
                            Disposable disposable = manager.countdown;
                            if (disposable != null) {
                                disposable.dispose();
                            }
                            if (manager.getAnimator().isRunning()) {
                                manager.getAnimator().cancel();
                            }
                            manager.showing = false;
                            manager.getWindowManager().removeView(manager.rootView);
                            // Nulling rootView and binding makes the next initLayout inflate a
                            // fresh layout instead of reusing the detached one.
                            manager.rootView = null;
                            manager.binding = null;
                            InputMethodLeakFixer.INSTANCE.fix(manager.context);
                            // An exception at any step of this block skips the steps after it,
                            // including unregistering the receiver.
                            manager.context.unregisterReceiver((BroadcastReceiver) manager.receiver.getValue());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                HealthHeadsUpWindowManager manager = this.manager;
                try {
                    // Without the overlay permission, a notification with the health-mode title
                    // and the time-is-up text is posted. The code below still runs and tries to
                    // add the window.
                    if (Build.VERSION.SDK_INT >= 23) {
                        App app = App.instance;
                        if (!Settings.canDrawOverlays(WallpaperHelper.getAppInstance())) {
                            LimitationNotifier notifier = LimitationService.Notification;
                            LimitationNotifier.showNotification(g.b_2.c(WallpaperHelper.getAppInstance(), R.mipmap.icon), "「" + WallpaperHelper.getAppInstance().getString(R.string.health_mode) + "」" + WallpaperHelper.getAppInstance().getString(R.string.time_is_up));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Returns early only when the window is both flagged shown and attached.
                    // Repeated step triggers land here while the reminder is up.
                    if (manager.showing) {
                        View root = manager.rootView;
                        if ((root != null ? root.getParent() : null) != null) {
                            return;
                        }
                    }
                    try {
                        View root = manager.rootView;
                        // Detaches a root that is still attached but not flagged shown, so the
                        // addView below does not add the same view twice.
                        if ((root != null ? root.getParent() : null) != null) {
                            manager.getWindowManager().removeView(manager.rootView);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    HealthHeadsUpWindowManager.initLayout(manager);
                    // screen_pic_setting picks the background. 1 or 2 loads the saved custom path
                    // and 3 loads a built-in picture. Any other value, including the default -1,
                    // keeps the layout's own image.
                    int picSetting = ResourceHolder.getInstance().getPrefInt("screen_pic_setting", -1);
                    if (picSetting != 1 && picSetting != 2) {
                        if (picSetting == 3) {
                            int defIndex = ResourceHolder.getInstance().getPrefInt("screen_pic_setting_def", 0);
                            if (defIndex >= 0) {
                                ArrayList iconResIds = SettingMainPicActivity.iconResIds;
                                // Only indices 0 through size - 2 are accepted, so the last entry
                                // of iconResIds is never used here. With five entries, indices 0
                                // to 3 load and 4 is skipped.
                                if (defIndex <= iconResIds.size() - 2) {
                                    int resId = ((Number) iconResIds.get(defIndex)).intValue();
                                    HeadsUpBinding binding = manager.binding;
                                    PicWallpaperHelper.setPicture(manager.context, resId, binding != null ? binding.image : imageView);
                                }
                            }
                        }
                    } else {/* 自定义 */
                        App app = App.instance;
                        WallpaperHelper.getAppInstance();
                        // The custom picture is applied only when getVipLevel returns 9 or 1 and a
                        // non-empty path is saved.
                        boolean allowed = 9 == App.getVipLevel();
                        if (!allowed) {
                            WallpaperHelper.getAppInstance();
                            allowed = 1 == App.getVipLevel();
                        }
                        if (allowed) {
                            String path = ResourceHolder.getInstance().getPrefString("screen_pic_setting_path");
                            if (!TextUtils.isEmpty(path)) {
                                HeadsUpBinding binding = manager.binding;
                                PicWallpaperHelper.setPicturePath(manager.context, path, binding != null ? binding.image : imageView);
                            }
                        }
                    }
                    // showing is set before addView. If addView throws, the flag stays true with
                    // no attached root, and the early-return check above still lets the next call
                    // through because it also needs an attached root.
                    HealthHeadsUpWindowManager.startCountdown(manager);
                    manager.showing = true;
                    System.currentTimeMillis();
                    manager.getWindowManager().addView(manager.rootView, manager.layoutParams);
                    // The fade restarts from 0. A running animation is cancelled, then the
                    // animator gets this manager's update callback and a 0 to 1 run over 350 ms.
                    if (manager.getAnimator().isRunning()) {
                        manager.getAnimator().cancel();
                    }
                    ProgressAnimator animator = manager.getAnimator();
                    animator.updateListener = new SwitchCallback(0, manager);
                    ProgressAnimator animator1 = manager.getAnimator();
                    animator1.animatorListener = new AppLimitDialogs();
                    ProgressAnimator animator2 = manager.getAnimator();
                    animator2.startValue = 0.0f;
                    animator2.endValue = 1.0f;
                    animator2.durationMillis = 350L;
                    manager.getAnimator().start();
                    // The receiver is registered only after addView succeeds. The hide path
                    // unregisters it only when the window is found shown or attached.
                    manager.context.registerReceiver((BroadcastReceiver) manager.receiver.getValue(), (IntentFilter) manager.intentFilter.getValue());
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unit = UnitValue.INSTANCE;
        // Both options call toggleOverlay, which branches on option itself. The unit value is
        // returned to satisfy Function1.
        switch (this.option) {
            case 0:
                toggleOverlay((String) obj);
                return unit;
            default:
                toggleOverlay((String) obj);
                return unit;
        }
    }
}
