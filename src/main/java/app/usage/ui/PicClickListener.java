/*
 * Click handler whose mode picks the action. Mode 0 closes the screen as if back were pressed. Any
 * other mode opens the system image picker when the user may use it, or the VIP dialog when not.
 */
package app.usage.ui;

import android.view.View;

import app.usage.chart.BlockManager;
import app.usage2.ConstantKeys;
import com.w.appusage.App;
import com.w.appusage.ui.SettingMainPicActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PicClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingMainPicActivity activity;

    public PicClickListener(SettingMainPicActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ArrayList arrayList = SettingMainPicActivity.iconResIds;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.onBackPressed();
                return;
            default:
                SettingMainPicActivity settingMainPicActivity = this.activity;
                Intrinsics.checkNotNullParameter(settingMainPicActivity, "this$0");
                // The picker is allowed for theme type 9 or 1, or while App.isBeforeDeadline is
                // true; every other case shows the VIP dialog.
                if (9 == BaseAppActivity.getThemeType() || 1 == BaseAppActivity.getThemeType() || App.isBeforeDeadline) {
                    settingMainPicActivity.pickImageLauncher.launch("image/*");
                    return;
                }
                String str = ConstantKeys.PICK_IMAGE;
                BlockManager.showVipDialog(settingMainPicActivity);
                return;
        }
    }
}
