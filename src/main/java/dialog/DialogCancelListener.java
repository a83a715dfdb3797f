/*
 * Cancels its dialog on each click. Dialog.cancel runs the dialog's cancel listener before
 * dismissing, as a back press would.
 */
package dialog;

import android.app.Dialog;
import android.view.View;

/**
 * A dialog button that cancels its dialog (a listener set on the button replaces the dialog's own
 * dismiss).
 */
public final class DialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCancelListener(Object host, Dialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
