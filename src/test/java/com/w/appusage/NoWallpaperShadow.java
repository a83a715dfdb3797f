package com.w.appusage;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for the wallpaper service: Robolectric 4.18.1's own WallpaperManager shadow needs a
 * class of Android 16 (WallpaperDescription) that the SDK 35 jar lacks; here no live wallpaper is set.
 */
@Implements(WallpaperManager.class)
public class NoWallpaperShadow {
    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return null;
    }
}
