/*
 * Adds nothing to Glide's ByteBufferGifDecoder beyond a constructor that passes the context,
 * parsers and both pools through; z0.j_2 takes an instance to decode streamed GIFs.
 */
package z0;

import android.content.Context;

import java.util.List;

/** Stand-in for Glide library code under a made-up name: Glide's ByteBufferGifDecoder. */
public final class a_2 extends com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder {
    @SuppressWarnings("unchecked")
    public a_2(Context context, List parsers, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool,
               com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool) {
        super(context, parsers, bitmapPool, arrayPool);
    }
}
