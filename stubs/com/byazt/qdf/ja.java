package com.byazt.qdf;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * Asks a bridge function for its values (it is given an empty argument array) and reads the
 * answer as a ValueSet; an answer that is no value array reads as empty.
 */
public final class ja {
    private ja() {
    }

    @SuppressWarnings("unchecked")
    public static ValueSet dh(Function<SparseArray<Object>, Object> bridge) {
        Object answer = bridge.apply(new SparseArray<Object>());
        return new ValueSet(answer instanceof SparseArray ? (SparseArray<Object>) answer : null);
    }
}
