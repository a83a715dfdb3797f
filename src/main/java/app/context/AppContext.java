/*
 * Returns the application Context by forwarding to WallpaperHelper.getAppInstance on every call,
 * keeping no copy of its own.
 */
package app.context;

import android.content.Context;

import app.wallpaper.WallpaperHelper;

/**
 * The application context; hands on to WallpaperHelper.
 */
public final class AppContext {

    private AppContext() {
    }

    public static Context get() {
        return WallpaperHelper.getAppInstance();
    }
}
