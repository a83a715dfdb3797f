/*
 * Handles the second entry when a password is set in the check-app activity: the entry from the
 * first dialog is held here and compared with what is typed now. A match stores it under the
 * "p_str" preference, closes the dialog and refreshes the activity's tip. A mismatch clears the
 * field and keeps the dialog open for another try.
 */
package app.usage.ui;

import com.w.appusage.R;

import com.w.appusage.ui.CheckAppForceActivity;
import dialog.PasswordDialog;
import app.compat.CompatHelper;
import app.compat.ResourceHolder;
import ui.PayPassCallback;
import intrinsics.KotlinIntrinsics;

public final class PasswordCallback implements PayPassCallback {
    public final CheckAppForceActivity activity;
    public final PasswordDialog dialog;
    public final String finalPassword1;

    public PasswordCallback(String firstPassword, PasswordDialog passwordDialog, CheckAppForceActivity checkAppForceActivity) {
        this.finalPassword1 = firstPassword;
        this.dialog = passwordDialog;
        this.activity = checkAppForceActivity;
    }

    @Override
    public final void onConfirm() {
        // Confirm and clear both only close the dialog and leave any stored password unchanged.
        this.dialog.dismiss();
    }

    @Override
    public final void onInput(String passContent2) {
        KotlinIntrinsics.checkNotNullParam(passContent2, "passContent2");
        String expected = this.finalPassword1;
        // areEqual compares by content, so "1234" against "1234" matches while "1234" against
        // "1243" does not.
        boolean matches = KotlinIntrinsics.areEqual(expected, passContent2);
        PasswordDialog passwordDialog = this.dialog;
        if (matches) {
            CheckAppForceActivity checkAppForceActivity = this.activity;
            ResourceHolder.getInstance().putPrefString("p_str", expected);
            passwordDialog.dismiss();
            CompatHelper.showLongToast(checkAppForceActivity.getString(R.string.password_set_success));
            checkAppForceActivity.refreshTip();
            return;
        }
        passwordDialog.getPassView().clearInput();
        CompatHelper.showShortToast(this.activity.getString(R.string.password_not_match));
    }

    @Override
    public final void onClear() {
        this.dialog.dismiss();
    }
}
