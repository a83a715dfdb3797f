/*
 * Reorders the arguments of Glide's decode-complete callback. Glide calls the pool-first method,
 * whose default body forwards to the bitmap-first method that implementers write.
 */
package decode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

/**
 * Stand-in for Glide's Downsampler.DecodeCallbacks under a made-up name, whose decode-complete call
 * takes the bitmap first; Glide's own order is handed on to it.
 */
public interface DecodeCallbacks extends Downsampler.DecodeCallbacks {
    void onDecodeComplete(Bitmap downsampled, BitmapPool pool);

    @Override
    default void onDecodeComplete(BitmapPool pool, Bitmap downsampled) {
        onDecodeComplete(downsampled, pool);
    }
}
