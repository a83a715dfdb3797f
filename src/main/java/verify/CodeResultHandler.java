/*
 * Consumes the reply to the activation-code request. On success it dismisses the code dialog and
 * starts the export through ExportDialogListener. On failure it shows a short toast and brings the
 * dialog back for another try.
 */
package verify;

import android.app.AlertDialog;

import com.w.appusage.entity.Rep;
import com.w.appusage.ui.ExportActivity;

import app.compat.CompatHelper;
import app.usage.ui.ExportDialogListener;
import io.reactivex.functions.Consumer;

/**
 * The server's answer to the activation-code check of the experimental export. Only an answer
 * that says success opens the export (the step-counter permission is asked for, request 100,
 * and the export starts from its result); anything else says the code failed and shows the code
 * dialog again.
 */
public final class CodeResultHandler implements Consumer<Object> {
    public final ExportActivity activity;
    public final AlertDialog dialog;

    public CodeResultHandler(int kind, ExportActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object answer) {
        // Only a successful Rep, or exactly Boolean.TRUE, counts; null, false or any other object
        // is a failure.
        boolean accepted = answer instanceof Rep ? ((Rep) answer).isSuccessful() : Boolean.TRUE.equals(answer);
        if (accepted) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // Calls the kind-1 ExportDialogListener's click handler directly, with which set to 0,
            // instead of waiting for a user click.
            new ExportDialogListener(activity, 1).onClick(dialog, 0);
            return;
        }
        CompatHelper.showShortToast("实验激活码失败，请重试");
        // The dialog is shown again only while the activity is not finishing.
        if (dialog != null && !activity.isFinishing()) {
            dialog.show();
        }
    }
}
