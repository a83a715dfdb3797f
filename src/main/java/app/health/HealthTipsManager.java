/*
 * Builds a full-screen overlay view with a message and a skip button, caps skips per day, and runs
 * a per-second countdown that can also set an exact alarm. show inflates the binding once, then on
 * every call rebuilds the window layout params and fills in the texts. updateSkipButton reads the
 * inflated binding together with skipDate and skipCount, so it does nothing until show has run.
 * startCountdown replaces any earlier countdown: it cancels and re-sets the alarm, then swaps
 * countdownDisposable for a new ticker. show and startCountdown lock the same monitor (the
 * manager), so the two never interleave.
 */
package app.health;

import com.w.appusage.R;

import app.compat.ResourceHolder;
import app.databinding.HeadsUpBinding;
import app.result.SynchronizedLazy;
import intrinsics.KotlinIntrinsics;
import app.ui.list.DatabaseTask;
import app.ui.list.ViewClickHandler;
import app.usage.ui.ChartUpdateAction;
import app.usage2.ProgressAnimator;
import app.theme.ThemedContext;
import app.wallpaper.WallpaperHelper;
import app.widget.Function1Consumer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class HealthTipsManager {
    public static HealthTipsManager instance;
    public final Context context;
    public final SynchronizedLazy windowManagerLazy;
    public final SynchronizedLazy defaultLazy;
    public final SynchronizedLazy auxLazy;
    public final SynchronizedLazy repositoryLazy;
    public final SynchronizedLazy pendingIntentLazy;
    public final SynchronizedLazy alarmManagerLazy;
    /**
     * Key of the day of the last recorded skip, loaded from skip_health_skip_date; it is compared
     * with the year-month-day key that updateSkipButton builds.
     */
    public String skipDate;
    /**
     * Skips counted on skipDate, loaded from skip_health_skip_times and checked against
     * skip_limitation_times minus one.
     */
    public int skipCount;
    public HeadsUpBinding binding;
    public boolean isShowing;
    /**
     * Held so the next startCountdown can dispose the running ticker before it starts another.
     */
    public Disposable countdownDisposable;
    /**
     * Rebuilt on every show call rather than reused.
     */
    public WindowManager.LayoutParams layoutParams;
    public FrameLayout rootView;
    /** Seconds left of the running rest countdown, set on each tick (ChartUpdateAction). */
    public long remainingSeconds;

    public HealthTipsManager(Context context) {
        this.context = context;
        // All six holders come from the same factory call and are read through getValue():
        // windowManagerLazy as the WindowManager, repositoryLazy as the ProgressAnimator, and the
        // last two as the AlarmManager and PendingIntent in startCountdown.
        windowManagerLazy = com.bumptech.glide.d_2.t(new RefreshEvent(this, 1));
        defaultLazy = com.bumptech.glide.d_2.t(ComponentFactory.FILTER_B);
        auxLazy = com.bumptech.glide.d_2.t(new RefreshEvent(this, 4));
        repositoryLazy = com.bumptech.glide.d_2.t(ComponentFactory.HELPER_B);
        // Skip state is read from preferences only here; after this, updateSkipButton compares
        // against these fields and not against the preferences.
        ResourceHolder hdr = ResourceHolder.getInstance();
        this.skipDate = hdr.getPrefStringOr("skip_health_skip_date", "");
        this.skipCount = hdr.getPrefInt("skip_health_skip_times", 0);
        pendingIntentLazy = com.bumptech.glide.d_2.t(new RefreshEvent(this, 2));
        alarmManagerLazy = com.bumptech.glide.d_2.t(new RefreshEvent(this, 0));
    }

    public static void show(HealthTipsManager hm) {
        // Locks on the manager itself, which is the monitor that the synchronized startCountdown
        // also uses.
        synchronized (hm) {
            try {
                // The binding is inflated only once, so a dark_mode change after the first show
                // does not re-theme the view; later calls only refresh the params and texts.
                if (hm.binding == null) {
                    Context context = hm.context;
                    Context wrappedContext = context;
                    // dark_mode 2, the default, keeps the system configuration; 1 forces night and
                    // any other value forces day, by replacing only the UI_MODE_NIGHT bits in a
                    // copy of the current Configuration.
                    int darkMode = ResourceHolder.getInstance().getPrefInt("dark_mode", 2);
                    if (darkMode != 2) {
                        Configuration config = new Configuration(context.getResources().getConfiguration());
                        if (darkMode == 1) {
                            config.uiMode = config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK | Configuration.UI_MODE_NIGHT_YES;
                        } else {
                            config.uiMode = config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK | Configuration.UI_MODE_NIGHT_NO;
                        }
                        // The override goes on a wrapping context, so only this inflation sees it
                        // and the manager's own context is unchanged.
                        ThemedContext themedContext = new ThemedContext(context, R.style.ThemeOverlay_Tips);
                        themedContext.applyOverrideConfiguration(config);
                        wrappedContext = themedContext;
                    }
                    hm.binding = HeadsUpBinding.inflate(LayoutInflater.from(wrappedContext));
                    hm.rootView = hm.binding.root;
                }
                hm.layoutParams = new WindowManager.LayoutParams();
                WindowManager.LayoutParams layoutParams = hm.layoutParams;
                layoutParams.alpha = 0.99F;
                layoutParams.format = -3;
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                hm.layoutParams.x = 0;
                hm.layoutParams.y = 0;
                // Apps must use TYPE_APPLICATION_OVERLAY from Android O on; older releases fall
                // back to TYPE_PHONE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    hm.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    hm.layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
                hm.layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
                hm.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                // getRealSize includes the system bar areas, so the overlay height is the full
                // physical height (for example 2400 on a 1080x2400 panel) rather than the smaller
                // usable height.
                Display display = hm.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getRealSize(size);
                hm.layoutParams.height = size.y;
                HeadsUpBinding binding = hm.binding;
                TextView textView;
                if (binding != null) {
                    textView = binding.messageView;
                } else {
                    textView = null;
                }
                if (textView != null) {
                    ResourceHolder holder = ResourceHolder.getInstance();
                    Context appContext = WallpaperHelper.getAppInstance();
                    String defaultMessage = appContext.getString(R.string.health_tips_ui_msg_def);
                    String message = holder.getPrefStringOr("health_tips_ui_msg", defaultMessage);
                    textView.setText(message);
                }
                // The skip label and listener are refreshed on every show, because the daily limit
                // may have been reached since the last time.
                hm.updateSkipButton();
                binding = hm.binding;
                TextView currentTextView;
                if (binding != null) {
                    currentTextView = binding.skipButton;
                } else {
                    currentTextView = null;
                }

                if (currentTextView != null) {
                    int visible = ResourceHolder.getInstance().getPrefInt("skip_health", 1);
                    // The skip button is GONE when the skip_health preference is 0, and visible
                    // otherwise, including by default.
                    currentTextView.setVisibility(visible == 0 ? 8 : 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final ProgressAnimator getRepository() {
        return (ProgressAnimator) this.repositoryLazy.getValue();
    }

    public final WindowManager getWindowManager() {
        return (WindowManager) this.windowManagerLazy.getValue();
    }

    /**
     * DatabaseTask(4) runs on RxJava's single shared background thread, and its result reaches
     * OverlayToggleLambda on the main thread; the subscription is not stored, so it cannot be
     * cancelled from here.
     */
    public final void refreshAsync() {
        Observable observeResult = Observable.create(new DatabaseTask(4)).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
        OverlayToggleLambda action = new OverlayToggleLambda(this, 0);
        observeResult.subscribe(new Function1Consumer(action, 22));
    }

    public final void updateSkipButton() {
        TextView button;
        HeadsUpBinding binding = this.binding;
        if (binding != null) {
            button = binding.skipButton;
        } else {
            button = null;
        }
        if (button != null) {
            // With the default limit of 3, maxSkip is 2, so the button is used up once two skips
            // are recorded today; a limit of 0 or less makes maxSkip negative, and the button is
            // never disabled.
            int maxSkip = ResourceHolder.getInstance().getPrefInt("skip_limitation_times", 3) - 1;
            boolean limitReached = false;
            if (maxSkip >= 0) {
                Calendar calendar = Calendar.getInstance();
                // Calendar.MONTH is zero-based, so the middle part runs from 0 to 11; this key
                // only has to match the one that was stored in skipDate.
                String date = calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.DATE);
                if (KotlinIntrinsics.areEqual(date, this.skipDate) && this.skipCount >= maxSkip) {
                    limitReached = true;
                }
            }
            if (limitReached) {
                button.setText(WallpaperHelper.getAppInstance().getString(R.string.skip_used_up));
                // Removing the listener leaves the used-up label with no action when tapped.
                button.setOnClickListener(null);
            } else {
                button.setText(R.string.skip);
                button.setOnClickListener(new ViewClickHandler(19, this));
            }
        }
    }

    /**
     * Restarting cancels both the pending alarm and the previous ticker while the lock is held, so
     * a second call replaces the first countdown instead of running beside it.
     */
    public final synchronized void startCountdown(long seconds) {
        Disposable disposable;
        // The alarm step is skipped only when both health_finish_vibration and health_finish_ring
        // equal 1; with the defaults of 0, any pending alarm is cancelled and a new exact alarm is
        // set.
        if (ResourceHolder.getInstance().getPrefInt("health_finish_vibration", 0) != 1 || ResourceHolder.getInstance().getPrefInt("health_finish_ring", 0) != 1) {
            ((AlarmManager) this.alarmManagerLazy.getValue()).cancel((PendingIntent) this.pendingIntentLazy.getValue());
            // For seconds = 60 the alarm is due 59000 ms after now on the elapsed-realtime clock,
            // so wall-clock changes do not move it; with seconds = 0 the time is already past.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                VersionCompat.setExactAlarmWhileIdle((AlarmManager) this.alarmManagerLazy.getValue(),
                SystemClock.elapsedRealtime() + seconds * 1000L - 1000L, (PendingIntent) this.pendingIntentLazy.getValue());
            } else {
                ((AlarmManager) this.alarmManagerLazy.getValue()).setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + seconds * 1000L - 1000L, (PendingIntent) this.pendingIntentLazy.getValue());
            }
        }
        disposable = this.countdownDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        // For seconds = 60 this emits 1 through 60, the first at once and the last after 59 s, the
        // same offset as the alarm; onBackpressureDrop discards ticks the main thread cannot take
        // in time.
        Flowable<Long> flowable = Flowable.intervalRange(1L, seconds, 0L, 1L, TimeUnit.SECONDS).onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread());
        ChartUpdateAction action = new ChartUpdateAction(this, seconds, 1);
        // Disposing this handle on a restart also stops the completion action ServiceTask(3, this)
        // from running for the cancelled countdown.
        this.countdownDisposable = flowable.doOnNext(new Function1Consumer(action, 23)).doOnComplete(new ServiceTask(3, this)).subscribe();
    }
}
