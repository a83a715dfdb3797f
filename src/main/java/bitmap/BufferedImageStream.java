/*
 * Buffers an image stream with arrays borrowed from the given pool, so a decoder can mark, read a
 * header and then reset.
 */
package bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.InputStream;

/**
 * A buffered stream over image data whose buffer comes from the array pool, so it can be reset to
 * re-read the header (Glide's RecyclableBufferedInputStream, under a made-up name).
 */
public class BufferedImageStream extends RecyclableBufferedInputStream {
    public BufferedImageStream(InputStream in, ArrayPool byteArrayPool) {
        super(in, byteArrayPool);
    }

    /** Back to the mark, as the decoders call it: a failure comes as an unchecked exception. */
    @Override
    public synchronized void reset() {
        try {
            // The parent throws IOException when no mark is set or reading has passed the mark
            // limit. That failure reaches callers as UncheckedIOException, with the original kept
            // as its cause.
            super.reset();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
