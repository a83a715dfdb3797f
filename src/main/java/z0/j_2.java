/*
 * Passes the parsers, a z0.a_2 buffer decoder and the ArrayPool unchanged to Glide's
 * StreamGifDecoder, so streamed GIFs reach that decoder.
 */
package z0;

import java.util.List;

/** Stand-in for Glide library code under a made-up name: Glide's StreamGifDecoder, which reads the stream into a buffer for the ByteBuffer GIF decoder. */
public final class j_2 extends com.bumptech.glide.load.resource.gif.StreamGifDecoder {
    @SuppressWarnings("unchecked")
    public j_2(List parsers, a_2 byteBufferDecoder, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool) {
        super(parsers, byteBufferDecoder, arrayPool);
    }
}
