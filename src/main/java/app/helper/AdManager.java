/*
 * Hands out ad loaders that accept requests and do nothing with them.
 */
package app.helper;

import android.app.Activity;

import ads.AdLoader;

/**
 * Stand-in for the ad SDK's manager: builds the loader of an activity's ads. The SDK is not in
 * this build, so the loader never loads an ad and never calls its listener.
 */
public final class AdManager {
    public final AdLoader createAdNative(Activity activity) {
        // Slot, listener and timeout are all ignored; every loader returned is a no-op.
        return (slot, listener, timeoutMillis) -> {
        };
    }
}
