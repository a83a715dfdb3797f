// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// layout/activity_skip_health_app_list.xml: the apps that skip the health mode.
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.w.appusage.R;

public final class SkipHealthAppListBinding implements ViewBinding {
    public final LinearLayout root;
    public final SwipeRefreshLayout swipeRefresh;

    public SkipHealthAppListBinding(LinearLayout root, SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.swipeRefresh = swipeRefresh;
    }

    /** Binds the views of layout/activity_skip_health_app_list.xml under the given root; a missing view throws. */
    public static SkipHealthAppListBinding bind(View view) {
        int id = 0;
        missing: {
            id = R.id.skip_health_swipe_refresh;
            SwipeRefreshLayout swipeRefresh = view.findViewById(id);
            if (swipeRefresh == null) {
                break missing;
            }
            return new SkipHealthAppListBinding((LinearLayout) view, swipeRefresh);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
