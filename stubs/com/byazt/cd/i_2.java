package com.byazt.cd;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * Holds the settings listener the SDK registered; none is registered in this build.
 */
public final class i_2 {
    private static u_2 listener;

    private i_2() {
    }

    public static u_2 u() {
        return listener;
    }
}
