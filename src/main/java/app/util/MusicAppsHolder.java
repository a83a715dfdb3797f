package app.util;

import app.result.SynchronizedLazy;

public abstract class MusicAppsHolder {
    /**
     * This is built once, on the first getValue, from the kind 1 package map.
     */
    public static final SynchronizedLazy musicAppsLazy = com.bumptech.glide.d_2.t(LazyValueFactory.musicAppsMap);
}
