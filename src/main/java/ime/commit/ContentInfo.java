/*
 * Describes committed content by URI, MIME description and optional link, plus its platform object
 * and permission request.
 */
package ime.commit;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfo {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object getInputContentInfo();

    void requestPermission();
}
