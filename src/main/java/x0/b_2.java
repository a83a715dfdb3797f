/*
 * Adds nothing to Glide's BitmapEncoder; the constructor passes the ArrayPool straight through.
 */
package x0;

/** Stand-in for Glide library code under a made-up name: Glide's BitmapEncoder. */
public final class b_2 extends com.bumptech.glide.load.resource.bitmap.BitmapEncoder {
    public b_2(com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool) {
        super(arrayPool);
    }
}
