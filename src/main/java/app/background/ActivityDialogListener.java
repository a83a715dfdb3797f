/*
 * A dialog click listener that dismisses the dialog and then finishes the given activity,
 * whichever button was pressed, since which is never checked.
 */
package app.background;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The only button of a blocking dialog (kind 2: the screen may not be used at this time of day):
 * the dialog closes and so does the screen behind it.
 */
public final class ActivityDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ActivityDialogListener(int kind, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
