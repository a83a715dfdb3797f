/*
 * Checks a password dialog's input against an expected value. A match runs the success callback
 * and closes the dialog; a mismatch clears the input and shows a toast. Confirm and clear both
 * just dismiss the dialog.
 */
package app.usage.ui;

import android.content.Context;

import com.w.appusage.R;

import java.util.Objects;

import app.compat.CompatHelper;
import functions.ChoiceCallback;
import dialog.PasswordDialog;
import ui.PayPassCallback;

public final class PasswordVerifyCallback implements PayPassCallback {

    public final String expectedPassword;
    public final ChoiceCallback onSuccess;
    public final PasswordDialog dialog;
    public final Context context;

    public PasswordVerifyCallback(String expectedPassword, ChoiceCallback onSuccess, PasswordDialog dialog, Context context) {
        this.expectedPassword = expectedPassword;
        this.onSuccess = onSuccess;
        this.dialog = dialog;
        this.context = context;
    }

        @Override
        public void onConfirm() {
            this.dialog.dismiss();
        }

        @Override
        public void onInput(String passContent) {
            // Objects.equals treats two nulls as equal, so a null input matches a null expected
            // password.
            if (Objects.equals(passContent, this.expectedPassword)) {
                // The callback runs before the dialog is dismissed.
                this.onSuccess.invoke();
                this.dialog.dismiss();
                return;
            }
            this.dialog.getInputView().clearInput();
            CompatHelper.showShortToast(this.context.getString(R.string.system_empty_password));
        }

        @Override
        public void onClear() {
            this.dialog.dismiss();
        }

}
