package appcompat;

import android.content.ClipDescription;
import android.net.Uri;

import ime.commit.ContentInfo;

/**
 * Rich content committed by a keyboard (an image, a GIF…), like AndroidX's InputContentInfoCompat,
 * under a made-up name. kind says what the holder carries (12: a keyboard's content info); the
 * content's members hand on to the held {@link ContentInfo}.
 */
public final class ImageWrapper {
    public final Object value;

    public ImageWrapper(int kind, Object value) {
        this.value = value;
    }

    private ContentInfo info() {
        return (ContentInfo) value;
    }

    public Uri getContentUri() {
        return info().getContentUri();
    }

    public ClipDescription getDescription() {
        return info().getDescription();
    }

    public Uri getLinkUri() {
        return info().getLinkUri();
    }

    /** Asks for permission to read the content URI. */
    public void requestPermission() {
        info().requestPermission();
    }

    /** The platform's InputContentInfo. */
    public Object unwrap() {
        return info().getInputContentInfo();
    }
}
