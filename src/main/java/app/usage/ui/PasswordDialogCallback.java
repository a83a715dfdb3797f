/*
 * Handles the password dialogs of the check-app activity, with the mode selecting the step. Mode 0
 * takes the first entry of a new password, mode 1 checks the current password before removing it,
 * and mode 2 or higher checks the current password before a new one is set. Each successful step
 * dismisses its dialog and builds the next one with its own callback, so the flow passes on to
 * PasswordCallback, which finishes setting a password. Passwords are stored under the "p_str"
 * preference, and the activity's savedPassword is the value that entries are compared against.
 */
package app.usage.ui;

import com.w.appusage.R;

import com.w.appusage.ui.CheckAppForceActivity;
import dialog.PasswordDialog;
import app.compat.CompatHelper;
import app.compat.ResourceHolder;
import ui.PayPassCallback;
import intrinsics.KotlinIntrinsics;
import app.helper.ActivityHelper;

public final class PasswordDialogCallback implements PayPassCallback {
    // Selects which step of the password flow this instance handles.
    public final int mMode;
    public final CheckAppForceActivity activity;
    public final PasswordDialog dialog;

    public PasswordDialogCallback(CheckAppForceActivity checkAppForceActivity, PasswordDialog passwordDialog, int mode) {
        this.mMode = mode;
        this.activity = checkAppForceActivity;
        this.dialog = passwordDialog;
    }

    @Override
    public final void onClear() {
        int i = this.mMode;
        PasswordDialog passwordDialog = this.dialog;
        switch (i) {
            case 0:
                passwordDialog.dismiss();
                return;
            case 1:
                passwordDialog.dismiss();
                return;
            default:
                passwordDialog.dismiss();
                return;
        }
    }

    @Override
    public final void onConfirm() {
        int i = this.mMode;
        PasswordDialog passwordDialog = this.dialog;
        switch (i) {
            case 0:
                passwordDialog.dismiss();
                return;
            case 1:
                passwordDialog.dismiss();
                return;
            // Only mode 2 and above act further on confirm. The dialog is replaced by an
            // old-password dialog driven by mode 1, so confirming here leads to removing the
            // password, not changing it.
            default:
                passwordDialog.dismiss();
                CheckAppForceActivity checkAppForceActivity = this.activity;
                PasswordDialog passwordDialog2 = new PasswordDialog(checkAppForceActivity);
                passwordDialog2.getPassView().setHintText(checkAppForceActivity.getString(R.string.input_old_password));
                passwordDialog2.getPassView().setPayClickListener(new PasswordDialogCallback(checkAppForceActivity, passwordDialog2, 1));
                return;
        }
    }

    @Override
    public final void onInput(String passContent1) {
        int i = this.mMode;
        PasswordDialog passwordDialog = this.dialog;
        CheckAppForceActivity checkAppForceActivity = this.activity;
        switch (i) {
            // The first entry is neither checked nor stored here; it is carried into the re-entry
            // dialog inside PasswordCallback, which saves it only if both entries match.
            case 0:
                KotlinIntrinsics.checkNotNullParam(passContent1, "passContent1");
                passwordDialog.dismiss();
                PasswordDialog passwordDialog2 = new PasswordDialog(checkAppForceActivity);
                passwordDialog2.getPassView().setHintText(checkAppForceActivity.getString(R.string.again_input_password));
                passwordDialog2.getPassView().setPayClickListener(new PasswordCallback(passContent1, passwordDialog2, checkAppForceActivity));
                return;
            case 1:
                KotlinIntrinsics.checkNotNullParam(passContent1, "passContent1");
                if (KotlinIntrinsics.areEqual(passContent1, checkAppForceActivity.savedPassword)) {
                    passwordDialog.dismiss();
                    CompatHelper.showShortToast(checkAppForceActivity.getString(R.string.password_closed));
                    ResourceHolder.getInstance().putPrefString("p_str", "");
                    checkAppForceActivity.refreshTip();
                    return;
                }
                // On a wrong entry the dialog stays open with its field cleared, so the user can
                // retry.
                passwordDialog.getPassView().clearInput();
                CompatHelper.showShortToast(checkAppForceActivity.getString(R.string.password_wrong));
                return;
            default:
                KotlinIntrinsics.checkNotNullParam(passContent1, "passContent1");
                if (KotlinIntrinsics.areEqual(passContent1, checkAppForceActivity.savedPassword)) {
                    passwordDialog.dismiss();
                    ActivityHelper activityHelper = CheckAppForceActivity.Companion;
                    PasswordDialog passwordDialog3 = new PasswordDialog(checkAppForceActivity);
                    passwordDialog3.getPassView().setHintText(checkAppForceActivity.getString(R.string.input_new_password));
                    // The new-password dialog uses the two-argument constructor, which fixes mode
                    // 0, so the entry typed there starts the set-and-confirm sequence.
                    passwordDialog3.getPassView().setPayClickListener(new PasswordDialogCallback(passwordDialog3, checkAppForceActivity));
                    return;
                }
                passwordDialog.getPassView().clearInput();
                CompatHelper.showShortToast(checkAppForceActivity.getString(R.string.password_wrong));
                return;
        }
    }

    /**
     * Same as the other constructor with the mode fixed at 0.
     */
    public PasswordDialogCallback(PasswordDialog passwordDialog, CheckAppForceActivity checkAppForceActivity) {
        this.mMode = 0;
        this.activity = checkAppForceActivity;
        this.dialog = passwordDialog;
    }
}
