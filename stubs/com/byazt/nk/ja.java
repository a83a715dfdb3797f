package com.byazt.nk;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * Wraps a raw value array so it can be read as a ValueSet.
 */
public final class ja {
    private final SparseArray<Object> values;

    private ja(SparseArray<Object> values) {
        this.values = values;
    }

    public static ja yn(SparseArray<Object> values) {
        return new ja(values);
    }

    public ValueSet dh() {
        return new ValueSet(values);
    }
}
