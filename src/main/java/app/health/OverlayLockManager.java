/*
 * Manages the full-screen overlay window used by the app-limitation code. initView builds the
 * inflated dialog binding, or reuses it, and prepares new window parameters. hide removes the
 * window and releases the binding and receiver. refreshOverlay runs a background database task and
 * delivers its result on the main thread to an action tied to this manager. The window manager,
 * filter, receiver and animator are created lazily on first use. showing, rootView, binding and
 * layoutParams are shared state, and initView and hide both lock on the manager, so they never run
 * at the same time.
 */
package app.health;

import com.w.appusage.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.usage.ui.ActionFunction;
import app.widget.Function1Consumer;
import app.usage2.ProgressAnimator;
import app.util.InputMethodLeakFixer;
import app.compat.ResourceHolder;
import app.result.SynchronizedLazy;
import app.ui.list.DatabaseTask;
import intrinsics.KotlinIntrinsics;
import app.binding.DialogBinding;
import app.theme.ThemedContext;
import com.w.appusage.ui.service.LimitationNotifier;
import com.w.appusage.ui.service.LimitationService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;

public final class OverlayLockManager {
    
    /**
     * Cleared by hide before the view is removed; the parent check in hide also catches a view
     * that is still attached after this flag went false.
     */
    public boolean showing;
    public FrameLayout rootView;
    public WindowManager.LayoutParams layoutParams;
    public DialogBinding binding;

    public final Context context;
    public final SynchronizedLazy windowManager;
    public final SynchronizedLazy intentFilter;
    public final SynchronizedLazy receiver;
    public final SynchronizedLazy helper;

    public static OverlayLockManager instance;

    public OverlayLockManager(Context mContext) {
        KotlinIntrinsics.checkNotNullParameter(mContext, "mContext");
        context = mContext;
        // LazyWindowManagerProvider kinds 0 and 1 supply the values later cast to WindowManager
        // and BroadcastReceiver. The filter and animator come from ComponentFactory kinds 13 and
        // 12, a configuration-change filter and a ProgressAnimator.
        windowManager = com.bumptech.glide.d_2.t(new LazyWindowManagerProvider(this, 0));
        intentFilter = com.bumptech.glide.d_2.t(ComponentFactory.FILTER_D);
        receiver = com.bumptech.glide.d_2.t(new LazyWindowManagerProvider(this, 1));
        helper = com.bumptech.glide.d_2.t(ComponentFactory.HELPER_C);
    }

    /**
     * Removing the view, dropping the binding and unregistering the receiver happen together, so a
     * later initView inflates a fresh binding. unregisterReceiver throws if the receiver is not
     * registered, so the receiver must be registered whenever the view is attached.
     */
    public static final void hide(OverlayLockManager manager) {
        synchronized (manager) {
            // Checking the parent as well covers a root view that is still attached after
            // showing was cleared.
            if (manager.showing || (manager.rootView != null && manager.rootView.getParent() != null)) {
                // A running animation is cancelled before its view is removed from the window.
                if (manager.getAnimator().isRunning()) {
                    manager.getAnimator().cancel();
                }
                manager.showing = false;
                manager.getWindowManager().removeView(manager.rootView);
                manager.rootView = null;
                manager.binding = null;
                InputMethodLeakFixer.instance.clearInputMethodReferences(manager.context);
                manager.context.unregisterReceiver((BroadcastReceiver) manager.receiver.getValue());
            }
        }
    }

