/*
 * Wraps one of three Glide bitmap decoders in GlideDelegate, and which one follows from the
 * constructor's argument types. A p_2 gives StreamBitmapDecoder over its shared Downsampler, a
 * y0.d_2 gives ResourceBitmapDecoder, and Resources with another decoder gives
 * BitmapDrawableDecoder.
 */
package x0;

import android.content.res.Resources;

/**
 * Stand-in for Glide library code under a made-up name: three Glide bitmap decoders: StreamBitmapDecoder (kind 2, with the Downsampler),
 * ResourceBitmapDecoder (kind 1, from a resource drawable decoder) and BitmapDrawableDecoder (wrapping a
 * Bitmap decoder).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 extends app.usage.support.glide.GlideDelegate implements com.bumptech.glide.load.ResourceDecoder {
    public a_2(int kind, p_2 downsampler, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool) {
        super(new com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder(downsampler.downsampler, arrayPool));
    }

    public a_2(int kind, y0.d_2 drawableDecoder, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool) {
        super(new com.bumptech.glide.load.resource.bitmap.ResourceBitmapDecoder(drawableDecoder, bitmapPool));
    }

    // bitmapDecoder produces the Bitmap, which BitmapDrawableDecoder then wraps as a drawable
    // using resources.
    public a_2(Resources resources, com.bumptech.glide.load.ResourceDecoder bitmapDecoder) {
        super(new com.bumptech.glide.load.resource.bitmap.BitmapDrawableDecoder(resources, bitmapDecoder));
    }
}
