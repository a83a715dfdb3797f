package com.byazt.hs;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * A plain dialog the SDK keeps to show again after a retry.
 */
public class gv extends Dialog {
    public gv(Context context) {
        super(context);
    }
}
