/*
 * Handles clicks from dialogs on the force-limit screen, with switchId choosing the reaction. For
 * 0, the clicked item index is stored directly as the limitation_max_skip_times preference, and
 * the activity then re-reads it through refreshSkipTimes. Any other id opens this app's system
 * settings page and ignores which item was clicked.
 */
package app.usage.ui;

import android.content.DialogInterface;

import com.w.appusage.ui.CheckAppForceActivity;

import app.compat.ResourceHolder;
import app.helper.ActivityHelper;
import intrinsics.KotlinIntrinsics;
import app.util.AppUtils;

public final class CheckAppForceDialogListener  implements DialogInterface.OnClickListener{
    public final int switchId;
    public final CheckAppForceActivity activity;

    public CheckAppForceDialogListener(CheckAppForceActivity activity, int switchId) {
        this.switchId = switchId;
        this.activity = activity;
    }

     @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityHelper helper;
        CheckAppForceActivity owner;
        switch (this.switchId){
            case 0:
                 helper = CheckAppForceActivity.Companion;
                 owner = this.activity;
                 KotlinIntrinsics.checkNotNullParameter(owner, "this$0");
                 ResourceHolder prefs = ResourceHolder.getInstance();
                 // which is the list position, so picking item 2 saves a skip limit of 2;
                 // refreshSkipTimes has to run after the write to show the new value.
                 prefs.putPrefInt(which, "limitation_max_skip_times");
                 owner.refreshSkipTimes();
                 break;
            default:
                helper = CheckAppForceActivity.Companion;
                 owner = this.activity;
                KotlinIntrinsics.checkNotNullParameter(owner, "this$0");
                AppUtils.openAppSettings(owner, "com.w.appusage");
        }
    }
}
