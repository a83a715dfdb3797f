package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import com.lzj.pass.dialog.PayPassView;

/**
 * Stand-in for the PayPassDialog of the com.lzj pass-view library: a dialog that shows at once and
 * holds one password pad ({@link PayPassView}). The callers reach the pad under several getter
 * names; all of them give the same pad.
 */
public class PasswordDialog {
    private final Dialog dialog;
    private final PayPassView passView;

    public PasswordDialog(Context context) {
        this(context, false);
    }

    /** With {@code overlay} set, the dialog is shown over other apps (from a service context). */
    public PasswordDialog(Context context, boolean overlay) {
        passView = new PayPassView(context);
        dialog = new Dialog(context);
        dialog.setContentView(passView);
        Window window = dialog.getWindow();
        if (overlay && window != null) {
            window.setType(Build.VERSION.SDK_INT >= 26
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE);
        }
        dialog.show();
    }

    public PayPassView getPassView() {
        return passView;
    }

    public PayPassView getPayView() {
        return passView;
    }

    public PayPassView getInputView() {
        return passView;
    }

    public PayPassView getPasswordView() {
        return passView;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
