// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// layout/activity_black_hole_setting.xml (BlackHoleSettingActivity builds it from the views it looks up).
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the toolbar and six option rows, each a LinearLayout followed by its SwitchCompat. All
 * fields are final, so a binding always points at the views it was built with, and a new layout
 * needs a new binding.
 */
public final class BlackHoleSettingBinding implements ViewBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final LinearLayout callsRow;
    public final SwitchCompat callsSwitch;
    public final LinearLayout ringRow;
    public final SwitchCompat ringSwitch;
    public final LinearLayout tipsRow;
    public final SwitchCompat tipsSwitch;
    public final LinearLayout unlockSkipRow;
    public final SwitchCompat unlockSkipSwitch;
    public final LinearLayout unlockViewRow;
    public final SwitchCompat unlockViewSwitch;
    public final LinearLayout vibrateRow;
    public final SwitchCompat vibrateSwitch;

    /**
     * Stores every argument as given, with no lookup and no null check. Rows and switches
     * alternate, and all rows share one type and all switches another. Swapping two of them, such
     * as ringSwitch and tipsSwitch, still compiles but wires each row to the wrong toggle.
     */
    public BlackHoleSettingBinding(LinearLayout root, Toolbar toolbar, LinearLayout callsRow, SwitchCompat callsSwitch, LinearLayout ringRow, SwitchCompat ringSwitch, LinearLayout tipsRow, SwitchCompat tipsSwitch, LinearLayout unlockSkipRow, SwitchCompat unlockSkipSwitch, LinearLayout unlockViewRow, SwitchCompat unlockViewSwitch, LinearLayout vibrateRow, SwitchCompat vibrateSwitch) {
        this.root = root;
        this.toolbar = toolbar;
        this.callsRow = callsRow;
        this.callsSwitch = callsSwitch;
        this.ringRow = ringRow;
        this.ringSwitch = ringSwitch;
        this.tipsRow = tipsRow;
        this.tipsSwitch = tipsSwitch;
        this.unlockSkipRow = unlockSkipRow;
        this.unlockSkipSwitch = unlockSkipSwitch;
        this.unlockViewRow = unlockViewRow;
        this.unlockViewSwitch = unlockViewSwitch;
        this.vibrateRow = vibrateRow;
        this.vibrateSwitch = vibrateSwitch;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers get the root without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
