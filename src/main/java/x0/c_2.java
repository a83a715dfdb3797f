/*
 * Creates a GifFrameResourceDecoder over the given BitmapPool and hands it to the GlideDelegate
 * constructor, adding no behaviour of its own.
 */
package x0;

/** Stand-in for Glide library code under a made-up name: Glide's GifFrameResourceDecoder (a GIF frame to a Bitmap). */
public final class c_2 extends app.usage.support.glide.GlideDelegate {
    public c_2(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool) {
        super(new com.bumptech.glide.load.resource.gif.GifFrameResourceDecoder(bitmapPool));
    }
}
