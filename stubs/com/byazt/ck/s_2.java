package com.byazt.ck;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.byazt.ep.wq;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * Keeps the callbacks of pending permission requests by request key and hands each result to its
 * callback once.
 */
public final class s_2 {
    private static final Map<String, wq> pending = new ConcurrentHashMap<>();

    private s_2() {
    }

    /** The request with this key was granted. */
    public static void yn(String key) {
        wq callback = key == null ? null : pending.remove(key);
        if (callback != null) {
            callback.yn();
        }
    }

    /** The request with this key was denied for the given permission. */
    public static void yn(String key, String deniedPermission) {
        wq callback = key == null ? null : pending.remove(key);
        if (callback != null) {
            callback.yn(deniedPermission);
        }
    }
}
