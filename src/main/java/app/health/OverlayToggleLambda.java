/*
 * Opens and closes the health-mode overlay window held by a HealthTipsManager, with the int passed
 * to the constructor choosing which: 0 closes and any other value opens. Both paths work on the
 * manager's shared fields isShowing, rootView, binding and countdownDisposable, and they pair up
 * resources. Opening adds rootView to the window manager, starts a countdown and an entry
 * animation, and registers a receiver. Closing disposes the countdown, cancels the animation,
 * removes the view, clears the references and unregisters that receiver. Each path catches and
 * prints its own exceptions, so none reach the caller.
 */
package app.health;

import com.w.appusage.R;

import app.usage.ui.SwitchCallback;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.w.appusage.App;
import com.w.appusage.ui.SettingMainPicActivity;
import com.w.appusage.ui.service.HealthNotificationService;
import com.w.appusage.ui.service.LimitationNotifier;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import S4.LambdaBase;
import app.result.UnitValue;
import app.usage2.ProgressAnimator;
import app.usage.chart.BlockManager;
import app.util.InputMethodLeakFixer;
import app.compat.ResourceHolder;
import app.compat.PicWallpaperHelper;
import app.context.AppContext;
import app.res.IconLoader;
import app.databinding.HeadsUpBinding;

public final class OverlayToggleLambda extends LambdaBase implements Function1 {

    /**
     * Chooses the action: 0 closes the overlay, every other value opens it.
     */
    public final int arity;

    public final HealthTipsManager overlay;

