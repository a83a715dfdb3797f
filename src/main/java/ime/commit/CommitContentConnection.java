/*
 * Intercepts rich content, such as images, committed by a keyboard. The receiver sees it first,
 * and it reaches the wrapped connection only when the receiver declines.
 */
package ime.commit;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import appcompat.ImageWrapper;

import input.TextViewTarget;

public final class CommitContentConnection extends InputConnectionWrapper {

    public final TextViewTarget receiver;

    public CommitContentConnection(InputConnection target, TextViewTarget receiver) {
        // false makes the wrapper immutable, so its target cannot be replaced later through
        // setTarget.
        super(target, false);
        this.receiver = receiver;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        ImageWrapper imageWrapper = null;
        // The platform type exists from API 25. Below that, or with null info, the receiver is
        // called with a null wrapper.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
            imageWrapper = new ImageWrapper(12, new ContentInfoWrapper(inputContentInfo));
        }
        if (this.receiver.onCommitContent(imageWrapper, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
