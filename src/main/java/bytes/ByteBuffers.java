/*
 * Prepares a buffer for re-reading from its start. Only the position changes, the limit stays, and
 * the same buffer object is returned.
 */
package bytes;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Byte buffer helpers under a made-up name.
 */
public final class ByteBuffers {
    private ByteBuffers() {
    }

    /** Moves the buffer back to position 0 and returns it. */
    public static ByteBuffer rewind(ByteBuffer buffer) {
        ((Buffer) buffer).position(0);
        return buffer;
    }
}
