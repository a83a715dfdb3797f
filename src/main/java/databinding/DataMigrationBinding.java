// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// layout/activity_data_migration.xml (DataMigrationActivity builds it from the views it looks up).
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * Groups the views of the migration screen: an IP input, three buttons, a mode layout, and a
 * client progress bar with its status text. It also holds a server layout with its own progress
 * bar, IP text and status text. Every field is final and set once.
 */
public final class DataMigrationBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button connectButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final EditText ipInput;
    public final LinearLayout modeLayout;
    public final ProgressBar clientProgress;
    public final LinearLayout serverLayout;
    public final ProgressBar serverProgress;
    public final Toolbar toolbar;
    public final TextView ipText;
    public final TextView clientStatusText;
    public final TextView serverStatusText;

    /**
     * Copies each argument into the field of the same name without checks. The three Buttons sit
     * side by side, as do the three closing TextViews. Exchanging clientStatusText and
     * serverStatusText, for example, compiles and shows each side's status in the other's view.
     */
    public DataMigrationBinding(LinearLayout root, Button connectButton, Button secondButton, Button thirdButton, EditText ipInput, LinearLayout modeLayout, ProgressBar clientProgress, LinearLayout serverLayout, ProgressBar serverProgress, Toolbar toolbar, TextView ipText, TextView clientStatusText, TextView serverStatusText) {
        this.root = root;
        this.connectButton = connectButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.ipInput = ipInput;
        this.modeLayout = modeLayout;
        this.clientProgress = clientProgress;
        this.serverLayout = serverLayout;
        this.serverProgress = serverProgress;
        this.toolbar = toolbar;
        this.ipText = ipText;
        this.clientStatusText = clientStatusText;
        this.serverStatusText = serverStatusText;
    }

    /**
     * Returns root typed as LinearLayout, so no cast is needed.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
