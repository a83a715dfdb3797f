/*
 * Holds facts about the device, computed once when the class is first used. Nothing recomputes
 * them, so a later configuration change leaves isTablet as it was.
 */
package device;

import android.content.res.Configuration;

import app.wallpaper.WallpaperHelper;

/**
 * Facts about the device read once when the class loads.
 */
public final class DeviceConfig {

    /** A large or extra-large screen (screenLayout size class LARGE or more). */
    public static final boolean isTablet =
            (WallpaperHelper.getAppInstance().getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

    private DeviceConfig() {
    }
}
