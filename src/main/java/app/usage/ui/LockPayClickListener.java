package app.usage.ui;

import android.text.TextUtils;

import com.w.appusage.R;

import app.compat.CompatHelper;
import app.lock.PasswordDialog;
import ui.PayPassCallback;

/**
 * The keypad of a locked screen's password dialog. The stored password (pref "p_str") unlocks
 * the screen; a wrong one is refused with a notice and the dialog stays. Closing the pad without
 * the password leaves the screen.
 */
public final class LockPayClickListener implements PayPassCallback {
    public final LockActivity activity;

    public LockPayClickListener(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String input) {
        if (!TextUtils.isEmpty(activity.password) && activity.password.equals(input)) {
            PasswordDialog dialog = activity.passwordDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            // Unlocked: onRestart skips the prompt within its grace period.
            activity.pendingUnlock = true;
            return;
        }
        CompatHelper.showShortToast(activity.getString(R.string.system_empty_password));
    }

    @Override
    public void onConfirm() {
        leave();
    }

    @Override
    public void onClear() {
        leave();
    }

    private void leave() {
        PasswordDialog dialog = activity.passwordDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.finish();
    }
}
