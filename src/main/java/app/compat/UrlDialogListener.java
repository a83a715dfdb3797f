/*
 * Dialog click handler that opens url through Intents.openUrl, then finishes the activity when
 * finishAfterClick is set.
 */
package app.compat;

import android.app.Activity;
import android.content.DialogInterface;

import com.bumptech.glide.Intents;

import com.w.appusage.ui.MainActivity;

/** Listener used for a dialog that opens a url. */
public final class UrlDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    /**
     * Passed unchanged to Intents.openUrl on every click; the id of the clicked button is ignored.
     */
    public final String url;
    public final boolean finishAfterClick;

    public UrlDialogListener(MainActivity activity, String url, boolean finishAfterClick) {
        this.activity = activity;
        this.url = url;
        this.finishAfterClick = finishAfterClick;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intents.openUrl(activity, url);
        if (activity != null && finishAfterClick) {
            activity.finish();
        }
    }
}
