// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// layout/dialog_loading.xml: a progress bar and a title.
package app.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.w.appusage.R;

/**
 * Holds the loading dialog's root and its two views. Instances come only from bind, because the
 * constructor is private.
 */
public final class DialogLoadingBinding implements ViewBinding {
    public final LinearLayout root;
    public final ProgressBar progressBar;
    public final TextView titleView;

    private DialogLoadingBinding(LinearLayout root, ProgressBar progressBar, TextView titleView) {
        this.root = root;
        this.progressBar = progressBar;
        this.titleView = titleView;
    }

    /** Binds the views of layout/dialog_loading.xml under the given root; a missing view throws. */
    public static DialogLoadingBinding bind(View view) {
        // id always holds the id of the view looked up last, so the exception after the labeled
        // block names the view that was missing.
        int id = 0;
        // Each failed lookup breaks out of this block. Reaching its end means every view was
        // found, and the binding has already been returned.
        missing: {
            id = R.id.loading_progress_bar;
            ProgressBar progressBar = view.findViewById(id);
            if (progressBar == null) {
                break missing;
            }
            id = R.id.loading_title_view;
            TextView titleView = view.findViewById(id);
            if (titleView == null) {
                break missing;
            }
            // The root is cast to LinearLayout, so binding a view of any other type throws
            // ClassCastException.
            return new DialogLoadingBinding((LinearLayout) view, progressBar, titleView);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