    public OverlayToggleLambda(HealthTipsManager healthTipsManager, int i4) {
        this.arity = i4;
        this.overlay = healthTipsManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both branches cast the argument to String, run invoke(String) and return the shared unit
        // instance Function1 needs; a non-String argument throws ClassCastException here.
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.arity) {
            case 0:
                invoke((String) obj);
                return unitValue;
            default:
                invoke((String) obj);
                return unitValue;
        }
    }

    public final void invoke(String str) {
        int i4 = this.arity;
        HealthTipsManager healthTipsManager = this.overlay;
        switch (i4) {
            case 0:
                // Cancelling the pending alarm has its own try, so a failure here still lets the
                // overlay be torn down.
                try {
                    ((AlarmManager) healthTipsManager.alarmManagerLazy.get()).cancel((PendingIntent) healthTipsManager.pendingIntentLazy.get());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs the teardown under the manager's monitor, shared with any other code that
                // synchronizes on the manager.
                synchronized (healthTipsManager) {
                    try {
                        // Only close while the overlay is shown or its view is still attached
                        View attachedView = healthTipsManager.rootView;
                        // Checking the attached view as well as the flag lets close still remove a
                        // view that is on screen while isShowing is already false.
                        if (healthTipsManager.isShowing || (attachedView != null && attachedView.getParent() != null)) {
                            Disposable disposable = healthTipsManager.countdownDisposable;
                            if (disposable != null) {
                                disposable.dispose();
                            }
                            if (healthTipsManager.getRepository().isRunning()) {
                                healthTipsManager.getRepository().cancel();
                            }
                            Context context = healthTipsManager.context;
                            // Starts false, so if PowerManager cannot be read the screen counts as
                            // on and the call below still runs; "power" is Context.POWER_SERVICE.
                            boolean screenOff = false;
                            try {
                                screenOff = !((PowerManager) context.getSystemService("power")).isScreenOn();
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                            // Skipped only when the screen is known to be off
                            if (!screenOff) {
                                BlockManager.startWithDefaults(HealthNotificationService.helper, healthTipsManager.context, false, 6);
                            }
                            // These steps run in order inside one try, so an exception at any step
                            // skips every step after it.
                            healthTipsManager.isShowing = false;
                            healthTipsManager.getWindowManager().removeView(healthTipsManager.rootView);
                            healthTipsManager.rootView = null;
                            healthTipsManager.binding = null;
                            InputMethodLeakFixer.instance.clearInputMethodReferences(healthTipsManager.context);
                            // Unregisters the same lazily created receiver that the open path
                            // registers.
                            healthTipsManager.context.unregisterReceiver((BroadcastReceiver) healthTipsManager.auxLazy.get());
                        }
                    } catch (Exception e7) {
                        e7.printStackTrace();
                    }
                }
                return;
            default:
                try {
                    // Post a notice when the overlay permission is missing
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (!Settings.canDrawOverlays(AppContext.get())) {
                            LimitationNotifier.postNotice(IconLoader.load(AppContext.get(), R.mipmap.icon),
                                    "\u300c" + AppContext.get().getString(R.string.health_mode) + "\u300d"
                                    + AppContext.get().getString(R.string.time_is_up));
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                try {
                    // Returns early only when the flag is set and the view is really attached, so
                    // a stale flag with a detached or null view still leads to a fresh open.
                    if (healthTipsManager.isShowing) {
                        View view = healthTipsManager.rootView;
                        if (view != null && view.getParent() != null) {
                            return;
                        }
                    }
                    try {
                        // A view still attached from an earlier open is removed first, since
                        // WindowManager.addView throws for a view that already has a parent.
                        View view2 = healthTipsManager.rootView;
                        if (view2 != null && view2.getParent() != null) {
                            healthTipsManager.getWindowManager().removeView(healthTipsManager.rootView);
                        }
                    } catch (Exception e8) {
                        e8.printStackTrace();
                    }
                    // The image loaders below read binding, and addView reads rootView, after this
                    // call.
                    HealthTipsManager.show(healthTipsManager);
                    // 1 or 2 loads a user image from "screen_pic_setting_path", only for VIP
                    // levels 9 or 1 and a non-empty path; 3 loads a built-in image; any other
                    // value, including the default -1, loads no image here.
                    int prefInt = ResourceHolder.getInstance().getPrefInt("screen_pic_setting", -1);
                    if (prefInt != 1 && prefInt != 2) {
                        if (prefInt == 3) {
                            int prefInt2 = ResourceHolder.getInstance().getPrefInt("screen_pic_setting_def", 0);
                            // Accepts indices 0 to size minus 2, so with five entries indices 0 to
                            // 3 load and index 4 never does; an out-of-range index loads nothing.
                            if (prefInt2 >= 0 && prefInt2 <= SettingMainPicActivity.iconResIds.size() - 2) {
                                Context context3 = healthTipsManager.context;
                                ArrayList iconResIds = SettingMainPicActivity.iconResIds;
                                Object num = iconResIds.get(prefInt2);
                                int intValue = ((Number) num).intValue();
                                HeadsUpBinding headsUpBinding = healthTipsManager.binding;
                                // A null binding passes a null image view to the loader.
                                PicWallpaperHelper.loadImageRes(context3, intValue, headsUpBinding != null ? headsUpBinding.image : null);
                            }
                        }
                    } else {
                        if (9 == App.getVipLevel() || 1 == App.getVipLevel()) {
                            String prefString = ResourceHolder.getInstance().getPrefString("screen_pic_setting_path");
                            if (!TextUtils.isEmpty(prefString)) {
                                Context context4 = healthTipsManager.context;
                                HeadsUpBinding headsUpBinding2 = healthTipsManager.binding;
                                PicWallpaperHelper.loadImagePath(context4, prefString, headsUpBinding2 != null ? headsUpBinding2.image : null);
                            }
                        }
                    }
                    // The rest length comes from "health_rest_time", or 60 when unset.
                    healthTipsManager.startCountdown(ResourceHolder.getInstance().getPrefInt("health_rest_time", 60));
                    healthTipsManager.isShowing = true;
                    healthTipsManager.getWindowManager().addView(healthTipsManager.rootView, healthTipsManager.layoutParams);
                    // Any running animation is cancelled before its listeners and range are
                    // replaced, so the new run starts from the values set below.
                    if (healthTipsManager.getRepository().isRunning()) {
                        healthTipsManager.getRepository().cancel();
                    }
                    ProgressAnimator repository = healthTipsManager.getRepository();
                    SwitchCallback switchCallback = new SwitchCallback(1, healthTipsManager);
                    repository.getClass();
                    repository.updateListener = switchCallback;
                    ProgressAnimator repository2 = healthTipsManager.getRepository();
                    SwitchCallback switchCallback2 = new SwitchCallback(0, healthTipsManager);
                    repository2.getClass();
                    repository2.animatorListener = switchCallback2;
                    // Animates from 0 to 1 over 350 ms, reporting updates to SwitchCallback 1 and
                    // lifecycle events to SwitchCallback 0.
                    ProgressAnimator repository3 = healthTipsManager.getRepository();
                    repository3.startValue = 0.0f;
                    repository3.endValue = 1.0f;
                    repository3.durationMillis = 350L;
                    healthTipsManager.getRepository().start();
                    // Registered last; the close path unregisters this same receiver.
                    healthTipsManager.context.registerReceiver((BroadcastReceiver) healthTipsManager.auxLazy.get(), (IntentFilter) healthTipsManager.defaultLazy.get());
                } catch (Exception e9) {
                    e9.printStackTrace();
                }
                return;
        }
    }
}
