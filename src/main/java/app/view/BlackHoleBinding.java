// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// Several small layouts share this class; the constructors' last argument says which one:
// usage_health_layout (FloatingWidget), the mark preview of activity_desktop_theme, dialog_date_select (DatePickerDialog),
// activity_black_hole_list (BlackHoleListActivity); bind() takes dialog_pay, whose root alone is used.
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.w.appusage.R;

/**
 * Fields that a layout lacks stay null. Each public constructor fills only the views its layout
 * has and passes null for the rest.
 */
public final class BlackHoleBinding implements ViewBinding {
    /**
     * The only field that every constructor and bind set from an argument; the others may be null.
     */
    public final View root;
    public final ImageView iconView;
    public final TextView countdownView;
    public final TextView textView;
    public final ImageView imageView;
    /**
     * Declared as View, so the MaterialCalendarView from the date dialog needs a cast before
     * calendar methods can be called on it.
     */
    public final View secondView;
    public final View thirdView;
    public final View content;
    public final Toolbar toolbar;
    /**
     * Declared as View although a SwipeRefreshLayout is passed, so refresh calls need a cast.
     */
    public final View refreshLayout;

    /**
     * The master constructor. The public ones take their arguments in each layout's own order and
     * map them here, so argument positions differ between them.
     */
    private BlackHoleBinding(View root, ImageView iconView, TextView countdownView, TextView textView, ImageView imageView, View secondView, View thirdView, View content, Toolbar toolbar, View refreshLayout) {
        this.root = root;
        this.iconView = iconView;
        this.countdownView = countdownView;
        this.textView = textView;
        this.imageView = imageView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.content = content;
        this.toolbar = toolbar;
        this.refreshLayout = refreshLayout;
    }

    /** FloatingWidget: layout/usage_health_layout.xml. */
    public BlackHoleBinding(LinearLayout root, ImageView iconView, TextView countdownView, LinearLayout container, int layoutKind) {
        // Only the root, icon and countdown views are bound for this layout.
        this(root, iconView, countdownView, null, null, null, null, null, null, null);
    }

    /** DesktopThemeActivity: the mark preview. */
    public BlackHoleBinding(LinearLayout root, TextView textView, ImageView imageView, ImageView iconView, int layoutKind) {
        // Reordered: iconView is the fourth argument here but goes to the second field.
        this(root, iconView, null, textView, imageView, null, null, null, null, null);
    }

    /** DatePickerDialog: layout/dialog_date_select.xml. */
    public BlackHoleBinding(LinearLayout root, MaterialCalendarView secondView, ImageView thirdView, TextView textView, int layoutKind) {
        // The calendar lands in secondView and the image in thirdView; the textView field is
        // shared with the theme preview.
        this(root, null, null, textView, null, secondView, thirdView, null, null, null);
    }

    /** BlackHoleListActivity: layout/activity_black_hole_list.xml. */
    public BlackHoleBinding(RelativeLayout root, RecyclerView content, Toolbar toolbar, SwipeRefreshLayout refreshLayout, int layoutKind) {
        this(root, null, null, null, null, null, null, content, toolbar, refreshLayout);
    }

    /** Binds the views of layout/dialog_pay.xml under the given root; a missing view throws. */
    public static BlackHoleBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException unless the root is a LinearLayout. No child view is
        // looked up, so every field except root is null.
        return new BlackHoleBinding((LinearLayout) view, null, null, null, null, null, null, null, null, null);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
