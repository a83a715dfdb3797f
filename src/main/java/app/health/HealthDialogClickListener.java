/*
 * Handles a button press in one of three dialogs of the owning activity, chosen by type. Type 0
 * opens this app's system settings page, type 1 asks for ACTIVITY_RECOGNITION with request code
 * 100, and any other type unchecks the step checkbox in the activity's binding. The dialog and the
 * pressed button are ignored, so an instance belongs on the one button that needs its action.
 */
package app.health;

import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.w.appusage.ui.service.HealthActivity;

import app.usage.chart.BlockManager;
import app.util.AppUtils;
import app.permission.PermissionHelper;
import app.binding.DialogBinding;
import intrinsics.KotlinIntrinsics;

public final class HealthDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final HealthActivity activity;

    public HealthDialogClickListener(HealthActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int type = this.type;
        HealthActivity activity = this.activity;
        switch (type) {
            case 0: {
                BlockManager controller = HealthActivity.controller;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                // The activity's own package name is passed, so the settings page shown is this
                // app's.
                AppUtils.openAppSettings(activity, activity.getPackageName());
                return;
            }
            case 1: {
                BlockManager controller = HealthActivity.controller;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                PermissionHelper.requestPermissions(activity, new String[]{"android.permission.ACTIVITY_RECOGNITION"}, 100);
                return;
            }
            default: {
                BlockManager controller = HealthActivity.controller;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                DialogBinding binding = activity.binding;
                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Unchecks the box whatever button was pressed; the binding must already be set,
                // as in the other listeners.
                binding.stepCheckBox.setChecked(false);
                return;
            }
        }
    }
}
