package Q3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.usage.ui.CleanupTask;

/**
 * Refreshes the home-screen usage widgets when the user unlocks the phone (USER_PRESENT). It is
 * registered once, at runtime, by the widget providers; initialized records that.
 */
public final class UserPresentReceiver extends BroadcastReceiver {

    public static boolean initialized;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            new CleanupTask(1).run();
        }
    }
}
