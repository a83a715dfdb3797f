// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// Two layouts share this class: layout_login_prompt (LoginPromptSheet builds it from the views it looks up; the
// constructor's last argument says which layout) and activity_export (ExportActivity inflates it).
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.chip.ChipGroup;
import com.w.appusage.R;
import com.w.appusage.view.TextWarpSwitcher;

/**
 * One class backs two layouts, and memberText records which one built an instance: 1 when bind
 * built it from activity_export, or whatever value the login-prompt constructor was given. Fields
 * of the other layout are null, so code must check memberText or test for null before using them.
 */
public final class ExportBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView agreementText;
    public final ChipGroup chipGroup;
    public final TextView vipText;
    public final TextView levelText;
    public final ProgressBar progressBar;
    public final TextView buyButton;
    public final TextView restoreText;
    public final TextView vipTagRow;
    public final TextView vipLabel;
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
    /** Which layout the views come from (the constructors' last argument). */
    public final int memberText;
    /** Some callers read this name; the code does not show which view it is. Here it is {@link #exportDayButton}, the closest match. */
    public final Button export1Btn;

    /**
     * All fields are assigned only here; both public paths funnel into it, passing null for every
     * view of the layout they don't cover.
     */
    private ExportBinding(LinearLayout root, TextView agreementText, ChipGroup chipGroup, TextView vipText, TextView levelText, ProgressBar progressBar, TextView buyButton, TextView restoreText, TextView vipTagRow, TextView vipLabel, Toolbar toolbar, TextWarpSwitcher titleSwitcher, LinearLayout dateRangeLayout, TextWarpSwitcher startDaySwitcher, TextWarpSwitcher endDaySwitcher, Button exportDayButton, Button exportAppButton, Button exportLineButton, Button exportUnlockButton, Button exportSleepButton, int memberText) {
        this.root = root;
        this.memberText = memberText;
        this.agreementText = agreementText;
        this.chipGroup = chipGroup;
        this.vipText = vipText;
        this.levelText = levelText;
        this.progressBar = progressBar;
        this.buyButton = buyButton;
        this.restoreText = restoreText;
        this.vipTagRow = vipTagRow;
        this.vipLabel = vipLabel;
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
        // export1Btn and exportDayButton are the same object, so export1Btn is null on the
        // login-prompt path too.
        this.export1Btn = exportDayButton;
    }

    /** LoginPromptSheet: layout/layout_login_prompt.xml. */
    public ExportBinding(LinearLayout root, TextView agreementText, ChipGroup chipGroup, TextView vipText, ImageView icon, TextView levelText, TextView priceText, ProgressBar progressBar, TextView buyButton, TextView restoreText, TextView vipTagRow, TextView vipLabel, int layoutKind) {
        // Does no lookups and no null checks: views are stored as given, and the ten
        // activity_export fields, toolbar through exportSleepButton, are null.
        this(root, agreementText, chipGroup, vipText, levelText, progressBar, buyButton, restoreText, vipTagRow, vipLabel, null, null, null, null, null, null, null, null, null, null, layoutKind);
    }

    /** Inflates layout/activity_export.xml. */
    public static ExportBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached root; the caller must set it as
        // content itself.
        View view = inflater.inflate(R.layout.activity_export, null, false);
        return bind(view);
    }

    /** Binds the views of layout/activity_export.xml under the given root; a missing view throws. */
    public static ExportBinding bind(View view) {
        // id always holds the id being looked up, so the exception names the first missing view.
        int id = 0;
        missing: {
            // Ten lookups in field order that stop at the first miss; a layout without
            // export_line_button fails after seven successful ones.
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
            // The root must be a LinearLayout or the cast throws; the nine login-prompt views are
            // null and memberText is 1.
            return new ExportBinding((LinearLayout) view, null, null, null, null, null, null, null, null, null, toolbar, titleSwitcher, dateRangeLayout, startDaySwitcher, endDaySwitcher, exportDayButton, exportAppButton, exportLineButton, exportUnlockButton, exportSleepButton, 1);
        }
        // Reached only by a break out of the labelled block; getResourceName turns id into the
        // entry name shown in the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        // The same LinearLayout given to the constructor; on the login-prompt path it is the
        // prompt's root.
        return root;
    }

    // The day range's two switchers under the names UsageExportTask reads. Their tags hold days back
    // from today, and UsageExportTask walks from startSwitcher's tag up to endSwitcher's, as
    // writeExportFile walks from endDaySwitcher's tag (the nearer day, 0) up to startDaySwitcher's
    // (the farther one): so startSwitcher is endDaySwitcher, and endSwitcher is startDaySwitcher.
    public TextWarpSwitcher getStartSwitcher() {
        // With endDaySwitcher tagged 0 and startDaySwitcher tagged 6, this returns the tag-0
        // switcher, so a walk from here to getEndSwitcher goes from 0 days back up to 6.
        return endDaySwitcher;
    }

    public TextWarpSwitcher getEndSwitcher() {
        // On the login-prompt path both switchers are null, so both getters return null there.
        return startDaySwitcher;
    }
}
