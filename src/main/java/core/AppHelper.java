/*
 * Forwards two static calls to WallpaperHelper. One returns the running App; the other builds a
 * UsageTracker for a given context.
 */
package core;

import android.content.Context;

import app.traffic.UsageTracker;
import app.wallpaper.WallpaperHelper;

import com.w.appusage.App;

/**
 * The widget providers' name for the application helpers that live in WallpaperHelper's
 * companion; each member hands on to it.
 */
public final class AppHelper {

    /**
     * The private constructor keeps the class static-only.
     */
    private AppHelper() {
    }

    public static App getApp() {
        return WallpaperHelper.getAppInstance();
    }

    public static UsageTracker createUsageLoader(Context context) {
        return WallpaperHelper.createUsageLoader(context);
    }
}
