/*
 * Owns the full-screen health reminder window and the step-counter subscription that triggers it.
 * show registers StepSensorListener, whose bursts of changing step readings run HeadsUpTask to
 * build and add the window. hide unregisters it and schedules HeadsUpTask option 0 to remove the
 * window on the main thread. HeadsUpTask calls initLayout and startCountdown while showing. The
 * window state fields (showing, binding, rootView, layoutParams, countdown) are shared with
 * HeadsUpTask and StepSensorListener.
 */
package app.health;

import com.w.appusage.R;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.compat.ResourceHolder;
import app.databinding.HeadsUpBinding;
import app.result.SynchronizedLazy;
import app.theme.ThemedContext;
import app.ui.list.DatabaseTask;
import app.ui.list.ViewClickHandler;
import app.usage2.AppUsageUtils;
import app.usage2.ProgressAnimator;
import app.widget.Function1Consumer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public final class HealthHeadsUpWindowManager {

    public static HealthHeadsUpWindowManager instance;
    /**
     * True from just before the window is added until it is removed. It is checked together with
     * rootView's parent, since the two can disagree after a failed add or remove.
     */
    public boolean showing;
    public HeadsUpBinding binding;
    public FrameLayout rootView;
    public WindowManager.LayoutParams layoutParams;
    /**
     * StepSensorListener ignores readings that arrive within 120000 ms of this wall-clock time.
     */
    public long lastStepTime;
    /**
     * Last step-counter value seen. A reading equal to it is ignored, so only changing counts feed
     * the burst detection.
     */
    public long lastSteps;
    /**
     * The running startCountdown timer. It is disposed before a new one starts and when the window
     * is hidden.
     */
    public Disposable countdown;
    public boolean stepListenerRegistered;
    public final Context context;
    /**
     * Values created on first getValue. windowManager and receiver come from WindowServiceLambda
     * options 0 and 1 with this manager; the other three come from ComponentFactory constants.
     */
    public final SynchronizedLazy windowManager;
    public final SynchronizedLazy intentFilter;
    public final SynchronizedLazy receiver;
    public final SynchronizedLazy animator;
    public final SynchronizedLazy sensorManager;
    public final StepSensorListener stepListener;

    public HealthHeadsUpWindowManager(Context context) {
        this.context = context;
        this.windowManager = com.bumptech.glide.d_2.t(new WindowServiceLambda(this, 0));
        this.intentFilter = com.bumptech.glide.d_2.t(ComponentFactory.INTENT_FILTER);
        this.receiver = com.bumptech.glide.d_2.t(new WindowServiceLambda(this, 1));
        this.animator = com.bumptech.glide.d_2.t(ComponentFactory.ANIMATOR);
        this.sensorManager = com.bumptech.glide.d_2.t(ComponentFactory.SENSOR_MANAGER);
        this.stepListener = new StepSensorListener(this);
    }

    public static final void initLayout(HealthHeadsUpWindowManager manager) {
        // Holds the manager's lock, the same one as the hide path and the synchronized
        // step-listener methods, so inflation and removal do not interleave.
        synchronized (manager) {
            try {
                // The layout is inflated only when binding is null, which is at first use and
                // after each hide. The layout params below are rebuilt on every call.
                if (manager.binding == null) {
                    Context context = manager.context;
                    int prefInt = ResourceHolder.getInstance().getPrefInt("dark_mode", 2);
                    // dark_mode 2, the default, keeps the device configuration. -49 is ~48, so
                    // bits 16 and 32 of uiMode are cleared, then 32 is set for 1 and 16 for any
                    // other value. Example: uiMode 33 with dark_mode 0 gives (33 & ~48) | 16 = 17.
                    if (prefInt != 2) {
                        Configuration configuration = new Configuration(context.getResources().getConfiguration());
                        if (prefInt == 1) {
                            configuration.uiMode = (configuration.uiMode & -49) | 32;
                        } else {
                            configuration.uiMode = (configuration.uiMode & -49) | 16;
                        }
                        ThemedContext themedContext = new ThemedContext(context, R.style.ThemeOverlay_Tips);
                        themedContext.applyOverrideConfiguration(configuration);
                        context = themedContext;
                    }
                    HeadsUpBinding inflate = HeadsUpBinding.inflate(LayoutInflater.from(context));
                    manager.binding = inflate;
                    manager.rootView = inflate.root;
                }
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                manager.layoutParams = layoutParams;
                layoutParams.alpha = 0.99f;
                layoutParams.format = PixelFormat.TRANSLUCENT;
                layoutParams.gravity = 49;

                WindowManager.LayoutParams layoutParams2 = manager.layoutParams;
                layoutParams2.x = 0;

                WindowManager.LayoutParams layoutParams3 = manager.layoutParams;
                layoutParams3.y = 0;

                if (Build.VERSION.SDK_INT >= 26) {
                    WindowManager.LayoutParams layoutParams4 = manager.layoutParams;
					/* TYPE_APPLICATION_OVERLAY 应用覆盖 */
                    layoutParams4.type = 2038;
                } else {
                    WindowManager.LayoutParams layoutParams5 = manager.layoutParams;
                    layoutParams5.type = 2002;
                }

                WindowManager.LayoutParams layoutParams6 = manager.layoutParams;
                layoutParams6.flags = 1792;

                WindowManager.LayoutParams layoutParams7 = manager.layoutParams;
                layoutParams7.width = WindowManager.LayoutParams.FILL_PARENT;

                Display defaultDisplay = manager.getWindowManager().getDefaultDisplay();
                Point point = new Point();
                // The height is the display's real height, measured on each build, so a rotation
                // between shows is picked up on the next show.
                defaultDisplay.getRealSize(point);
                WindowManager.LayoutParams layoutParams8 = manager.layoutParams;
                layoutParams8.height = point.y;

                HeadsUpBinding headsUpBinding = manager.binding;
                if (headsUpBinding != null) {
                    View text = headsUpBinding.messageView;
                    if (text != null) {
                        // The click handler is reattached on every call, also when the binding was
                        // reused.
                        text.setOnClickListener(new ViewClickHandler(18, manager));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final void startCountdown(HealthHeadsUpWindowManager manager) {
        // Disposes any previous timer first, so at most one countdown runs for this manager.
        Disposable disposable = manager.countdown;
        if (disposable != null) {
            disposable.dispose();
        }
        HeadsUpBinding headsUpBinding = manager.binding;
        TextView text = headsUpBinding != null ? headsUpBinding.messageView : null;
        // With heads_up_skip_delay at 1, the message view is hidden but keeps its space.
        // intervalRange emits 0, 1 and 2 one second apart, starting after one second, then
        // completes at about 3 s, and ServiceTask option 1 runs on the main thread. Otherwise the
        // view shows the skip text at once and no timer runs.
        if (1 == ResourceHolder.getInstance().getPrefInt("heads_up_skip_delay", 0)) {
            if (text != null) {
                text.setVisibility(View.INVISIBLE);
            }
            manager.countdown = Observable.intervalRange(0L, 3L, 1L, 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .doOnComplete(new ServiceTask(1, manager)).subscribe();
        } else {
            if (text != null) {
                text.setVisibility(View.VISIBLE);
            }
            if (text != null) {
                text.setText(R.string.skip);
            }
        }
    }

    public final ProgressAnimator getAnimator() {
        return (ProgressAnimator) this.animator.getValue();
    }

    public final WindowManager getWindowManager() {
        return (WindowManager) this.windowManager.getValue();
    }

    /**
     * Whatever the DatabaseTask source emits on the single-thread scheduler is delivered on the
     * main thread to HeadsUpTask option 0, so the window removal runs on the main thread.
     */
    public final void scheduleHide() {
        (Observable.create(new DatabaseTask(2)).subscribeOn(Schedulers.single())).observeOn(AndroidSchedulers.mainThread()).subscribe(new Function1Consumer(new HeadsUpTask(this, 0), 19));

    }

    /* 注册 */
    public final synchronized void registerStepListener() {
        try {
            // Nothing is registered while health_heads_up_enable is off. The flag stays false, so
            // a later call can still register once the setting is on.
            if (!ResourceHolder.getInstance().getPrefBoolean("health_heads_up_enable")) {
                AppUsageUtils.logDebug(this, "health 抬头 未开启");
            } else if (this.stepListenerRegistered) {
                AppUsageUtils.logDebug(this, "已经 registerStepListener");
            } else {
                AppUsageUtils.logDebug(this, "registerStepListener");
                SensorManager sensorManager = (SensorManager) this.sensorManager.getValue();
                if (sensorManager != null) {
                    sensorManager.registerListener(this.stepListener, ((SensorManager) this.sensorManager.getValue()) != null ? ((SensorManager) this.sensorManager.getValue()).getDefaultSensor(19) : null, 3);
                }

                // The flag is set even when no SensorManager is available, so later calls do not
                // retry until unregisterStepListener clears it.
                this.stepListenerRegistered = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final synchronized void unregisterStepListener() {
        try {
            // The hide is scheduled before the registration check, so every hide call takes a
            // shown window down even when no listener was registered.
            scheduleHide();
            if (!this.stepListenerRegistered) {
                AppUsageUtils.logDebug(this, "已经 unregisterStepListener");
            } else {
                AppUsageUtils.logDebug(this, "unregisterStepListener");
                SensorManager sensorManager = (SensorManager) this.sensorManager.getValue();
                if (sensorManager != null) {
                    sensorManager.unregisterListener(this.stepListener);
                }

                this.stepListenerRegistered = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Health mode is running: watch the step counter, so walking during a use period brings up the
     * heads-up reminder (only when health_heads_up_enable is on; see registerStepListener).
     */
    public final void show() {
        registerStepListener();
    }

    /** Health mode paused or stopped: stop watching steps and take a shown reminder down. */
    public final void hide() {
        unregisterStepListener();
    }
}
