/*
 * Holds a kind number that selects the decoder's source, and gives wallpaper code static access to
 * the app: a usage cache built through WallpaperHelper and the running App.
 */
package app.wallpaper;

import android.content.Context;

import app.traffic.UsageStatsCache;

import com.w.appusage.App;

/**
 * Stand-in for Glide library code under a made-up name: with no kind (AssetFileDescriptor), 5
 * (ParcelFileDescriptor) and 3 (ByteBuffer) it names the source a VideoDecoder (x0.F_2) reads.
 * Its static members reach the app: the usage cache and the application context.
 */
public final class e_2 extends app.usage.support.glide.GlideDelegate {

    /** Which component this stands for. */
    public final int kind;

    public e_2() {
        this(-1);
    }

    public e_2(int kind) {
        this.kind = kind;
    }

    /** A usage cache over the application context (see WallpaperHelper.createWallpaperCache). */
    public static UsageStatsCache w(Context context) {
        return WallpaperHelper.createWallpaperCache(context);
    }

    /** The running application. */
    public static App t() {
        App app = App.instance;
        // A null App.instance means the application object is not yet available, so callers get an
        // exception here instead of a null.
        if (app == null) {
            throw new IllegalStateException("App not created");
        }
        return app;
    }
}
