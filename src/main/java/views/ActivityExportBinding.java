// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// layout/activity_export.xml: the export screen.
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.w.appusage.R;
import com.w.appusage.view.TextWarpSwitcher;

public final class ActivityExportBinding implements ViewBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final TextWarpSwitcher titleSwitcher;
    public final LinearLayout dateRangeLayout;
    public final TextWarpSwitcher startDaySwitcher;
    public final TextWarpSwitcher endDaySwitcher;
    public final Button exportDayButton;
    public final Button exportAppButton;
    public final Button exportLineButton;
    public final Button exportUnlockButton;
    public final Button exportSleepButton;

    private ActivityExportBinding(LinearLayout root, Toolbar toolbar, TextWarpSwitcher titleSwitcher, LinearLayout dateRangeLayout, TextWarpSwitcher startDaySwitcher, TextWarpSwitcher endDaySwitcher, Button exportDayButton, Button exportAppButton, Button exportLineButton, Button exportUnlockButton, Button exportSleepButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.titleSwitcher = titleSwitcher;
        this.dateRangeLayout = dateRangeLayout;
        this.startDaySwitcher = startDaySwitcher;
        this.endDaySwitcher = endDaySwitcher;
        this.exportDayButton = exportDayButton;
        this.exportAppButton = exportAppButton;
        this.exportLineButton = exportLineButton;
        this.exportUnlockButton = exportUnlockButton;
        this.exportSleepButton = exportSleepButton;
    }

    /** Inflates layout/activity_export.xml. */
    public static ActivityExportBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_export, null, false);
        return bind(view);
    }

    /** Binds the views of layout/activity_export.xml under the given root; a missing view throws. */
    public static ActivityExportBinding bind(View view) {
        int id = 0;
        missing: {
            id = R.id.export_toolbar;
            Toolbar toolbar = view.findViewById(id);
            if (toolbar == null) {
                break missing;
            }
            id = R.id.export_title_switcher;
            TextWarpSwitcher titleSwitcher = view.findViewById(id);
            if (titleSwitcher == null) {
                break missing;
            }
            id = R.id.export_date_range_layout;
            LinearLayout dateRangeLayout = view.findViewById(id);
            if (dateRangeLayout == null) {
                break missing;
            }
            id = R.id.export_start_day_switcher;
            TextWarpSwitcher startDaySwitcher = view.findViewById(id);
            if (startDaySwitcher == null) {
                break missing;
            }
            id = R.id.export_end_day_switcher;
            TextWarpSwitcher endDaySwitcher = view.findViewById(id);
            if (endDaySwitcher == null) {
                break missing;
            }
            id = R.id.export_day_button;
            Button exportDayButton = view.findViewById(id);
            if (exportDayButton == null) {
                break missing;
            }
            id = R.id.export_app_button;
            Button exportAppButton = view.findViewById(id);
            if (exportAppButton == null) {
                break missing;
            }
            id = R.id.export_line_button;
            Button exportLineButton = view.findViewById(id);
            if (exportLineButton == null) {
                break missing;
            }
            id = R.id.export_unlock_button;
            Button exportUnlockButton = view.findViewById(id);
            if (exportUnlockButton == null) {
                break missing;
            }
            id = R.id.export_sleep_button;
            Button exportSleepButton = view.findViewById(id);
            if (exportSleepButton == null) {
                break missing;
            }
            return new ActivityExportBinding((LinearLayout) view, toolbar, titleSwitcher, dateRangeLayout, startDaySwitcher, endDaySwitcher, exportDayButton, exportAppButton, exportLineButton, exportUnlockButton, exportSleepButton);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
