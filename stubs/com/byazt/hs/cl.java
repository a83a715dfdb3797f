package com.byazt.hs;

import android.app.Dialog;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * Dialog closed by its only button; its listener is told which button was pressed.
 */
public final class cl {
    private cl() {
    }

    /** The dialog's button callbacks. */
    public interface yn {
        void yn(Dialog dialog);
    }
}
