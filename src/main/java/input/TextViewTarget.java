/*
 * A one-method callback: contentInfo carries the committed content, while flags and opts pass on
 * the input method's extras.
 */
package input;

import android.os.Bundle;

import appcompat.ImageWrapper;

/**
 * Receives rich content (an image, a GIF…) that an input method commits (AndroidX's
 * InputConnectionCompat.OnCommitContentListener under a made-up name). True means it was taken.
 */
public interface TextViewTarget {
    boolean onCommitContent(ImageWrapper contentInfo, int flags, Bundle opts);
}
