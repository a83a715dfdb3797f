package com.byazt.hs;

import android.app.Dialog;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * Yes/no dialog; its listener is told which button was pressed.
 */
public final class s_2 {
    private s_2() {
    }

    /** The dialog's button callbacks. */
    public interface yn {
        void onClickYes(Dialog dialog);
        void onClickNo(Dialog dialog);
    }
}
