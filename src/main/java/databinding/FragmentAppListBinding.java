// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// layout/fragment_app_list.xml: an app list with a header and an empty view.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.w.appusage.R;

public final class FragmentAppListBinding implements ViewBinding {
    public final FrameLayout root;
    public final View headerView;
    public final RecyclerView recyclerView;
    public final View emptyView;

    public FragmentAppListBinding(FrameLayout root, View headerView, RecyclerView recyclerView, View emptyView) {
        this.root = root;
        this.headerView = headerView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    /** Binds the views of layout/fragment_app_list.xml under the given root; a missing view throws. */
    public static FragmentAppListBinding bind(View view) {
        int id = 0;
        missing: {
            id = R.id.app_list_header_view;
            View headerView = view.findViewById(id);
            if (headerView == null) {
                break missing;
            }
            id = R.id.app_list_recycler_view;
            RecyclerView recyclerView = view.findViewById(id);
            if (recyclerView == null) {
                break missing;
            }
            id = R.id.app_list_empty_view;
            View emptyView = view.findViewById(id);
            if (emptyView == null) {
                break missing;
            }
            return new FragmentAppListBinding((FrameLayout) view, headerView, recyclerView, emptyView);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
