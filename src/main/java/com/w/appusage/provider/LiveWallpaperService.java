/*
 * Makes a new wallpaper engine each time the system asks for one and records it in a static field.
 */
package com.w.appusage.provider;

import android.service.wallpaper.WallpaperService;

import app.background.WallpaperEngine;

/**
 * The app's live wallpaper; the engine last created is kept so the picture screen can redraw it
 * after a new picture is saved.
 */
public class LiveWallpaperService extends WallpaperService {

    /**
     * Overwritten by every onCreateEngine, so it refers to the engine made last. It stays null
     * until the first engine exists.
     */
    public static WallpaperEngine engine;

    @Override
    public Engine onCreateEngine() {
        engine = new WallpaperEngine(this);
        return engine;
    }
}
