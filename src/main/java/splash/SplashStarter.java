/*
 * Launches the splash activity on top of the calling activity without a transition animation.
 */
package splash;

import android.app.Activity;
import android.content.Intent;

import com.w.appusage.ui.SplashActivity2;

/**
 * Puts the splash screen on top of the given activity; the splash only finishes itself, so the
 * caller is shown again afterwards.
 */
public final class SplashStarter {
    private SplashStarter() {
    }

    public static void showActivity(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity2.class);
        activity.startActivity(intent);
        // Passing 0 for both animations turns off the transition, so the splash appears at once.
        // This call has to come right after startActivity.
        activity.overridePendingTransition(0, 0);
    }
}
