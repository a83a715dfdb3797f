/*
 * Handles button presses in ExportActivity's dialogs, chosen by switching_field: 0 closes the
 * activity, and any other value requests the android.permission.ACTIVITY_RECOGNITION permission.
 */
package app.usage.ui;

import android.content.DialogInterface;

import app.helper.ActivityHelper;
import app.permission.PermissionHelper;
import intrinsics.KotlinIntrinsics;

import com.w.appusage.ui.ExportActivity;

public final class ExportDialogListener implements DialogInterface.OnClickListener {
    /**
     * 0 means finish; every other value means request the permission.
     */
    public final int switching_field;
    public final ExportActivity activity;

    public ExportDialogListener(ExportActivity activity, int switching_field) {
        this.switching_field = switching_field;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.switching_field) {
            case 0:
                ExportActivity exportActivity = this.activity;
                ActivityHelper activityHelper = ExportActivity.DEFAULTS;
                KotlinIntrinsics.checkNotNullParameter(exportActivity, "this$0");
                exportActivity.finish();
                return;
            default:
                ExportActivity exportActivity2 = this.activity;
                KotlinIntrinsics.checkNotNullParameter(exportActivity2, "this$0");
                // Request code 100 identifies this request when the permission result comes back;
                // the dialog itself stays unaware of whether the permission was granted.
                PermissionHelper.requestPermissions(exportActivity2, new String[]{"android.permission.ACTIVITY_RECOGNITION"}, 100);
                return;
        }
    }
}
