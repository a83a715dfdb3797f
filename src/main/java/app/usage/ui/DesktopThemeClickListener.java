/*
 * Routes clicks on DesktopThemeActivity's controls by switching_field. 0 opens a theme choice
 * dialog. 1 and 2 forward the click to one of two SwitchCompat views held by the binding. Any
 * other value goes back. Forwarding through performClick toggles the switch and runs any listener
 * attached to it, just as a direct tap would.
 */
package app.usage.ui;

import com.w.appusage.R;

import android.app.AlertDialog;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.background.ActionClickListener;
import app.zoom.MatrixTransformer;
import app.helper.ActivityHelper;
import intrinsics.KotlinIntrinsics;

import com.w.appusage.ui.DesktopThemeActivity;

public final class DesktopThemeClickListener implements View.OnClickListener {
    /**
     * 0 to 2 select specific actions; every other value means back.
     */
    public final int switching_field;
    public final DesktopThemeActivity activity;

    public DesktopThemeClickListener(DesktopThemeActivity activity, int switching_field) {
        this.switching_field = switching_field;
        this.activity = activity;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                DesktopThemeActivity desktopThemeActivity = this.activity;
                ActivityHelper activityHelper = DesktopThemeActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(desktopThemeActivity, "this$0");
                // The dialog items come from the launcher_theme_entries array, and the chosen
                // index goes to ActionClickListener with selector 3, bound to this activity.
                new AlertDialog.Builder(desktopThemeActivity).setTitle(R.string.launcher_theme).setIcon(R.mipmap.icon_options).setItems(desktopThemeActivity.getResources().getStringArray(R.array.launcher_theme_entries), new ActionClickListener(3, desktopThemeActivity)).show();
                return;
            case 1:
                DesktopThemeActivity desktopThemeActivity2 = this.activity;
                ActivityHelper activityHelper2 = DesktopThemeActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(desktopThemeActivity2, "this$0");
                MatrixTransformer desktopThemeBinding = desktopThemeActivity2.binding;
                if (desktopThemeBinding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                }
                // The binding is a MatrixTransformer; its resultMatrix and offsetMatrix fields
                // must hold SwitchCompat instances, or these casts fail.
                SwitchCompat switchCompat = (SwitchCompat) desktopThemeBinding.resultMatrix;
                // Toggles the switch and fires its checked-change handling, the same as a direct
                // tap on it.
                switchCompat.performClick();
                return;
            case 2:
                DesktopThemeActivity desktopThemeActivity3 = this.activity;
                ActivityHelper activityHelper3 = DesktopThemeActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(desktopThemeActivity3, "this$0");
                MatrixTransformer desktopThemeBinding2 = desktopThemeActivity3.binding;
                if (desktopThemeBinding2 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                }
                SwitchCompat switchCompat2 = (SwitchCompat) desktopThemeBinding2.offsetMatrix;
                switchCompat2.performClick();
                return;
            default:
                DesktopThemeActivity desktopThemeActivity4 = this.activity;
                ActivityHelper activityHelper4 = DesktopThemeActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(desktopThemeActivity4, "this$0");
                // Goes through the activity's own back handling rather than finish, so any
                // onBackPressed override still applies.
                desktopThemeActivity4.onBackPressed();
                return;
        }
    }
}
