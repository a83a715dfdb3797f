// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// layout/fragment_app_times.xml: the app times list in a bottom sheet.
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.w.appusage.R;

public final class FragmentAppTimesBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final LinearLayout bottomSheet;

    public FragmentAppTimesBinding(CoordinatorLayout root, LinearLayout bottomSheet) {
        this.root = root;
        this.bottomSheet = bottomSheet;
    }

    /** Binds the views of layout/fragment_app_times.xml under the given root; a missing view throws. */
    public static FragmentAppTimesBinding bind(View view) {
        int id = 0;
        missing: {
            id = R.id.app_times_bottom_sheet;
            LinearLayout bottomSheet = view.findViewById(id);
            if (bottomSheet == null) {
                break missing;
            }
            return new FragmentAppTimesBinding((CoordinatorLayout) view, bottomSheet);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
