package com.byazt.hs;

import android.app.Dialog;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * Retry dialog (confirm, retry, cancel); its listener is told which button was pressed.
 */
public final class l_2 {
    private l_2() {
    }

    /** The dialog's button callbacks. */
    public interface yn {
        void yn(Dialog dialog);
        void dh(Dialog dialog);
        void ja(Dialog dialog);
    }
}
