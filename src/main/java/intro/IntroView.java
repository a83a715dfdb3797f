/*
 * Holds the configuration of a one-time toast hint. Callers set fields through the static helpers,
 * then call show. show checks the start flags and the title, records the key in the "intro"
 * preferences and shows the title as a long toast. These records are kept apart from IntroTour's.
 */
package intro;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * A one-time hint on a screen: its title is shown the first time the screen with that view id
 * is opened and never again (remembered in the "intro" preferences).
 */
public final class IntroView {
    public final Activity activity;
    public boolean autoStart;
    public boolean cancelable;
    public boolean highlight;
    /**
     * Set by start; show does nothing unless this or autoStart is true.
     */
    public boolean started;
    public CharSequence title;
    public Object target;
    public String viewId;

    public IntroView(Activity activity) {
        this.activity = activity;
    }

    /** Resets the hint before it is configured. */
    public static void prepare(IntroView view) {
        view.title = null;
        view.target = null;
        view.viewId = null;
    }

    /** Marks the hint to be shown as soon as it is complete. */
    public static void start(IntroView view) {
        view.started = true;
    }

    /** The default look: cancelable by a tap outside. */
    public static void applyDefaults(IntroView view) {
        view.cancelable = true;
    }

    public static void setTitle(IntroView view, String title) {
        view.title = title;
    }

    /** The view the hint points at. */
    public static void setTarget(IntroView view, Object target) {
        view.target = target;
    }

    /** Nothing is left to configure once the title and the target are set. */
    public static void configure(IntroView view) {
        // Can only keep or clear highlight: it stays true only when it was already true and a
        // target is set.
        view.highlight = view.highlight && view.target != null;
    }

    public static void setViewId(IntroView view, String viewId) {
        view.viewId = viewId;
    }

    /** Shows the hint once per view id, when it was started or starts by itself. */
    public final void show() {
        // An empty or null title, or a finishing activity, also prevents the hint.
        if (!(started || autoStart) || TextUtils.isEmpty(title) || activity.isFinishing()) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences("intro", Context.MODE_PRIVATE);
        // Without a viewId the key is the activity class name, so all such hints on one activity
        // class share one record, and only the first shows.
        String key = viewId != null ? viewId : activity.getClass().getName();
        if (prefs.getBoolean(key, false)) {
            return;
        }
        // Marked as seen before the toast, so a hint that fails to show is not retried; apply()
        // writes asynchronously.
        prefs.edit().putBoolean(key, true).apply();
        Toast.makeText(activity, title, Toast.LENGTH_LONG).show();
    }
}
