/*
 * Passes GlideDelegate one of Glide's ImageDecoder-based bitmap decoders; any kind other than 0
 * yields the InputStream one, and neither takes a pool or Downsampler here.
 */
package x0;

/**
 * Stand-in for Glide library code under a made-up name: Glide's ImageDecoder-based bitmap decoders (API 28+). Kind 0: ByteBuffer;
 * kind 1: InputStream.
 */
public final class g_2 extends app.usage.support.glide.GlideDelegate implements com.bumptech.glide.load.ResourceDecoder {
    public g_2(int kind) {
        super(kind == 0 ? new com.bumptech.glide.load.resource.bitmap.ByteBufferBitmapImageDecoderResourceDecoder()
                : new com.bumptech.glide.load.resource.bitmap.InputStreamBitmapImageDecoderResourceDecoder());
    }
}
