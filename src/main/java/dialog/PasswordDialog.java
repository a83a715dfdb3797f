/*
 * Builds a dialog with no title, full width and anchored to the bottom, holding one PayPassView,
 * and shows it at once. All four getters return that same pad. dismiss closes the dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.lzj.pass.dialog.PayPassView;

/**
 * The password pad dialog of the lock screens: a PayPassView at the bottom of the screen, shown as
 * soon as it is built. It cannot be cancelled by back or outside touches; the pad's own buttons
 * (confirm, forget/clear) decide. The callers reach the pad under several names.
 */
public class PasswordDialog {

    private final Dialog dialog;
    private final PayPassView payView;

    public PasswordDialog(Context context) {
        payView = new PayPassView(context);
        dialog = new Dialog(context);
        // requestWindowFeature has to run before setContentView; Android rejects feature requests
        // once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(payView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // getWindow may return null. In that case the dialog keeps its default gravity and size.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Showing happens inside the constructor, so building the object needs a context that can
        // show a window right now.
        dialog.show();
    }

    public PayPassView getPayView() {
        return payView;
    }

    public PayPassView getPassView() {
        return payView;
    }

    public PayPassView getInputView() {
        return payView;
    }

    public PayPassView getPasswordView() {
        return payView;
    }

    public void dismiss() {
        // The isShowing check makes a second dismiss, or a dismiss after the dialog has closed, do
        // nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
