/*
 * Handles a dialog button press by choosing one of three actions from the code fixed at
 * construction. Code 0 opens the system settings page for this app, and code 1 hands the activity
 * to a helper. Any other code builds a mail-to intent whose body carries the version, device
 * brand, model and SDK level, and shows it through a chooser.
 */
package app.compat;

import com.w.appusage.R;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.util.AppUtils;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final int action;
    public final Activity activity;

    public DialogActionListener(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and the index of the pressed button are ignored, so the stored action code
        // alone picks the branch.
        switch (action) {
            case 0:
                AppUtils.openAppSettings(activity, activity.getPackageName());
                break;
            case 1:
                com.bumptech.glide.d_2.m(activity);
                break;
            default:
                // Any exception thrown while the mail intent is built or started is caught and
                // only printed, so the click never propagates a failure to the activity.
                try {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse(activity.getString(R.string.mailto)));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "【" + activity.getString(R.string.app_name) + "】" + activity.getString(R.string.contact_developer));
                    // Eight newlines follow the suggestion text, leaving blank space above the
                    // device details. With SDK 33, for example, the body ends in "Android:33".
                    intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.contact_developer_suggestion)
                            .concat("\n\n\n\n\n\n\n\n")
                            .concat("Version:")
                            .concat(com.bumptech.glide.d_2.l(activity))
                            .concat(";")
                            .concat("Mobile:")
                            .concat(Build.BRAND)
                            .concat(";")
                            .concat(Build.MODEL)
                            .concat(". \nAndroid:")
                            .concat(String.valueOf(Build.VERSION.SDK_INT)));
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
