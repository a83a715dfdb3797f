package com.byazt.nf;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * The SDK's settings holder: keeps the bridge function the host registered, if any. Nothing is
 * registered in this build.
 */
public final class gv {
    private static final gv INSTANCE = new gv();
    private Function<SparseArray<Object>, Object> bridge;

    private gv() {
    }

    public static gv v() {
        return INSTANCE;
    }

    public Function<SparseArray<Object>, Object> em() {
        return bridge;
    }
}
