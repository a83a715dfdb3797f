/*
 * Builds a single Glide Downsampler from the header parsers, display metrics and both pools, and
 * exposes it as a final field. The x0 decoders that take a p_2, StreamBitmapDecoder and the
 * ByteBuffer and ParcelFileDescriptor decoders, read through that same instance.
 */
package x0;

import android.util.DisplayMetrics;

import java.util.List;

/** Stand-in for Glide library code under a made-up name: holds Glide's Downsampler, which the bitmap decoders share. */
public final class p_2 {
    public final com.bumptech.glide.load.resource.bitmap.Downsampler downsampler;

    @SuppressWarnings("unchecked")
    public p_2(List parsers, DisplayMetrics displayMetrics, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool,
               com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool) {
        downsampler = new com.bumptech.glide.load.resource.bitmap.Downsampler(parsers, displayMetrics, bitmapPool, arrayPool);
    }
}
