package com.byazt.ja;

import android.util.Log;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * Reports a download dialog's buttons for a URL; in this build they are only logged.
 */
public final class tv {
    private tv() {
    }

    public static void dh(String url) {
        Log.d("AdSdkStub", "download confirmed: " + url);
    }

    public static void u(String url) {
        Log.d("AdSdkStub", "download cancelled: " + url);
    }

    public static void ja(String url) {
        Log.d("AdSdkStub", "download declined: " + url);
    }
}
