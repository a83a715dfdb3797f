package com.byazt.icg;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * Starts an activity, from a non-activity context in a new task.
 */
public final class dh {
    private dh() {
    }

    public static void yn(Context context, Intent intent, Object callback) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
