/*
 * Immutable; the constructor takes offset, data and limit in that order and keeps data as a plain
 * Object.
 */
package util;

/**
 * The backing array of a byte buffer with its window (Glide's ByteBufferUtil.SafeArray, under a
 * made-up name).
 */
public final class SafeArray {
    public final int offset;
    public final int limit;
    public final Object data;

    public SafeArray(int offset, Object data, int limit) {
        this.offset = offset;
        this.data = data;
        this.limit = limit;
    }
}
