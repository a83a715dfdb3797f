/*
 * Dialog click handler that opens the system settings page for the activity's own package through
 * Intents.openAppSettings, then finishes the activity when finishAfterClick is set.
 */
package app.compat;

import android.app.Activity;
import android.content.DialogInterface;

import com.bumptech.glide.Intents;

import com.w.appusage.ui.MainActivity;

/** Listener used for a dialog that opens the app settings. */
public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    /**
     * When true, the activity is closed after the settings screen is requested, whichever button
     * was clicked.
     */
    public final boolean finishAfterClick;

    public SettingsDialogListener(MainActivity activity, boolean finishAfterClick) {
        this.activity = activity;
        this.finishAfterClick = finishAfterClick;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intents.openAppSettings(activity, activity.getPackageName());
        if (activity != null && finishAfterClick) {
            activity.finish();
        }
    }
}
