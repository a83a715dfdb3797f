package com.byazt.ele;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * A page action request; its listener hears that it was accepted, cancelled or failed.
 */
public final class dh {
    private dh() {
    }

    /** Callbacks of a page action. */
    public interface yn {
        void yn();

        void dh();

        void yn(int code, String message, boolean flag);
    }
}
