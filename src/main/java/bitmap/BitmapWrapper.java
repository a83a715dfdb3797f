/*
 * Adapts Glide's BitmapResource to the ServiceLocator interface. wrap obtains a resource tied to
 * the given pool and returns an anonymous locator whose four methods all forward to it. Recycling
 * the locator therefore recycles the Glide resource, which returns the bitmap to that pool.
 */
package bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import bitmappool.GlideCallback;
import engine.ServiceLocator;

/**
 * Wraps a bitmap as a loaded resource that goes back to the bitmap pool when recycled (Glide's
 * BitmapResource.obtain, under a made-up name, which it hands on to).
 */
public final class BitmapWrapper {
    private BitmapWrapper() {
    }

    /** null for a null bitmap. */
    public static ServiceLocator<Bitmap> wrap(Bitmap bitmap, GlideCallback pool) {
        final Resource<Bitmap> resource = BitmapResource.obtain(bitmap, pool);
        if (resource == null) {
            return null;
        }
        // The captured final local means one resource backs this locator for its whole life. After
        // recycle, the bitmap belongs to the pool again.
        return new ServiceLocator<Bitmap>() {
            @Override
            public Class<Bitmap> getResourceClass() {
                return resource.getResourceClass();
            }

            @Override
            public Bitmap get() {
                return resource.get();
            }

            @Override
            public int getSize() {
                return resource.getSize();
            }

            @Override
            public void recycle() {
                resource.recycle();
            }
        };
    }
}
