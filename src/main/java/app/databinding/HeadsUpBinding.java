// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// layout/layout_heads_up.xml: the heads-up rest reminder (picture, message, countdown, skip).
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.w.appusage.R;

/**
 * Holds the five views of the heads-up reminder layout, found once at bind time so callers read
 * fields instead of searching the view tree; the root is the layout's FrameLayout.
 */
public final class HeadsUpBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView image;
    public final TextView messageView;
    public final TextView countdownText;
    public final TextView skipButton;

    /**
     * Private, so instances come only from inflate or bind, which check every view first.
     */
    private HeadsUpBinding(FrameLayout root, ImageView image, TextView messageView, TextView countdownText, TextView skipButton) {
        this.root = root;
        this.image = image;
        this.messageView = messageView;
        this.countdownText = countdownText;
        this.skipButton = skipButton;
    }

    /** Inflates layout/layout_heads_up.xml. */
    public static HeadsUpBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the root has no parent layout params
        // until the caller adds it to a window or container.
        View view = inflater.inflate(R.layout.layout_heads_up, null, false);
        return bind(view);
    }

    /** Binds the views of layout/layout_heads_up.xml under the given root; a missing view throws. */
    public static HeadsUpBinding bind(View view) {
        // id always holds the last id looked up, so the exception names the first view that was
        // missing.
        int id = 0;
        // Each lookup breaks out of this labeled block on null; reaching the end of the block
        // means all four views were found.
        missing: {
            id = R.id.heads_up_image;
            ImageView image = view.findViewById(id);
            if (image == null) {
                break missing;
            }
            id = R.id.heads_up_message_view;
            TextView messageView = view.findViewById(id);
            if (messageView == null) {
                break missing;
            }
            id = R.id.heads_up_countdown_text;
            TextView countdownText = view.findViewById(id);
            if (countdownText == null) {
                break missing;
            }
            id = R.id.heads_up_skip_button;
            TextView skipButton = view.findViewById(id);
            if (skipButton == null) {
                break missing;
            }
            // The cast throws ClassCastException if the bound view is not a FrameLayout.
            return new HeadsUpBinding((FrameLayout) view, image, messageView, countdownText, skipButton);
        }
        // Reached only after a break; getResourceName turns the id into its full resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
