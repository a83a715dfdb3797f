package com.byazt.di;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * Facts about an ad model. There are no ad models in this build, so none is an interstitial
 * video ad.
 */
public final class pb {
    public static boolean ja(Object adModel) {
        return false;
    }
}
