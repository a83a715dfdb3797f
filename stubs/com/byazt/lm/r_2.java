package com.byazt.lm;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * Callback of a dialog's confirm button, with or without an entered value.
 */
public abstract class r_2 {
    public abstract void yn();

    public abstract void yn(String value);
}
