/*
 * Reports a failed export check with a short toast and brings the code dialog back.
 */
package screen;

import android.app.AlertDialog;

import app.compat.CompatHelper;
import io.reactivex.functions.Consumer;

/**
 * A failed request of the experimental export's checks (0 code, 1 account): the check counts as
 * failed and the code dialog comes back.
 */
public final class ExportErrorHandler implements Consumer<Throwable> {
    public final AlertDialog dialog;

    public ExportErrorHandler(AlertDialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Throwable error) {
        error.printStackTrace();
        CompatHelper.showShortToast("实验激活码失败，请重试");
        // Without a dialog only the stack trace and the toast appear.
        if (dialog != null) {
            dialog.show();
        }
    }
}
