// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// Two layouts share this class: activity_health (HealthActivity builds it from the views it looks up)
// and layout_limitation_tip, the full-screen limit reached overlay (inflate).
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.w.appusage.R;

/**
 * One class backs two layouts, and which fields are non-null depends on the path that built the
 * instance. The public constructor fills the health-screen fields and leaves the overlay fields
 * null; bind does the reverse.
 */
public final class DialogBinding implements ViewBinding {
    public final View root;
    public final Toolbar toolbar;
    public final AppCompatCheckBox stepCheckBox;
    public final ImageView imageView;
    public final LinearLayout container;
    public final TextView restTimeView;
    public final TextView actionView;
    public final TextView useTimeView;
    public final TextView enableButton;
    public final ImageView backgroundImage;
    public final ImageView iconImage;
    public final TextView tipsText;
    public final TextView dayLimitText;
    public final TextView skipOnceText;
    public final TextView returnHomeText;
    public final TextView tipsView;
    public final TextView closeButton;
    public final View messageView;

    /**
     * The only place fields are set; both public paths pass null for the fields of the layout they
     * don't cover, so a reader must know which path built an instance.
     */
    private DialogBinding(View root, Toolbar toolbar, AppCompatCheckBox stepCheckBox, ImageView imageView, LinearLayout container, TextView restTimeView, TextView actionView, TextView useTimeView, TextView enableButton, ImageView backgroundImage, ImageView iconImage, TextView tipsText, TextView dayLimitText, TextView skipOnceText, TextView returnHomeText, TextView tipsView, TextView closeButton, View messageView) {
        this.root = root;
        this.toolbar = toolbar;
        this.stepCheckBox = stepCheckBox;
        this.imageView = imageView;
        this.container = container;
        this.restTimeView = restTimeView;
        this.actionView = actionView;
        this.useTimeView = useTimeView;
        this.enableButton = enableButton;
        this.backgroundImage = backgroundImage;
        this.iconImage = iconImage;
        this.tipsText = tipsText;
        this.dayLimitText = dayLimitText;
        this.skipOnceText = skipOnceText;
        this.returnHomeText = returnHomeText;
        this.tipsView = tipsView;
        this.closeButton = closeButton;
        this.messageView = messageView;
    }

    /** HealthActivity: layout/activity_health.xml. */
    public DialogBinding(LinearLayout root, Toolbar toolbar, AppCompatCheckBox stepCheckBox, ImageView imageView, LinearLayout container, TextView restTimeView, TextView actionView, TextView useTimeView, TextView enableButton) {
        // Does no lookups and no null checks: whatever views the caller passes, null included, are
        // stored as given.
        this(root, toolbar, stepCheckBox, imageView, container, restTimeView, actionView, useTimeView, enableButton, null, null, null, null, null, null, null, null, null);
    }

    /** Inflates layout/layout_limitation_tip.xml. */
    public static DialogBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached root that the caller must place
        // itself.
        View view = inflater.inflate(R.layout.layout_limitation_tip, null, false);
        return bind(view);
    }

    /** Binds the views of layout/layout_limitation_tip.xml under the given root; a missing view throws. */
    public static DialogBinding bind(View view) {
        // id tracks the view being looked up, so the thrown message can name the first missing
        // one.
        int id = 0;
        missing: {
            // Lookups run in a fixed order and stop at the first miss; a layout lacking
            // skip_once_text fails after five successful lookups, before return_home_text is
            // tried.
            id = R.id.background_image;
            ImageView backgroundImage = view.findViewById(id);
            if (backgroundImage == null) {
                break missing;
            }
            id = R.id.icon_image;
            ImageView iconImage = view.findViewById(id);
            if (iconImage == null) {
                break missing;
            }
            id = R.id.tips_view;
            TextView tipsView = view.findViewById(id);
            if (tipsView == null) {
                break missing;
            }
            id = R.id.tips_text;
            TextView tipsText = view.findViewById(id);
            if (tipsText == null) {
                break missing;
            }
            id = R.id.day_limit_text;
            TextView dayLimitText = view.findViewById(id);
            if (dayLimitText == null) {
                break missing;
            }
            id = R.id.skip_once_text;
            TextView skipOnceText = view.findViewById(id);
            if (skipOnceText == null) {
                break missing;
            }
            id = R.id.return_home_text;
            TextView returnHomeText = view.findViewById(id);
            if (returnHomeText == null) {
                break missing;
            }
            id = R.id.close_button;
            TextView closeButton = view.findViewById(id);
            if (closeButton == null) {
                break missing;
            }
            // The root must be a FrameLayout or the cast throws; the eight health-screen fields
            // and messageView are null on this path.
            return new DialogBinding((FrameLayout) view, null, null, null, null, null, null, null, null, backgroundImage, iconImage, tipsText, dayLimitText, skipOnceText, returnHomeText, tipsView, closeButton, null);
        }
        // Reached only by a break; getResourceName turns the numeric id into its package-qualified
        // entry name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        // For the overlay this is the FrameLayout, and for the health screen the LinearLayout
        // root.
        return root;
    }
}
