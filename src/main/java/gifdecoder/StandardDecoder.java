/*
 * Holds the ByteBuffer of encoded GIF data. getRawData returns that same buffer object, so its
 * position and limit are shared with callers.
 */
package gifdecoder;

import java.nio.ByteBuffer;

/**
 * The GIF decoder of an animated image (Glide's StandardGifDecoder, under a made-up name): rawData
 * is the encoded GIF it reads from.
 */
public final class StandardDecoder {
    private final ByteBuffer rawData;

    public StandardDecoder(ByteBuffer rawData) {
        this.rawData = rawData;
    }

    public ByteBuffer getRawData() {
        return rawData;
    }
}
