package app.util;

import app.result.SynchronizedLazy;

public abstract class MusicAppsHolder {
    /**
     * This is built once, on the first getValue, from the kind 1 package map.
     */
    public static final SynchronizedLazy musicAppsLazy = com.bumptech.glide.d_2.t(LazyValueFactory.musicAppsMap);

    /** The music and audio apps by package name (the value of musicAppsLazy). */
    public static final java.util.Map<String, Object> musicApps = (java.util.Map<String, Object>) musicAppsLazy.getValue();
}
