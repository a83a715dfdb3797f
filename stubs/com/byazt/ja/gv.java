package com.byazt.ja;

import android.util.Log;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * Reports the outcome of a confirmation dialog; in this build it is only logged.
 */
public final class gv {
    private gv() {
    }

    public static void yn(String key) {
        Log.d("AdSdkStub", "dialog confirmed: " + key);
    }

    public static void yn(String key, String value) {
        Log.d("AdSdkStub", "dialog answered: " + key + " = " + value);
    }
}
