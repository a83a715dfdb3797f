/*
 * Runs one of two deferred screen actions, chosen by kind, when the posted Runnable fires. The
 * target is the screen the action belongs to and is cast according to kind.
 */
package delay;

import android.view.View;

import com.w.appusage.ui.ExAppListActivity;
import com.w.appusage.ui.SplashActivity2;

/**
 * Work posted to a view of a screen. Kind 5 (app list): the first load has had time to show, so
 * the refresh spinner stops. Kind 8 (splash, on every window focus): the splash covers the whole
 * screen, system bars hidden until the user swipes them in.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only kind 5 casts target to the app list. Every other kind falls through to the splash
        // branch, so for those kinds target must be a SplashActivity2.
        if (kind == 5) {
            ExAppListActivity activity = (ExAppListActivity) target;
            // The screen may have finished, or not yet set its binding, by the time the post runs;
            // either case skips the call.
            if (!activity.isFinishing() && activity.binding != null) {
                activity.binding.refreshLayout.setRefreshing(false);
            }
            return;
        }
        SplashActivity2 splash = (SplashActivity2) target;
        if (splash.isFinishing()) {
            return;
        }
        // The sticky immersive flags hide both bars and lay content out behind them. Content keeps
        // its size when the user swipes the bars back in.
        splash.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
