// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// layout/activity_health_time.xml (BlackHoleActivity): picture, time row, toolbar, lock-time text, "allow calls" box.
package views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the six views of one inflated layout as final fields; getRoot returns the outer
 * LinearLayout, which ViewBinding users attach or set as content.
 */
public final class TimeViews implements ViewBinding {
    public final LinearLayout root;
    public final ImageView imageView;
    public final LinearLayout layout;
    public final Toolbar toolbar;
    public final TextView timeText;
    public final AppCompatCheckBox allowCallsBox;

    /**
     * Callers pass views already found in the inflated layout; nothing here looks them up or
     * checks them for null.
     */
    public TimeViews(LinearLayout root, ImageView imageView, LinearLayout layout, Toolbar toolbar,
                     TextView timeText, AppCompatCheckBox allowCallsBox, int kind) {
        this.root = root;
        this.imageView = imageView;
        this.layout = layout;
        this.toolbar = toolbar;
        this.timeText = timeText;
        this.allowCallsBox = allowCallsBox;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
