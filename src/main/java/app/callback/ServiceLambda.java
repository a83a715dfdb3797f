/*
 * Re-lays out one overlay window when a configuration-change broadcast arrives. The window is
 * picked by the kind and owner given at construction. onReceive casts the owner to that kind's
 * manager class. While the owner's root view is still attached, it does one of three things:
 * rebuilds the layout params and updates the window, stretches a full-screen window to the
 * display's real height, or posts a repositioning task to the widget's handler. Any exception
 * inside onReceive is caught and printed, so none reaches the broadcast dispatcher.
 */
package app.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

import app.health.FloatingWidget;
import app.health.HealthHeadsUpWindowManager;
import app.health.HealthTipsManager;
import app.health.OverlayLockManager;
import app.health.OverlayRunnable;

/**
 * The configuration-change receiver of an overlay window, chosen by kind: 2 the heads-up reminder
 * (HealthHeadsUpWindowManager), 3 the rest overlay (HealthTipsManager), 4 the floating usage
 * widget (FloatingWidget), 5 the limit lock overlay (OverlayLockManager). After a rotation the
 * full-screen overlays take the new display height and the floating widget snaps to the nearer
 * edge of the new width.
 */
public final class ServiceLambda extends BroadcastReceiver {
    /**
     * Picks the branch of onReceive: 2, 3 and 5 have their own cases, and any other value, 4
     * included, is handled as the floating widget.
     */
    public final int kind;
    /**
     * Cast on every broadcast to the manager class that kind selects.
     */
    public final Object owner;

    public ServiceLambda(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            switch (kind) {
                case 2: {
                    HealthHeadsUpWindowManager manager = (HealthHeadsUpWindowManager) owner;
                    // A removed or never-shown window has a detached root view, and
                    // updateViewLayout on such a view throws, so it is skipped.
                    if (isAttached(manager.rootView)) {
                        // initLayout refills manager.layoutParams for the new configuration first,
                        // because the update on the next line pushes those params to the window.
                        HealthHeadsUpWindowManager.initLayout(manager);
                        manager.getWindowManager().updateViewLayout(manager.rootView, manager.layoutParams);
                    }
                    break;
                }
                case 3: {
                    HealthTipsManager manager = (HealthTipsManager) owner;
                    fitScreenHeight(manager.getWindowManager(), manager.rootView, manager.layoutParams);
                    break;
                }
                case 5: {
                    OverlayLockManager manager = (OverlayLockManager) owner;
                    fitScreenHeight(manager.getWindowManager(), manager.rootView, manager.layoutParams);
                    break;
                }
                // Every kind other than 2, 3 and 5 lands here, and the repositioning runs later on
                // the widget's handler rather than inside the broadcast.
                default: {
                    FloatingWidget widget = (FloatingWidget) owner;
                    if (isAttached(widget.rootView)) {
                        widget.handler.post(new OverlayRunnable(widget, 2));
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A full-screen window shown again at the screen's whole height (it changes on rotation). */
    private static void fitScreenHeight(WindowManager windowManager, View view, WindowManager.LayoutParams params) {
        // Null params or a detached view leave the window untouched. getRealSize counts the system
        // bars: a 1080x2340 portrait display rotated to landscape gives size.y 1080, so the window
        // height becomes 1080.
        if (isAttached(view) && params != null) {
            Point size = new Point();
            windowManager.getDefaultDisplay().getRealSize(size);
            params.height = size.y;
            windowManager.updateViewLayout(view, params);
        }
    }

    private static boolean isAttached(View view) {
        return view != null && view.isAttachedToWindow();
    }
}
