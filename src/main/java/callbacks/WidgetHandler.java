/*
 * Runs on the main looper whatever thread creates it, so the slide animation starts on the UI
 * thread. It ignores messages other than 10010, owners that are not a FloatingWidget, and an obj
 * that is not an Integer.
 */
package callbacks;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.health.FloatingWidget;

/**
 * The floating widget's main-thread handler: message 10010 carries the x the widget slides to
 * (the nearer screen edge after a drag or a rotation).
 */
public final class WidgetHandler extends Handler {
    public final Object owner;

    public WidgetHandler(int kind, Object owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 10010 && owner instanceof FloatingWidget && msg.obj instanceof Integer) {
            FloatingWidget.animateToX((FloatingWidget) owner, (Integer) msg.obj);
        }
    }
}
