/*
 * Hands GlideDelegate a decoder that reads through the Downsampler held by p_2: kind 0 gives
 * ByteBufferBitmapDecoder and any other kind gives ParcelFileDescriptorBitmapDecoder, so several
 * decoders share one Downsampler.
 */
package x0;

/**
 * Stand-in for Glide library code under a made-up name: Glide's Downsampler-based decoders. Kind 0: ByteBufferBitmapDecoder;
 * kind 1: ParcelFileDescriptorBitmapDecoder.
 */
public final class f_2 extends app.usage.support.glide.GlideDelegate implements com.bumptech.glide.load.ResourceDecoder {
    public f_2(p_2 downsampler, int kind) {
        super(kind == 0 ? new com.bumptech.glide.load.resource.bitmap.ByteBufferBitmapDecoder(downsampler.downsampler)
                : new com.bumptech.glide.load.resource.bitmap.ParcelFileDescriptorBitmapDecoder(downsampler.downsampler));
    }
}
