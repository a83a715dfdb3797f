/*
 * Reads straight from the caller's buffer, which is stored without copying, so reading the stream
 * moves that buffer's position. mark records the current position and reset restores it; no read
 * limit is enforced.
 */
package bytes;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads a byte buffer as a stream, from its position to its limit, with mark and reset.
 */
public final class ByteBufferInputStream extends InputStream {
    private final ByteBuffer buffer;
    private int markPosition = -1;

    public ByteBufferInputStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int available() {
        return buffer.remaining();
    }

    @Override
    public int read() {
        // The & 0xff turns a signed byte into the range 0 to 255. A stored byte of -1 therefore
        // reads as 255 and cannot be mistaken for end of stream.
        return buffer.hasRemaining() ? buffer.get() & 0xff : -1;
    }

    @Override
    public int read(byte[] bytes, int offset, int length) {
        if (!buffer.hasRemaining()) {
            return -1;
        }
        // Copies at most what remains. For example, asking for 10 bytes with 4 left copies 4 and
        // returns 4.
        int count = Math.min(length, buffer.remaining());
        buffer.get(bytes, offset, count);
        return count;
    }

    @Override
    public long skip(long n) {
        if (!buffer.hasRemaining()) {
            return -1;
        }
        long count = Math.min(n, buffer.remaining());
        buffer.position((int) (buffer.position() + count));
        return count;
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public synchronized void mark(int readLimit) {
        markPosition = buffer.position();
    }

    @Override
    public synchronized void reset() {
        if (markPosition == -1) {
            throw new IllegalStateException("Cannot reset to unset mark position");
        }
        buffer.position(markPosition);
    }
}
