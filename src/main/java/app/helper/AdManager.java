package app.helper;

import android.app.Activity;

import ads.AdLoader;

/**
 * Stand-in for the ad SDK's manager: builds the loader of an activity's ads (a loader that
 * reports "no ad").
 */
public final class AdManager {
    public final AdLoader createAdNative(Activity activity) {
        return new AdLoader();
    }
}
