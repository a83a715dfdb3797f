/*
 * Replaces WallpaperManager's getWallpaperInfo and getDrawable with reads of two static fields, so
 * a test picks the wallpaper by assigning them before the app asks. A null field means nothing of
 * that kind is set, and reset() puts both back to null, so none is set again.
 */
package com.w.appusage;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The host's part for the wallpaper service: Robolectric 4.18.1's own WallpaperManager shadow needs a
 * class of Android 16 (WallpaperDescription) that the SDK 35 jar lacks. By default no wallpaper is set;
 * a test may set the system wallpaper's picture and the live wallpaper in use.
 */
@Implements(WallpaperManager.class)
public class NoWallpaperShadow {
    /** The system wallpaper's picture; null when none is set. */
    public static Drawable drawable;
    /** The live wallpaper in use; null when none is. */
    public static WallpaperInfo info;

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return info;
    }

    @Implementation
    protected Drawable getDrawable() {
        return drawable;
    }

    @Resetter
    public static void reset() {
        drawable = null;
        info = null;
    }
}
