package com.byazt.gzv;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * A named background task.
 */
public abstract class n_2 implements Runnable {
    public final String name;

    public n_2(String name) {
        this.name = name;
    }
}
