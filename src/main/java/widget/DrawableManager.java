/*
 * get hands out one lazily made manager under the class lock, and cache.getDrawable reads
 * AppCompat's ResourceManagerInternal. The three-argument getDrawable is reached by reflection and
 * the found Method is kept in knownOnly. The Cache lock makes the lookup and the call one step per
 * thread.
 */
package widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

import java.lang.reflect.Method;

/**
 * Stand-in for AppCompat's AppCompatDrawableManager under a made-up name: the one shared manager,
 * whose {@link #cache} is AppCompat's drawable cache (ResourceManagerInternal). Callers lock the
 * manager while they read the cache.
 */
public final class DrawableManager {
    private static DrawableManager instance;

    public final Cache cache = new Cache();

    private DrawableManager() {
    }

    public static synchronized DrawableManager get() {
        if (instance == null) {
            instance = new DrawableManager();
        }
        return instance;
    }

    /** AppCompat's drawable cache. */
    public static final class Cache {
        private Method knownOnly;

        /**
         * The drawable of {@code resId}; with {@code failIfNotKnown} only one AppCompat knows how to
         * make (tinted, vector or cached), else null.
         */
        public synchronized Drawable getDrawable(Context context, int resId, boolean failIfNotKnown) {
            ResourceManagerInternal manager = ResourceManagerInternal.get();
            try {
                // The Method is looked up only while knownOnly is still null.
                if (knownOnly == null) {
                    // AppCompat keeps this form package-private.
                    knownOnly = ResourceManagerInternal.class.getDeclaredMethod("getDrawable", Context.class, int.class, boolean.class);
                    knownOnly.setAccessible(true);
                }
                return (Drawable) knownOnly.invoke(manager, context, resId, failIfNotKnown);
            } catch (ReflectiveOperationException | RuntimeException e) {
                // Any reflective or runtime failure ends here, including an exception thrown
                // inside the reflective call. With failIfNotKnown the answer is null; otherwise
                // the public two-argument getDrawable loads the drawable.
                return failIfNotKnown ? null : manager.getDrawable(context, resId);
            }
        }
    }
}
