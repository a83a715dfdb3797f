package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK's splash ad callback. In this build no ad is ever shown, so only
 * onNoAD is ever called.
 */
public interface SplashADListener {
    void onADClicked();

    void onADDismissed();

    void onADExposure();

    void onADLoaded(long expireTimestamp);

    void onADPresent();

    void onADTick(long millisUntilFinished);

    void onNoAD(AdError error);
}
