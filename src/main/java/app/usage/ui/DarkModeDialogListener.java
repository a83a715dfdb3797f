/*
 * Dialog click listener with two behaviours, picked by action. Action 0 reads the clicked index as
 * the new dark mode. When that index differs from currentMode, it stores it under dark_mode,
 * applies it, refreshes the settings text and sets the activity's result code to 999; the dialog
 * is dismissed in both cases. Any other action ignores the index and switches on currentMode
 * instead: 1 finishes the activity, 2 dismisses the dialog, and any other value does nothing.
 */
package app.usage.ui;

import android.content.DialogInterface;

import com.w.appusage.App;
import com.w.appusage.ui.SettingActivity;

import androidx.appcompat.app.AppCompatActivity;
import app.wallpaper.WallpaperHelper;
import intrinsics.KotlinIntrinsics;
import app.helper.ActivityHelper;
import app.compat.ResourceHolder;

public final class DarkModeDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final int currentMode;
    public final AppCompatActivity activity;

    public DarkModeDialogListener(int currentMode, AppCompatActivity activity, int action) {
        this.action = action;
        this.currentMode = currentMode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int currentAction = this.action;
        int mode = this.currentMode;

        AppCompatActivity activity = this.activity;
        switch (currentAction) {
            case 0:
                ActivityHelper companion = SettingActivity.Companion;

                // Action 0 must be built with a SettingActivity; any other AppCompatActivity makes
                // this cast throw ClassCastException.
                SettingActivity settingActivity = (SettingActivity) activity;
                KotlinIntrinsics.checkNotNullParameter(settingActivity, "this$0");


                // Example: the dialog opens with mode 2 and the user taps index 2, so nothing is
                // stored or applied and the dialog just closes.
                if (which != mode) {

                    ResourceHolder holder = ResourceHolder.getInstance();
                    String pref = "dark_mode";
                    holder.putPrefInt(which, pref);

                    App app = App.instance;
                    WallpaperHelper.applyDarkMode(which);
                    settingActivity.updateDarkModeText();
                    // The settings toggles in this package set the same 999 result code after they
                    // write a preference.
                    settingActivity.resultCode = 999;
                }
                dialogInterface.dismiss();
                break;
            default:
                KotlinIntrinsics.checkNotNullParameter(activity, "$activity");


                switch (mode) {
                    case 1:
                        activity.finish();
                        break;
                    case 2:
                        dialogInterface.dismiss();
                        break;
                }
                break;
        }

    }
}
