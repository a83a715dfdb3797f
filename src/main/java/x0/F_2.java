/*
 * Builds a Glide VideoDecoder over the bitmap pool and hands it to the GlideDelegate constructor.
 * The initializer's kind field picks the factory: 5 for parcel, 3 for byteBuffer and every other
 * value for asset.
 */
package x0;

/**
 * Stand-in for Glide library code under a made-up name: Glide's VideoDecoder, for the source its initializer names: AssetFileDescriptor
 * (e_2()), ParcelFileDescriptor (e_2(5)) or ByteBuffer (e_2(3)).
 */
public final class F_2 extends app.usage.support.glide.GlideDelegate {
    public F_2(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, app.wallpaper.e_2 initializer) {
        super(initializer.kind == 5 ? com.bumptech.glide.load.resource.bitmap.VideoDecoder.parcel(bitmapPool)
                : initializer.kind == 3 ? com.bumptech.glide.load.resource.bitmap.VideoDecoder.byteBuffer(bitmapPool)
                : com.bumptech.glide.load.resource.bitmap.VideoDecoder.asset(bitmapPool));
    }
}
