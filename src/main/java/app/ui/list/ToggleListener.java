/*
 * Switch listener whose target and effect depend on kind. Kind 0 adds or removes a string in
 * UrlConstants.urlSet. Kind 1 stores the black-hole unlock-skip setting in preferences and a
 * static flag, and shows a tip when it is enabled. Any other kind stores the health heads-up
 * setting and, when health mode is on, starts or stops the health notification service. Before
 * starting it on API 29 and later, it first asks for activity recognition permission.
 */
package app.ui.list;

import com.w.appusage.R;

import static intrinsics.KotlinIntrinsics.checkParameterNotNull;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.widget.CompoundButton;

import app.background.ActionClickListener;
import compat.ColorCompat;
import app.compat.CompatHelper;
import app.compat.ResourceHolder;
import app.health.HealthDialogClickListener;
import app.usage.chart.BlockManager;
import app.usage2.UrlConstants;
import com.w.appusage.ui.service.BlackHoleSettingActivity;
import com.w.appusage.ui.service.BlackNotificationService;
import com.w.appusage.ui.service.HealthActivity;
import com.w.appusage.ui.service.HealthNotificationService;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Kind 0: a String; kind 1: a BlackHoleSettingActivity; other kinds: a HealthActivity.
     */
    public final Object target;
    public final int kind;

    public ToggleListener(int id, Object target) {
        this.kind = id;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Object obj = target;
        switch (kind) {
            case 0:
                String str = (String) obj;
                checkParameterNotNull(str, "$data");
                if (z) {
                    UrlConstants.urlSet.add(str);
                    return;
                } else {
                    UrlConstants.urlSet.remove(str);
                    return;
                }

            case 1:
                Context this$0 = (BlackHoleSettingActivity) obj;
                BlockManager companion = BlackHoleSettingActivity.Companion;
                checkParameterNotNull(this$0, "this$0");
                checkParameterNotNull(compoundButton, "compoundButton");
                // The preference keeps the choice across restarts, while the static field updates
                // the running process's copy.
                ResourceHolder.getInstance().putPrefBoolean("block_allow_unlock_skip", z);
                BlackNotificationService.allowUnlockSkip = z;
                if (z) {
                    // The neutral button, labeled with the keep-alive setting string, is handled
                    // by ActionClickListener kind 6.
                    new AlertDialog.Builder(this$0).setTitle(this$0.getString(R.string.black_hole_mode)).setMessage(this$0.getString(R.string.black_hole_skip_tip)).setNeutralButton(this$0.getString(R.string.keep_alive_setting), new ActionClickListener(6, this$0)).setPositiveButton(this$0.getString(R.string.ok), null).show();
                    return;
                }
                return;
            default:

                HealthActivity this$02 = (HealthActivity) obj;
                BlockManager controller = HealthActivity.controller;
                checkParameterNotNull(this$02, "this$0");
                // Saved before any check, so the switch state persists even if the permission
                // dialog is then declined.
                ResourceHolder.getInstance().putPrefBoolean("health_heads_up_enable", z);
                if (z) {
                    if (ResourceHolder.getInstance().getPrefBoolean("health_enable")) {
                        // ACTIVITY_RECOGNITION is a runtime permission only from API 29; 0 is
                        // PackageManager.PERMISSION_GRANTED.
                        if (Build.VERSION.SDK_INT < 29 || ColorCompat.checkSelfPermission(this$02, "android.permission.ACTIVITY_RECOGNITION") == 0) {
                            BlockManager blockManager = HealthNotificationService.helper;
                            BlockManager.toggleService(this$02, true);
                            return;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(this$02);
                        builder.setCancelable(false);
                        builder.setTitle(this$02.getString(R.string.step_permission_title));
                        builder.setMessage(this$02.getString(R.string.step_permission_message));
                        // Listener kinds 1 and 2 handle the grant and cancel buttons; since the
                        // dialog is not cancelable, back or outside taps do not close it.
                        HealthDialogClickListener healthDialogClickListener = new HealthDialogClickListener(this$02, 1);
                        builder.setPositiveButton(this$02.getString(R.string.grant), healthDialogClickListener);
                        HealthDialogClickListener healthDialogClickListener2 = new HealthDialogClickListener(this$02, 2);
                        builder.setNegativeButton(this$02.getString(R.string.cancel), healthDialogClickListener2);
                        builder.create().show();
                    } else {
                        // With health mode off, only a toast joining the opened and health mode
                        // strings is shown, and no service is started.
                        CompatHelper.showShortToast(this$02.getString(R.string.opened) + " " + this$02.getString(R.string.health_mode));
                    }
                } else if (ResourceHolder.getInstance().getPrefBoolean("health_enable")) {
                    // Turning the switch off stops the service only when health mode is enabled.
                    BlockManager blockManager2 = HealthNotificationService.helper;
                    BlockManager.toggleService(this$02, false);
                }


        }
    }
}
