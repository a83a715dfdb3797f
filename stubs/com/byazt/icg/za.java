package com.byazt.icg;

import android.util.Log;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * The SDK's error log.
 */
public final class za {
    private za() {
    }

    public static void dh(String tag, Throwable error) {
        Log.e(tag, "error", error);
    }
}
