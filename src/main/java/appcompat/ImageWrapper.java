/*
 * Holds committed keyboard content as an untyped Object fixed at construction, so readers must
 * cast value to the type they expect.
 */
package appcompat;

import ime.commit.ContentInfo;

/**
 * Rich content committed by a keyboard (an image, a GIF…), like AndroidX's InputContentInfoCompat,
 * under a made-up name. kind says what the holder carries (12: a keyboard's content info, held as
 * {@link ContentInfo} in value).
 */
public final class ImageWrapper {
    public final Object value;

    public ImageWrapper(int kind, Object value) {
        this.value = value;
    }
}
