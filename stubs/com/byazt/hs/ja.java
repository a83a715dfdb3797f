package com.byazt.hs;

import android.app.Dialog;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * Download dialog with six buttons; its listener is told which button was pressed.
 */
public final class ja {
    private ja() {
    }

    /** The dialog's button callbacks. */
    public interface yn {
        void yn(Dialog dialog);
        void dh(Dialog dialog);
        void ja(Dialog dialog);
        void l(Dialog dialog);
        void r(Dialog dialog);
        void u(Dialog dialog);
    }
}
