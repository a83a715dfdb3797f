package com.byazt.ep;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * Result of a permission request: granted, or denied with the permission named.
 */
public interface wq {
    void yn();

    void yn(String deniedPermission);
}
