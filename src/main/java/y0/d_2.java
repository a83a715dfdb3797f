/*
 * Subclasses Glide's ResourceDrawableDecoder unchanged; x0.a_2 takes it to decode resource
 * bitmaps.
 */
package y0;

import android.content.Context;

/** Stand-in for Glide library code under a made-up name: Glide's ResourceDrawableDecoder. */
public final class d_2 extends com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder {
    public d_2(Context context) {
        super(context);
    }
}
