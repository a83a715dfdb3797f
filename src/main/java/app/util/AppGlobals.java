/*
 * Holds app-wide static state: the application context, a BlockManager used to make icon bitmaps,
 * one parsed colour constant and a set of SynchronizedLazy wrappers. The static initializer builds
 * each wrapper around one LazyValueFactory constant. That constant's invoke creates the value: a
 * Random, a ConcurrentHashMap, a colour array, a package-to-colour map, the launcher icon as a
 * drawable or a bitmap, or a SoftReferenceCache. The two icon factories read appContext when they
 * run, so it has to be assigned before either icon wrapper is read.
 */
package app.util;

import app.usage.chart.BlockManager;

import android.content.Context;
import android.graphics.Color;

import app.result.SynchronizedLazy;

public abstract class AppGlobals {
    /**
     * Must be set before iconDrawableLazy or iconBitmapLazy produces its value; when it is null,
     * the factories for both call Checks.throwUninitialized.
     */
    public static Context appContext;
    public static int mode;
    public static boolean initialized;
    /**
     * The iconBitmap factory (kind 7) passes this instance to BlockManager.toBitmap to turn the
     * launcher drawable into a bitmap.
     */
    public static final BlockManager walletConfig = new BlockManager(28, 0);
    public static final SynchronizedLazy randomLazy;
    public static final SynchronizedLazy concurrentMapLazy;
    public static final SynchronizedLazy paletteColorsLazy;
    public static final SynchronizedLazy videoAppsMapLazy;
    public static final SynchronizedLazy iconDrawableLazy;
    public static final SynchronizedLazy iconBitmapLazy;
    public static final int grayColor;
    public static final SynchronizedLazy sizeCacheLazy;

    static {
        LazyValueFactory randomGenerator = LazyValueFactory.randomGenerator;
        randomLazy = new SynchronizedLazy(randomGenerator);
        LazyValueFactory concurrentMap = LazyValueFactory.concurrentMap;
        concurrentMapLazy = new SynchronizedLazy(concurrentMap);
        LazyValueFactory paletteColors = LazyValueFactory.paletteColors;
        paletteColorsLazy = new SynchronizedLazy(paletteColors);
        LazyValueFactory videoAppsMap = LazyValueFactory.videoAppsMap;
        videoAppsMapLazy = new SynchronizedLazy(videoAppsMap);
        LazyValueFactory iconDrawable = LazyValueFactory.iconDrawable;
        iconDrawableLazy = new SynchronizedLazy(iconDrawable);
        LazyValueFactory iconBitmap = LazyValueFactory.iconBitmap;
        iconBitmapLazy = new SynchronizedLazy(iconBitmap);
        grayColor = Color.parseColor("#B2B5B8");
        LazyValueFactory sizeCache = LazyValueFactory.sizeCache;
        sizeCacheLazy = new SynchronizedLazy(sizeCache);
    }

    /** The main-thread handler (shared with AppUtils). */
    public static android.os.Handler getMainHandler() {
        return AppUtils.getMainHandler();
    }

    /**
     * Largest width and height, in pixels, taken from an icon's bitmap for the pie chart's centre
     * slice (AppSituationPieEmitter); larger icons are cut to this size before they are scaled.
     */
    public static final int maxIconSize = 512;
}
