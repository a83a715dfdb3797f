/*
 * Two ways lead to a Typeface. createFromResources hands a font-family entry to TypefaceCompat,
 * and loader.loadFile hands it a single font file. cache is a 16-entry LruCache keyed by
 * createResourceUid's strings; the methods here never read or write it.
 */
package typeface;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import androidx.collection.LruCache;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.TypefaceCompat;

import app.usage.support.UsageUtils;
import fonts.FontFamily;

/**
 * Stand-in for AndroidX's TypefaceCompat under a made-up name: the cache of fonts loaded from
 * resources (keyed by resources, id and style) and the loaders of font files and font families.
 */
public final class FontResources {
    /** Loaded fonts by the key of createResourceUid. */
    public static final LruCache<String, Typeface> cache = new LruCache<>(16);

    /** Loads single font files. */
    public static final FileLoader loader = new FileLoader();

    private FontResources() {
    }

    /** The cache key of a font resource: its package, id and style. */
    public static String createResourceUid(Resources resources, int id, int style) {
        // Example: package app, id 42 and style 1 give app-42-1; the same id with another style
        // gets its own key.
        return resources.getResourcePackageName(id) + "-" + id + "-" + style;
    }

    /**
     * The typeface of a font family; the callback (may be null) hears the result on the main
     * thread. The result is cached by TypefaceCompat itself.
     */
    public static Typeface createFromResources(Context context, FontFamily family, Resources resources, int id,
                                               int style, UsageUtils callback, boolean isRequestFromLayoutInflator) {
        ResourcesCompat.FontCallback fontCallback = null;
        // With a null callback no FontCallback is made and TypefaceCompat gets null, so no result
        // is reported.
        if (callback != null) {
            // Maps AndroidX's two outcomes: a loaded Typeface goes to onTypefaceLoaded, and a
            // failure's int reason goes to onIntResult.
            fontCallback = new ResourcesCompat.FontCallback() {
                @Override
                public void onFontRetrieved(Typeface typeface) {
                    callback.onTypefaceLoaded(typeface);
                }

                @Override
                public void onFontRetrievalFailed(int reason) {
                    callback.onIntResult(reason);
                }
            };
        }
        // A fresh main-looper Handler is made on each call and is where TypefaceCompat delivers
        // the callback.
        return TypefaceCompat.createFromResourcesFamilyXml(context, family.entry, resources, id, style,
                fontCallback, new Handler(Looper.getMainLooper()), isRequestFromLayoutInflator);
    }

    /** Loads a font file resource. */
    public static final class FileLoader {
        public Typeface loadFile(Context context, Resources resources, int id, String path, int style) {
            return TypefaceCompat.createFromResourcesFontFile(context, resources, id, path, style);
        }
    }
}
