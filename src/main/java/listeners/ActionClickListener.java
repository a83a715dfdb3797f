package listeners;

import android.view.View;

import transientbar.TransientBar;

/**
 * Click listener of a transient bar's action button (kind 3, see AppUsageUtils): runs the
 * caller's listener, then dismisses the bar as dismissed by its action (Snackbar's
 * DISMISS_EVENT_ACTION, 1).
 */
public final class ActionClickListener implements View.OnClickListener {
    public static final int DISMISS_EVENT_ACTION = 1;

    public final TransientBar bar;
    public final View.OnClickListener listener;

    public ActionClickListener(int kind, TransientBar bar, View.OnClickListener listener) {
        this.bar = bar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        bar.dispatchDismiss(DISMISS_EVENT_ACTION);
    }
}
