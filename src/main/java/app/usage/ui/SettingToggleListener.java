/*
 * Switch listener for settings toggles. It stores the checked state as 1 or 0 in an int preference
 * chosen by action, then sets the activity's result code to 999. Action 0 writes hide_community.
 * Action 1 writes random_app_color and also sets two static fields in AppColors. Action 2 writes
 * ex_launcher and calls resetLauncherApps. Any other action writes ex_system and makes the same
 * reset call while holding the formatter's lock.
 */
package app.usage.ui;

import android.widget.CompoundButton;

import com.w.appusage.ui.SettingActivity;

import app.usage.chart.BlockManager;
import app.usage2.DurationFormatter;
import intrinsics.KotlinIntrinsics;
import app.helper.ActivityHelper;
import app.compat.ResourceHolder;
import util.AppColors;

public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final SettingActivity activity;

    public SettingToggleListener(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        ActivityHelper companion;

        int value;

        int currentAction = this.action;

        // Fetched once for all branches: branch 2 calls the reset through it and the default
        // branch locks on it.
        DurationFormatter formatter = DurationFormatter.INSTANCE;

        switch (currentAction) {
            case 0: {
                companion = SettingActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(this.activity, "this$0");

                KotlinIntrinsics.checkNotNullParameter(compoundButton, "compoundButton");
                ResourceHolder holder = ResourceHolder.getInstance();

                // checked true maps to 1 and false to 0; every branch uses this same mapping.
                value = !checked ? 0 : 1;
                holder.putPrefInt(value, "hide_community");
                // Each branch sets 999 only after its preference is written.
                this.activity.resultCode = 999;
                break;
            }
            case 1: {
                companion = SettingActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(this.activity, "this$0");
                KotlinIntrinsics.checkNotNullParameter(compoundButton, "compoundButton");

                ResourceHolder holder = ResourceHolder.getInstance();
                value = !checked ? 0 : 1;
                holder.putPrefInt(value, "random_app_color");

                AppColors colorsCompanion = AppColors.Companion;

                // colorOffset is set to 80 on every toggle, on or off, and initialized takes the
                // checked value directly.
                AppColors.colorOffset = 80;
                AppColors.initialized = checked;
                this.activity.resultCode = 999;
                break;
            }
            case 2: {
                companion = SettingActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(this.activity, "this$0");
                KotlinIntrinsics.checkNotNullParameter(compoundButton, "compoundButton");

                ResourceHolder holder = ResourceHolder.getInstance();
                value = !checked ? 0 : 1;
                holder.putPrefInt(value, "ex_launcher");
                formatter.resetLauncherApps();
                this.activity.resultCode = 999;
                break;
            }
            default: {
                companion = SettingActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(this.activity, "this$0");
                KotlinIntrinsics.checkNotNullParameter(compoundButton, "compoundButton");

                ResourceHolder holder = ResourceHolder.getInstance();
                value = !checked ? 0 : 1;
                holder.putPrefInt(value, "ex_system");

                // The left-out apps are cleared under the formatter monitor, so code synchronizing
                // on it sees either the old list or none.
                synchronized (formatter) {
                    DurationFormatter.resetLauncherApps();
                }
                this.activity.resultCode = 999;
                break;
            }
        }

    }
}
