/*
 * Click handler where kinds 0 to 2 do nothing and any other kind shows the logged-in toast.
 */
package app.ui.list;

import com.w.appusage.R;

import android.view.View;

import app.helper.ActivityHelper;
import app.compat.CompatHelper;
import com.w.appusage.ui.SettingActivity;

public final class SettingClickListener implements View.OnClickListener {
    public final int kind;

    public SettingClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0, 1 and 2 break out of the switch and return with no effect.
        switch (this.kind) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;

            default:
                ActivityHelper activityHelper = SettingActivity.helper;
                CompatHelper.showShortResToast(R.string.logged_in);
                return;

        }
    }
}
