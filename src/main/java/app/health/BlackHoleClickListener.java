/*
 * Routes a click to one of two activity actions chosen by the action code. Code 0 opens a picker
 * dialog listing the activity's lockDurations, and any other code runs the activity's back
 * navigation.
 */
package app.health;

import android.app.AlertDialog;
import android.view.View;

import app.background.ActionClickListener;
import intrinsics.KotlinIntrinsics;
import app.usage.chart.BlockManager;
import com.w.appusage.R;
import com.w.appusage.ui.service.BlackHoleActivity;

public final class BlackHoleClickListener implements View.OnClickListener {
    /**
     * Only 0 opens the picker; every other value takes the back-press branch in onClick.
     */
    public final int action;
    public final BlackHoleActivity activity;

    public BlackHoleClickListener(BlackHoleActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = action;
        BlackHoleActivity activity = this.activity;
        switch (i) {
            case 0:
                BlockManager companion = BlackHoleActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder = builder.setTitle(R.string.app_dialog_set_lock_duration);
                int icon = R.mipmap.ic_launcher_round;
                builder = builder.setIcon(icon);
                // Each dialog item goes to an ActionClickListener built with code 5 and the same
                // activity, so a chosen duration is handled by that listener and not here.
                builder = builder.setItems((CharSequence[]) activity.lockDurations, new ActionClickListener(5, activity));
                builder.show();
                return;
            default:
                BlockManager companion2 = BlackHoleActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
        }
    }
}
