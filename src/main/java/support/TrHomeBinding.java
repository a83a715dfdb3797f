// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// layout/activity_tr_home.xml: one image, which is also the root.
package support;

import android.view.View;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds views that are already inflated; it neither inflates nor looks them up itself.
 */
public final class TrHomeBinding implements ViewBinding {
    public final ImageView root;
    /**
     * May be the same object as root, so a change made through either field affects a single view.
     */
    public final ImageView image;

    /** TrHomeActivity passes the root twice. */
    public TrHomeBinding(ImageView root, ImageView image, int layoutKind) {
        this.root = root;
        this.image = image;
    }

    /**
     * Narrows the ViewBinding return type to ImageView, so callers need no cast.
     */
    @Override
    public ImageView getRoot() {
        return root;
    }
}
