// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// layout/item_pic_preview_t.xml: one picture of the main picture grid (image, title, text); the adapter
// looks its views up by id.
package app.pic;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one grid picture that keeps only the root and finds children on demand instead of
 * caching them.
 */
public final class PicItemBinding implements ViewBinding {
    public final View root;

    /**
     * No lookups happen here, so construction never fails because of a missing view.
     */
    public PicItemBinding(View root) {
        this.root = root;
    }

    /** Finds a view of the item by id, as View.findViewById does on the root. */
    public View findViewById(int id) {
        // Searches the view tree on every call and returns null when no child has the id.
        return root.findViewById(id);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
