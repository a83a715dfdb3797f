/*
 * Adapts the platform InputContentInfo to ContentInfo, forwarding every accessor and the
 * permission request to the wrapped object.
 */
package ime.commit;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class ContentInfoWrapper implements ContentInfo {

    public final InputContentInfo contentInfo;

    @Override
    public final Uri getContentUri() {
        return this.contentInfo.getContentUri();
    }

    @Override
    public final void requestPermission() {
        this.contentInfo.requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return this.contentInfo.getLinkUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return this.contentInfo.getDescription();
    }

    @Override
    public final Object getInputContentInfo() {
        // Returns the platform object itself, so callers can pass it back to framework APIs.
        return this.contentInfo;
    }

    /**
     * Builds a new platform object from the content URI, description and optional link.
     */
    public ContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentInfo = new InputContentInfo(contentUri, description, linkUri);
    }

    /**
     * Accepts an untyped object and casts it, so anything other than an InputContentInfo throws
     * ClassCastException.
     */
    public ContentInfoWrapper(Object inputContentInfo) {
        this.contentInfo = (InputContentInfo) inputContentInfo;
    }
}
