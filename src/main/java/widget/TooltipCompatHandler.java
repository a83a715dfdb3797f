/*
 * Shows a text tooltip in a PopupWindow above an anchor view. The constructor takes over the
 * anchor's long-click and hover listeners: a long click shows at once, while hover moves schedule
 * a show that fires only once the pointer rests for the long-press timeout. Two statics coordinate
 * all instances, so starting another tooltip cancels the waiting one and dismisses the visible
 * one. A posted hide timer, a hover exit or the anchor's detach calls hide(), which clears each
 * static only where it points at this handler.
 */
package widget;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Tooltips below API 26 (like AppCompat's TooltipCompatHandler, which AppCompat keeps to itself):
 * a long click, or a hover that rests on the anchor, shows the text in a small popup above the
 * anchor; leaving the anchor or a few seconds hide it. At most one tooltip shows at a time
 * (currentHandler), and at most one waits to show (pendingHandler).
 */
public final class TooltipCompatHandler implements View.OnLongClickListener, View.OnHoverListener,
        View.OnAttachStateChangeListener {
    private static final long LONG_CLICK_HIDE_TIMEOUT_MS = 2500;
    private static final long HOVER_HIDE_TIMEOUT_MS = 15000;

    /** The handler whose tooltip waits to show. */
    public static TooltipCompatHandler pendingHandler;
    /** The handler whose tooltip shows. */
    public static TooltipCompatHandler currentHandler;

    public final View anchorView;
    public final CharSequence tooltipText;
    /**
     * Posted by setPendingHandler, so a tooltip that appears after a hover wait gets the long
     * hover timeout.
     */
    private final Runnable showRunnable = () -> show(false);
    private final Runnable hideRunnable = this::hide;
    private PopupWindow popup;

    public TooltipCompatHandler(CharSequence tooltipText, View anchorView) {
        this.anchorView = anchorView;
        this.tooltipText = tooltipText;
        // Replaces any listeners the anchor already had; setOnLongClickListener also makes the
        // view long-clickable.
        anchorView.setOnLongClickListener(this);
        anchorView.setOnHoverListener(this);
    }

    /** Makes {@code handler} the one that waits to show, cancelling the previous one. */
    private static void setPendingHandler(TooltipCompatHandler handler) {
        if (pendingHandler != null) {
            // Each call cancels the previous delayed show, so repeated hover moves keep pushing
            // the show back until the pointer stays still for the whole timeout.
            pendingHandler.anchorView.removeCallbacks(pendingHandler.showRunnable);
        }
        pendingHandler = handler;
        if (handler != null) {
            handler.anchorView.postDelayed(handler.showRunnable, ViewConfiguration.getLongPressTimeout());
        }
    }

    /** Makes {@code handler} the one that shows, hiding the tooltip that showed before. */
    public static void setCurrentHandler(TooltipCompatHandler handler) {
        if (currentHandler != null && currentHandler != handler) {
            currentHandler.dismissPopup();
        }
        currentHandler = handler;
    }

    @Override
    public boolean onLongClick(View v) {
        show(true);
        return true;
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_HOVER_MOVE:
                // No show is scheduled while this tooltip is already up or the anchor is disabled.
                if (popup == null && anchorView.isEnabled()) {
                    setPendingHandler(this);
                }
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                hide();
                break;
            default:
                break;
        }
        return false;
    }

    private void show(boolean fromTouch) {
        // A popup needs the anchor's window, so a show posted before the anchor was detached is
        // dropped here.
        if (!anchorView.isAttachedToWindow()) {
            return;
        }
        setPendingHandler(null);
        setCurrentHandler(this);
        // Drops this handler's own earlier popup, as when a long click comes while the hover
        // tooltip is up; it also removes the attach listener, so the add below never registers
        // twice.
        dismissPopup();
        TextView text = new TextView(anchorView.getContext());
        text.setText(tooltipText);
        int padding = (int) (8 * anchorView.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        text.setBackgroundColor(0xE6616161);
        text.setTextColor(0xFFFFFFFF);
        popup = new PopupWindow(text, View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popup.setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        // measure(0, 0) passes an UNSPECIFIED spec both ways, giving the text's natural size so it
        // can be centred before the popup lays it out.
        text.measure(0, 0);
        // Example: at density 2 the padding is 16 px. With an anchor at x 100, y 500 that is 200
        // wide and text of 120 x 40, the popup goes to x 100 + 40 = 140 and y 500 - 40 - 16 = 444,
        // centred just above the anchor.
        popup.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                location[0] + (anchorView.getWidth() - text.getMeasuredWidth()) / 2,
                location[1] - text.getMeasuredHeight() - padding);
        anchorView.addOnAttachStateChangeListener(this);
        // Clearing first keeps a single hide timer; a long click hides after 2.5 s and a hover
        // show after 15 s.
        anchorView.removeCallbacks(hideRunnable);
        anchorView.postDelayed(hideRunnable, fromTouch ? LONG_CLICK_HIDE_TIMEOUT_MS : HOVER_HIDE_TIMEOUT_MS);
    }

    /** Hides this tooltip, or stops it from showing. */
    public void hide() {
        if (currentHandler == this) {
            currentHandler = null;
            dismissPopup();
        }
        if (pendingHandler == this) {
            setPendingHandler(null);
        }
        anchorView.removeCallbacks(hideRunnable);
    }

    private void dismissPopup() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
            anchorView.removeOnAttachStateChangeListener(this);
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        hide();
    }
}
