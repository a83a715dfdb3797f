/*
 * Joins Material's bar to TransientBarManager through one Callback object. The bar holds that
 * object strongly and the manager's record holds it weakly, so the record lets go once the bar is
 * gone. The manager calls show, which applies duration and shows the bar. The bar's own shown and
 * dismissed events are fed back to the manager, which then starts the timeout or moves on to the
 * waiting bar.
 */
package transientbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * A snackbar-like message bar at the bottom of a view (Material's Snackbar, under a made-up name):
 * Material's BaseTransientBottomBar shows and animates it; {@link TransientBarManager} decides when
 * it is shown and for how long (duration in ms, -1 short, 0 long, -2 until dismissed).
 */
public class TransientBar extends BaseTransientBottomBar<TransientBar> {
    /** The two theme attributes that style a bar's content (action button, then text). */
    public static final int[] CONTENT_STYLE_ATTRS = {
            com.google.android.material.R.attr.snackbarButtonStyle,
            com.google.android.material.R.attr.snackbarTextViewStyle
    };

    /** The bar's own layout; its first child is the content. */
    public final ViewGroup barView;
    public final AccessibilityManager accessibilityManager;
    /** How the manager tells this bar to show or to go away. */
    public final TransientBarManager.Callback managerCallback;
    public int duration;
    public boolean hasAction;

    public TransientBar(Context context, ViewGroup parent, View content,
                        com.google.android.material.snackbar.ContentViewCallback contentViewCallback) {
        super(context, parent, content, contentViewCallback);
        // view is the base class's bar layout, already built by the super constructor.
        this.barView = view;
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        this.managerCallback = new TransientBarManager.Callback() {
            @Override
            public void show() {
                TransientBar.this.showNow();
            }

            @Override
            public void dismiss(int event) {
                TransientBar.this.dispatchDismiss(event);
            }
        };
        // Registered at construction so every show and dismiss of this bar reports back; the
        // manager ignores reports from a bar that is not its current one.
        addCallback(new BaseCallback<TransientBar>() {
            @Override
            public void onShown(TransientBar bar) {
                TransientBarManager.getInstance().onShown(managerCallback);
            }

            @Override
            public void onDismissed(TransientBar bar, int event) {
                TransientBarManager.getInstance().onDismissed(managerCallback);
            }
        });
    }

    /**
     * duration is copied into the base class only here, so a value set before the manager calls
     * show still takes effect.
     */
    private void showNow() {
        setDuration(duration);
        super.show();
    }

    /** Hides the bar, telling its callbacks why (event, e.g. 1 for its action). */
    @Override
    public void dispatchDismiss(int event) {
        super.dispatchDismiss(event);
    }
}
