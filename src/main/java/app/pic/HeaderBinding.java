// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// The header row of the main picture grid.
package app.pic;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the grid's header row that holds only its root view; there are no child views to
 * look up.
 */
public final class HeaderBinding implements ViewBinding {
    public final View root;

    /**
     * Public, so the adapter can wrap a view it inflated itself.
     */
    public HeaderBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
