/*
 * Handles a choice in one of two single-choice settings dialogs by storing the clicked index,
 * which, as an int preference. Action 0 stores it under ad_setting and rewrites the ad row as the
 * title followed by the chosen entry in parentheses. Any other action stores it under
 * app_orientation and sets OrientationConfig.landscape from the stored value. It then sets the
 * static restart flag and recreates the activity.
 */
package app.usage.ui;

import com.w.appusage.R;

import android.content.DialogInterface;
import android.content.res.Resources;

import com.w.appusage.ui.SettingActivity;

import databinding.SettingBinding;
import app.orientation.OrientationConfig;
import intrinsics.KotlinIntrinsics;
import app.helper.ActivityHelper;
import app.compat.ResourceHolder;

public final class SettingDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SettingActivity activity;

    public SettingDialogListener(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ActivityHelper companion;

        int currentAction = this.action;




        boolean bool;

        SettingActivity settingActivity = this.activity;


        // landscape defaults to false; only a stored orientation of exactly 1 turns it on.
        bool = false;


        switch (currentAction) {
            case 0: {
                companion = SettingActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(settingActivity, "this$0");

                ResourceHolder holder = ResourceHolder.getInstance();
                String pref = "ad_setting";
                holder.putPrefInt(which, pref);

                SettingBinding binding = settingActivity.binding;


                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int titleRes = R.string.ad_setting;


                String string = settingActivity.getString(titleRes);
                StringBuilder sb = new StringBuilder();
                sb.append(string);
                sb.append(" (");
                Resources resources = settingActivity.getResources();
                int arrayRes = R.array.ad_setting_entries;

                String[] stringArray = resources.getStringArray(arrayRes);
                ResourceHolder holder2 = ResourceHolder.getInstance();
                int defaultValue = 0;
                String key = "ad_setting";
                // The value is read back with default 0 and used as an index into
                // ad_setting_entries. It must be below that array's length, or the lookup throws
                // ArrayIndexOutOfBoundsException.
                int prefInt = holder2.getPrefInt(key, defaultValue);
                String option = stringArray[prefInt];
                sb.append(option);
                sb.append(')');
                // Example: title T, entries [A, B] and which 1 give the text "T (B)".
                String text = sb.toString();
                binding.adText.setText(text);
                break;
            }
            default: {
                companion = SettingActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(settingActivity, "this$0");
                ResourceHolder holder = ResourceHolder.getInstance();
                String pref = "app_orientation";
                holder.putPrefInt(which, pref);
                ResourceHolder holder2 = ResourceHolder.getInstance();
                String key = "app_orientation";
                int defaultValue = 0;
                int prefInt = holder2.getPrefInt(key, defaultValue);
                // Example: which 1 gives landscape true; 0, 2 or any other index gives false.
                if (prefInt == 1) {

                    bool = true;

                }
                OrientationConfig.landscape = bool;
                // restartNeeded is static, so it outlives this activity instance across recreate.
                SettingActivity.restartNeeded = true;
                // recreate comes last so that both flags are set before the new instance is built.
                settingActivity.recreate();
                break;
            }
        }

    }
}
