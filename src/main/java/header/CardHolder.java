/*
 * Finds an image's type from a file descriptor. rewinder.a() is called to get the descriptor, a
 * buffered stream drawing on the pool is opened over it, and the given parser reads the type from
 * that stream. rewinder.a() is called again in finally, so that step runs whether parsing returned
 * or threw.
 */
package header;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.FileInputStream;
import java.io.IOException;

import bitmap.BufferedImageStream;
import bitmappool.BytePool;
import imageload.HeaderParser;

/**
 * Reads an image's type from a file descriptor with one header parser (Glide's type reader over a
 * ParcelFileDescriptorRewinder, under a made-up name). kind names the reader; only the
 * file-descriptor reader (4) exists here.
 */
public final class CardHolder {
    public final com.bumptech.glide.load.data.n_2 rewinder;
    public final BytePool arrayPool;

    public CardHolder(int kind, com.bumptech.glide.load.data.n_2 rewinder, BytePool arrayPool) {
        this.rewinder = rewinder;
        this.arrayPool = arrayPool;
    }

    /**
     * The type {@code parser} reads from the start of the file; the descriptor is moved back to its
     * start afterwards, so the next parser (or the decoder) reads from the start again.
     */
    public ImageHeaderParser.ImageType readType(HeaderParser parser) throws IOException {
        BufferedImageStream stream = null;
        try {
            ParcelFileDescriptor descriptor = rewinder.a();
            // arrayPool is cast through Object to Glide's ArrayPool, so the BytePool given to the
            // constructor must really be an ArrayPool or this line throws ClassCastException.
            stream = new BufferedImageStream(new FileInputStream(descriptor.getFileDescriptor()), (ArrayPool) (Object) arrayPool);
            return parser.getType(stream);
        } finally {
            // stream is still null when rewinder.a() or the stream constructor threw; there is
            // then nothing to close.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                    // The type is known; a failed close changes nothing.
                }
            }
            // This call sits in finally, so it also runs after a parse failure, before the
            // exception leaves the method.
            rewinder.a();
        }
    }
}
