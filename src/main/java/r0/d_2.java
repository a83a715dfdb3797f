/*
 * Lets one implementation serve both the short-named calls and Glide's BitmapPool interface. Every
 * BitmapPool method is a default that forwards to a short name, so implementers write only a, b,
 * e, i and j. Size control is not supported: the maximum size is reported as 0 and size
 * multipliers are ignored.
 */
package r0;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Stand-in for Glide's BitmapPool under a made-up name: {@code a} puts a bitmap back, {@code b} and
 * {@code e} give a bitmap of the size and config (clean / dirty), {@code i} trims for a memory
 * level and {@code j} clears it. The type parameter is unused; the app's Kotlin code names one.
 */
public interface d_2<T> extends BitmapPool {
    void a(Bitmap bitmap);

    Bitmap b(int width, int height, Bitmap.Config config);

    Bitmap e(int width, int height, Bitmap.Config config);

    void i(int level);

    void j();

    @Override
    default long getMaxSize() {
        // Always 0, whatever the implementation actually keeps.
        return 0;
    }

    @Override
    default void setSizeMultiplier(float sizeMultiplier) {
    }

    @Override
    default void put(Bitmap bitmap) {
        a(bitmap);
    }

    @Override
    default Bitmap get(int width, int height, Bitmap.Config config) {
        return b(width, height, config);
    }

    @Override
    default Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return e(width, height, config);
    }

    @Override
    default void clearMemory() {
        j();
    }

    @Override
    default void trimMemory(int level) {
        i(level);
    }
}
