package com.byazt.tiq;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * The dialog a landing page replaces: told whether it stays and which ad closed it.
 */
public interface u_2 {
    void yn(boolean show);

    void yn(String adId, boolean show);
}
