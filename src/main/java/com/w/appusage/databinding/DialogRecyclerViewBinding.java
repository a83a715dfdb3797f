// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// layout/dialog_recycler_view.xml: a list with an empty text and an add button.
package com.w.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.w.appusage.R;

/**
 * Holds the dialog's list, the text for an empty list and the add button, all found by id from one
 * root.
 */
public final class DialogRecyclerViewBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final Button addButton;

    private DialogRecyclerViewBinding(LinearLayout root, RecyclerView recyclerView, TextView emptyView, Button addButton) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.addButton = addButton;
    }

    /** Inflates layout/dialog_recycler_view.xml. */
    public static DialogRecyclerViewBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root's own layout parameters are not applied at inflation.
        View view = inflater.inflate(R.layout.dialog_recycler_view, null, false);
        return bind(view);
    }

    /** Binds the views of layout/dialog_recycler_view.xml under the given root; a missing view throws. */
    public static DialogRecyclerViewBinding bind(View view) {
        // id always holds the id being looked up, so after a break it names the missing view in
        // the message.
        int id = 0;
        // Each failed lookup leaves the labelled block at once. The order list, empty text, button
        // decides which id is reported when several are absent.
        missing: {
            id = R.id.dialog_recycler_view;
            RecyclerView recyclerView = view.findViewById(id);
            if (recyclerView == null) {
                break missing;
            }
            id = R.id.dialog_empty_view;
            TextView emptyView = view.findViewById(id);
            if (emptyView == null) {
                break missing;
            }
            id = R.id.dialog_add_button;
            Button addButton = view.findViewById(id);
            if (addButton == null) {
                break missing;
            }
            // Reached only when all three views exist. The root cast expects a LinearLayout and
            // throws ClassCastException otherwise.
            return new DialogRecyclerViewBinding((LinearLayout) view, recyclerView, emptyView, addButton);
        }
        // Reports only the first missing id, as the full package:type/name resource name.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
