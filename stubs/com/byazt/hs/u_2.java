package com.byazt.hs;

import android.app.Dialog;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * Dialog that can be dismissed; its listener is told which button was pressed.
 */
public final class u_2 {
    private u_2() {
    }

    /** The dialog's button callbacks. */
    public interface yn {
        void yn(Dialog dialog);
    }
}
