/*
 * Dismisses the held dialog on each click of the view it is attached to. A later click calls
 * dismiss on a dialog that is already closed, and Android ignores that.
 */
package click;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * A button of a dialog that does not close by itself (kind 5: "close" of the how-to dialog of the
 * app list): the dialog closes.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogButtonClickListener(Activity activity, Dialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
