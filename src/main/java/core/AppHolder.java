/*
 * Asks WallpaperHelper for the running App on each call and keeps no reference of its own.
 */
package core;

import app.wallpaper.WallpaperHelper;

import com.w.appusage.App;

/**
 * The black-hole screens' name for the running application; hands on to WallpaperHelper.
 */
public final class AppHolder {

    private AppHolder() {
    }

    public static App getInstance() {
        return WallpaperHelper.getAppInstance();
    }
}
