// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// layout/activity_ex_app_list.xml: the excluded apps list.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.w.appusage.R;

public final class ExAppListBinding implements ViewBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    /**
     * Private, so every instance comes from bind, after all three lookups have returned non-null
     * views.
     */
    private ExAppListBinding(LinearLayout root, Toolbar toolbar, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.root = root;
        this.toolbar = toolbar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    /** Inflates layout/activity_ex_app_list.xml. */
    public static ExAppListBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the tree comes back detached, and the root's
        // layout parameters from the XML are not applied until the caller places it.
        View view = inflater.inflate(R.layout.activity_ex_app_list, null, false);
        return bind(view);
    }

    /** Binds the views of layout/activity_ex_app_list.xml under the given root; a missing view throws. */
    public static ExAppListBinding bind(View view) {
        // Holds the id of the most recent lookup, so the throw after the block can name the view
        // that was missing.
        int id = 0;
        // Each failed lookup breaks out of this labelled block; control reaches the return inside
        // it only when all three views are found.
        missing: {
            id = R.id.ex_app_toolbar;
            Toolbar toolbar = view.findViewById(id);
            if (toolbar == null) {
                break missing;
            }
            id = R.id.ex_app_refresh_layout;
            SwipeRefreshLayout refreshLayout = view.findViewById(id);
            if (refreshLayout == null) {
                break missing;
            }
            id = R.id.ex_app_recycler_view;
            RecyclerView recyclerView = view.findViewById(id);
            if (recyclerView == null) {
                break missing;
            }
            // The root view itself is cast to LinearLayout, so binding a root of another type
            // throws ClassCastException.
            return new ExAppListBinding((LinearLayout) view, toolbar, refreshLayout, recyclerView);
        }
        // Reached only through a break. getResourceName turns the saved id into its resource name,
        // for example the refresh layout's id when only the toolbar was found.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
