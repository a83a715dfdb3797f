package app.health;

import S4.LambdaBase;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import functions.ChoiceCallback;

/**
 * The lazy parts of the overlay lock: kind 0 gives the window manager, kind 1 the receiver of
 * configuration changes (a rotation redraws the overlay for the new screen size).
 */
public final class AppStoreHolder extends LambdaBase implements ChoiceCallback {
    public final OverlayLockManager manager;
    public final int kind;

    public AppStoreHolder(OverlayLockManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return manager.context.getSystemService(Context.WINDOW_SERVICE);
        }
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                manager.refreshOverlay(true);
            }
        };
    }
}
