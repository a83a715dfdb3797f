package com.byazt.n;

import android.app.Activity;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * Closes the helper activity of a finished permission request.
 */
public final class ja {
    private ja() {
    }

    public static void yn(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
