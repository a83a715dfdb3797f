/*
 * The constructor chosen decides between two roles. One keeps header parsers and an array pool for
 * the animated-type check. The other wraps a BitmapDrawableEncoder, and the inherited calls go to
 * it.
 */
package app.usage.support;

import java.util.List;

/**
 * Stand-in for Glide library code under a made-up name: two Glide parts. Kind 11: BitmapDrawableEncoder (a BitmapDrawable is encoded
 * through its Bitmap); kind 12: the shared part of the animated-image decoders (y0.a_2), which holds
 * the header parsers and the array pool and tells whether an image is animated.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class LimitationServiceHelper extends app.usage.support.glide.GlideDelegate {
    public final List parsers;
    public final com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool;

    // The kind argument is not stored; this form keeps the parsers and pool and sets no delegate.
    public LimitationServiceHelper(List parsers, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool, int kind) {
        this.parsers = parsers;
        this.arrayPool = arrayPool;
    }

    public LimitationServiceHelper(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, x0.b_2 bitmapEncoder, int kind) {
        // The encoder becomes the delegate, so encode and getEncodeStrategy reach it; the parser
        // fields stay null.
        super(new com.bumptech.glide.load.resource.bitmap.BitmapDrawableEncoder(bitmapPool, bitmapEncoder));
        this.parsers = null;
        this.arrayPool = null;
    }

    /** Glide 4.12's parsers report an animated WebP as WEBP_A (extended WebP). */
    public boolean isAnimated(com.bumptech.glide.load.ImageHeaderParser.ImageType type) {
        return type == com.bumptech.glide.load.ImageHeaderParser.ImageType.WEBP_A;
    }
}
