/*
 * Forwards to Glide's ByteBufferUtil.toFile unchanged; the private constructor keeps it
 * static-only, and an IOException from the write reaches the caller.
 */
package util;

import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Byte buffer helpers under a made-up name; they hand on to Glide's ByteBufferUtil.
 */
public final class ByteBufferUtils {
    private ByteBufferUtils() {
    }

    /** Writes the buffer's bytes (from 0 to its limit) to the file. */
    public static void toFile(ByteBuffer buffer, File file) throws IOException {
        ByteBufferUtil.toFile(buffer, file);
    }
}
