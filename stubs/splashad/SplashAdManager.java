package splashad;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the app's manager of the Pangle splash ad. There is no ad SDK in this build, so
 * its initialisation always fails: load calls the failure callback, and the ready callback is
 * never called.
 */
public final class SplashAdManager {
    public static final SplashAdManager instance = new SplashAdManager();

    private SplashAdManager() {
    }

    /**
     * @param onReady  would receive the ad loader once the SDK is up; never called here
     * @param onFailed called when the SDK cannot start
     */
    public void load(Context context, Object onReady, Function0<?> onFailed) {
        if (onFailed != null) {
            onFailed.invoke();
        }
    }
}
