/*
 * Sets an EditorInfo's contentMimeTypes to the given array of MIME types.
 */
package app.input;

import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoUtils {
    public static void setContentMimeTypes(EditorInfo info, String[] types) {
        info.contentMimeTypes = types;
    }
}
