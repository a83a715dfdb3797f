package com.byazt.cd;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * Told whether the SDK's settings say ads are enabled.
 */
public interface u_2 {
    void yn(boolean enabled);
}
