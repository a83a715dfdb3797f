package com.byazt.nf;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * Counts the SDK's settings reloads.
 */
public final class g_2 {
    private static int reloads;

    private g_2() {
    }

    public static synchronized void s() {
        reloads++;
    }
}
