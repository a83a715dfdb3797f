/*
 * Toggles the stored preference return_home_open_app when a dialog button is clicked. The flag
 * given at construction is taken as the current value, its opposite is written, and a matching
 * short toast is shown.
 */
package app.usage.ui;

import android.content.DialogInterface;

import com.w.appusage.R;
import com.w.appusage.ui.CheckAppForceActivity;

import app.compat.CompatHelper;
import app.compat.ResourceHolder;
import app.helper.ActivityHelper;

public final class ReturnHomeClickListener implements DialogInterface.OnClickListener {

    public final boolean openAppOnHome;

    public ReturnHomeClickListener(boolean openAppOnHome) {
        this.openAppOnHome = openAppOnHome;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ActivityHelper activityHelper = CheckAppForceActivity.Companion;

        // true writes false with the re-open toast, and false writes true with the first-launch
        // toast; the which argument is ignored.
        if(openAppOnHome)
        {
            CompatHelper.showShortResToast(R.string.return_home_re_open_app);
            ResourceHolder.getInstance().putPrefBoolean("return_home_open_app", false);
        }
        else
        {
            CompatHelper.showShortResToast(R.string.return_home_open_first_launch_app);
            ResourceHolder.getInstance().putPrefBoolean("return_home_open_app", true);
        }
    }
}