    public static final void initView(OverlayLockManager manager) {
        synchronized (manager) {
            // The binding is built once and reused until hide clears it; the window parameters are
            // rebuilt on every call.
            if (manager.binding == null) {
                Context context = manager.context;
                KotlinIntrinsics.checkNotNullParameter(context, "context");
                int prefInt = ResourceHolder.getInstance().getPrefInt("dark_mode", 2);
                // A dark_mode of 2 keeps the context's own night mode. Any other value replaces
                // the night bits of uiMode, with 0x20 for 1 and 0x10 otherwise, and wraps the
                // context in the tips theme with that configuration.
                if (prefInt != 2) {
                    Configuration configuration = new Configuration(context.getResources().getConfiguration());
                    configuration.uiMode = (prefInt == 1) ? (configuration.uiMode & (~Configuration.UI_MODE_NIGHT_MASK)) | 0x20 : (configuration.uiMode & (~Configuration.UI_MODE_NIGHT_MASK)) | 0x10;
                    int themeResId = R.style.ThemeOverlay_Tips;
                    ThemedContext themedContext = new ThemedContext(context, themeResId);
                    themedContext.applyOverrideConfiguration(configuration);
                    context = themedContext;
                }
                LayoutInflater from = LayoutInflater.from(context);
                manager.binding = DialogBinding.inflate(from);
                manager.rootView = (FrameLayout) manager.binding.root;
            }
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            manager.layoutParams = layoutParams;
            layoutParams.alpha = 0.99f;
            // -3 is PixelFormat.TRANSLUCENT, so the overlay can have see-through areas.
            layoutParams.format = -3;
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            
            WindowManager.LayoutParams params = manager.layoutParams;
            KotlinIntrinsics.checkNotNull(params);
            params.x = 0;
            
            WindowManager.LayoutParams params2 = manager.layoutParams;
            KotlinIntrinsics.checkNotNull(params2);
            params2.y = 0;
            
            // From API 26, apps must use TYPE_APPLICATION_OVERLAY for windows over other apps;
            // older releases use TYPE_PHONE.
            int type = (Build.VERSION.SDK_INT >= 26) ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            
            WindowManager.LayoutParams params3 = manager.layoutParams;
            KotlinIntrinsics.checkNotNull(params3);
            params3.type = type;
            
            // The window may extend past the screen decorations and hides the status bar. No focus
            // or touch flags are set, so those keep their defaults.
            int flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | 
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | 
                        WindowManager.LayoutParams.FLAG_FULLSCREEN;
            
            WindowManager.LayoutParams params4 = manager.layoutParams;
            KotlinIntrinsics.checkNotNull(params4);
            params4.flags = flags;
            
            WindowManager.LayoutParams params5 = manager.layoutParams;
            KotlinIntrinsics.checkNotNull(params5);
            params5.width = ViewGroup.LayoutParams.MATCH_PARENT;
            
            Display display = manager.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            // The height comes from the real display size, which includes the system bar areas, so
            // the overlay covers the whole physical screen.
            display.getRealSize(size);
            
            WindowManager.LayoutParams params6 = manager.layoutParams;
            KotlinIntrinsics.checkNotNull(params6);
            params6.height = size.y;
            
            DialogBinding closeBinding = manager.binding;
            if (closeBinding != null) {
                TextView closeBtn = closeBinding.closeButton;
                if (closeBtn != null) {
                    // The close button uses LimitationClickListener action 0; the tips view below
                    // uses action 1.
                    closeBtn.setOnClickListener(new LimitationClickListener(manager, 0));
                }
            }
            
            // return_home_tips defaults to 1. Only then is the tips view shown and made clickable;
            // any other value leaves it as inflated.
            if (ResourceHolder.getInstance().getPrefInt("return_home_tips", 1) == 1) {
                DialogBinding tipsBinding = manager.binding;
                TextView tips;
                if (tipsBinding != null) {
                    tips = tipsBinding.tipsView;
                } else {
                    tips = null;
                }
                if (tips != null) {
                    tips.setVisibility(View.VISIBLE);
                }
                
                DialogBinding listenerBinding = manager.binding;
                if (listenerBinding != null) {
                    TextView tipsView = listenerBinding.tipsView;
                    if (tipsView != null) {
                        tipsView.setOnClickListener(new LimitationClickListener(manager, 1));
                    }
                }
            }
        }
    }

    /**
     * Reports whether the package's group has used up today's skips. It takes the first group in
     * activeLimits that lists the package and counts its skips as 0 if they were taken on another
     * day or marked 100, then compares the count with limitation_max_skip_times (default 3).
     * Example: with a maximum of 3, three skips today give true, and three skips dated yesterday
     * give false. A maximum of 0 or less, or a package in no group, gives false.
     */
    public static final boolean isSkipUnavailable(OverlayLockManager manager, String packageName) {
        Object defaultValue = 3;
        int maxSkipTimes = ResourceHolder.getInstance().getPrefInt("limitation_max_skip_times", ((Integer) defaultValue).intValue());
        
        if (maxSkipTimes <= 0) {
            return false;
        }
        
        Iterable groups = LimitationService.activeLimits;
        KotlinIntrinsics.checkNotNullExpressionValue(groups, "getLimitationMap(...)");
        
        LimitationAppGroup matched = null;
        for (LimitationAppGroup group : (Iterable<LimitationAppGroup>) groups) {
            Iterator appIter = group.apps.iterator();
            while (appIter.hasNext()) {
                LimitationApp da = (LimitationApp) appIter.next();
                if (KotlinIntrinsics.areEqual(da.app, packageName)) {
                    matched = group;
                    break;
                }
            }
            if (matched != null) {
                break;
            }
        }
        
        if (matched == null) {
            return false;
        }
        
        int skipTimes = matched.skipTimes;
        LimitationNotifier lazyLimits = LimitationService.settings;
        // 100 is the value SkipLockAction stores when skips have no limit, so it counts as no
        // skips used.
        if (skipTimes == 100) {
            skipTimes = 0;
        }
        
        boolean sameDay = LimitationNotifier.isSameDay(matched.skipDate, System.currentTimeMillis());
        int usedSkipTimes = !sameDay ? 0 : skipTimes;
        
        return usedSkipTimes >= maxSkipTimes;
    }

    public final ProgressAnimator getAnimator() {
        return (ProgressAnimator) helper.getValue();
    }

    public final WindowManager getWindowManager() {
        return (WindowManager) windowManager.getValue();
    }

    public final void refreshOverlay(boolean force) {
        // DatabaseTask 10 runs on the single-thread scheduler, and its result reaches
        // ActionFunction, carrying the force flag, on the main thread through Function1Consumer
        // kind 29.
        Observable obs = Observable.create(new DatabaseTask(10))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
        
        ActionFunction action = new ActionFunction(this, force);
        obs.subscribe(new Function1Consumer(action, 29));
    }
}
