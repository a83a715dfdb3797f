package screen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.w.appusage.ui.ExportActivity;

import app.compat.CompatHelper;
import kotlin.jvm.internal.Ref;

/**
 * OK on the activation-code dialog of the experimental export: an empty code is refused at once
 * (the dialog comes back); otherwise the code is checked with the server (ExportActivity.verifyCode),
 * whose answer decides.
 */
public final class CodeConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ExportActivity activity;
    public final Ref.ObjectRef dialogRef;

    public CodeConfirmListener(int kind, ExportActivity activity, Ref.ObjectRef dialogRef) {
        this.kind = kind;
        this.activity = activity;
        this.dialogRef = dialogRef;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AlertDialog dialog = (AlertDialog) dialogRef.element;
        if (TextUtils.isEmpty(activity.codeInput.getText().toString().trim())) {
            CompatHelper.showShortToast("请输入实验激活码");
            if (dialog != null) {
                dialog.show();
            }
            return;
        }
        ExportActivity.verifyCode(activity, dialog);
    }
}
