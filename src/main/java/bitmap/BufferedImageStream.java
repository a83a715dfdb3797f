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
}
