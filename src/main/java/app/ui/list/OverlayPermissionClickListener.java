/*
 * Handles the confirm button of a permission dialog for three hosts picked by mode: the activity
 * of a UsageAdapter (0), a CheckAppListActivity (1) or a HealthActivity (any other mode), with the
 * same steps for each. A Ref.IntRef shared with whoever built the listener carries a step counter
 * across clicks. A click may first call d_2.p and keep the dialog open; a later click sends the
 * user to the system overlay-permission screen when that permission is still missing, then cancels
 * the dialog.
 */
package app.ui.list;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.bumptech.glide.d_2;
import com.w.appusage.R;
import com.w.appusage.ui.CheckAppListActivity;
import com.w.appusage.ui.service.HealthActivity;

import kotlin.jvm.internal.Ref;
import app.compat.CompatHelper;
import app.util.AppUtils;
import intrinsics.KotlinIntrinsics;

public final class OverlayPermissionClickListener implements View.OnClickListener {
    public final int mode;

    public final Object context;

    /**
     * Tested for 1 and 2 and written as 2 and 3; its value decides whether a click stops at the
     * d_2 step or goes on to the overlay step.
     */
    public final Ref.IntRef state;

    /**
     * Cancelled only on the overlay step, so the d_2 step leaves the dialog showing.
     */
    public final AlertDialog dialog;

    public OverlayPermissionClickListener(Object context, Ref.IntRef state, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.context = context;
        this.state = state;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        Ref.IntRef permissionState = this.state;
        Object context = this.context;
        switch (mode) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter(view, "v");
                UsageAdapter usageAdapter = (UsageAdapter) context;
                // Trace with the counter at 1 and d_2.q false: d_2.p runs, the counter goes from 1
                // to 2 and straight on to 3 below, and the dialog stays; the next click fails both
                // checks and reaches the overlay step. With d_2.q true the first click reaches it
                // directly.
                if (!d_2.q(usageAdapter.activity) && permissionState.element == 1) {
                    d_2.p(usageAdapter.activity);
                    permissionState.element = 2;
                }
                if (permissionState.element == 2) {
                    permissionState.element = 3;
                } else {
                    // Overlay permission is a runtime setting only from API 23; on older devices
                    // or when it is already granted nothing is launched, yet the dialog is still
                    // cancelled.
                    if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(usageAdapter.activity)) {
                        try {
                            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                            // The package URI opens the settings screen on this app's own entry;
                            // the result comes back to the activity with request code 0.
                            intent.setData(Uri.parse("package:" + usageAdapter.activity.getPackageName()));
                            usageAdapter.activity.startActivityForResult(intent, 0);
                            CompatHelper.showLongToast(usageAdapter.activity.getString(R.string.permission_message_overlay_permission));
                        } catch (Exception e) {
                            // If starting the settings screen throws, AppUtils.openAppSettings
                            // opens the settings for this package instead.
                            e.printStackTrace();
                            AppUtils.openAppSettings(usageAdapter.activity, usageAdapter.activity.getPackageName());
                        }
                    }
                    dialog.cancel();
                }
                return;
            case 1:
                KotlinIntrinsics.checkNotNullParameter(view, "v");
                // Same steps as mode 0, with the activity itself as host.
                CheckAppListActivity checkAppListActivity = (CheckAppListActivity) context;
                if (!d_2.q(checkAppListActivity) && permissionState.element == 1) {
                    d_2.p(checkAppListActivity);
                    permissionState.element = 2;
                }
                if (permissionState.element == 2) {
                    permissionState.element = 3;
                } else {
                    if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(checkAppListActivity)) {
                        try {
                            Intent intent2 = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                            intent2.setData(Uri.parse("package:" + checkAppListActivity.getPackageName()));
                            checkAppListActivity.startActivityForResult(intent2, 0);
                            CompatHelper.showLongToast(checkAppListActivity.getString(R.string.permission_message_overlay_permission));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            AppUtils.openAppSettings(checkAppListActivity, checkAppListActivity.getPackageName());
                        }
                    }
                    dialog.cancel();
                }
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter(view, "v");
                // Same steps again for a HealthActivity.
                HealthActivity healthActivity = (HealthActivity) context;
                if (!d_2.q(healthActivity) && permissionState.element == 1) {
                    d_2.p(healthActivity);
                    permissionState.element = 2;
                }
                if (permissionState.element == 2) {
                    permissionState.element = 3;
                } else {
                    // This branch passes the application context to Settings.canDrawOverlays,
                    // where the other two pass the activity.
                    if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(healthActivity.getApplicationContext())) {
                        try {
                            Intent intent3 = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                            intent3.setData(Uri.parse("package:" + healthActivity.getPackageName()));
                            healthActivity.startActivityForResult(intent3, 0);
                            CompatHelper.showLongToast(healthActivity.getString(R.string.permission_message_overlay_permission));
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            Activity activity = healthActivity;
                            AppUtils.openAppSettings(activity, activity.getPackageName());
                        }
                    }
                    dialog.cancel();
                }
                return;
        }
    }
}
