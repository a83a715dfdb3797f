/*
 * Picks a Glide decoder by kind and hands it to the GlideDelegate constructor; any value other
 * than 0 or 1 yields FileDecoder.
 */
package x0;

/**
 * Stand-in for Glide library code under a made-up name: Glide's pass-through decoders. Kind 0: UnitBitmapDecoder; kind 1: UnitDrawableDecoder;
 * kind 2: FileDecoder.
 */
public final class A_2 extends app.usage.support.glide.GlideDelegate {
    public A_2(int kind) {
        super(kind == 0 ? new com.bumptech.glide.load.resource.bitmap.UnitBitmapDecoder()
                : kind == 1 ? new com.bumptech.glide.load.resource.drawable.UnitDrawableDecoder()
                : new com.bumptech.glide.load.resource.file.FileDecoder());
    }
}
