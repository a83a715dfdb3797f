package com.byazt.tiq;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.byazt.di.r_2;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * Cache of downloadable ads' links by ad code id; empty in this build, where no ad is loaded.
 */
public final class gv {
    private static final Map<String, r_2> cache = new ConcurrentHashMap<>();

    private gv() {
    }

    public static r_2 yn(String codeId) {
        return codeId == null ? null : cache.get(codeId);
    }
}
