/*
 * Encodes text as UTF-8 into an okio ByteString through a single static call; the class has no
 * instances.
 */
package encoding;

import okio.ByteString;

/**
 * Stand-in for okio's ByteString factory under a made-up name: the UTF-8 bytes of a text (a
 * multipart body's boundary is made this way).
 */
public final class ByteText {
    private ByteText() {
    }

    /** The UTF-8 encoding of {@code text} as an okio ByteString. */
    public static ByteString of(String text) {
        return ByteString.encodeUtf8(text);
    }
}
