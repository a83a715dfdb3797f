/*
 * Adds nothing to ViewTarget, so any view can be passed, not only a TextView.
 */
package target;

import android.view.View;

/**
 * The intro tour's target under the name the main and weekly screens use (over a label or the row
 * that holds it); the same as ViewTarget.
 */
public class TextViewTarget extends ViewTarget {
    public TextViewTarget(View view) {
        super(view);
    }
}
