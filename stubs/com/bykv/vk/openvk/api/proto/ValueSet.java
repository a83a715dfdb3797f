package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

/**
 * Stand-in for the Pangle ad SDK's keyed value bundle: values stored under int keys, read back
 * by type. Missing keys read as 0, "", false or null.
 */
public final class ValueSet {
    private final SparseArray<Object> values;

    public ValueSet(SparseArray<Object> values) {
        this.values = values != null ? values : new SparseArray<Object>();
    }

    public boolean isEmpty() {
        return values.size() == 0;
    }

    public int intValue(int key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public String stringValue(int key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : "";
    }

    public boolean booleanValue(int key) {
        Object value = values.get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public <T> T objectValue(int key, Class<T> type) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
