/*
 * Handles the three callbacks of the password prompt shown by LockActivity, reading and writing
 * that activity's password, passwordDialog and pendingUnlock fields. A matching entry sets
 * pendingUnlock and closes the prompt. A wrong entry clears the typed digits and shows a toast.
 * Clearing closes the prompt and finishes the activity. Confirming builds a "forgot password"
 * alert, themed from the stored dark-mode preference, whose positive button offers a reset.
 */
package app.usage.ui;

import com.w.appusage.R;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Window;

import app.background.ActionClickListener;
import app.compat.CompatHelper;
import app.compat.ResourceHolder;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import dialog.PasswordDialog;
import app.theme.ThemedContext;
import ui.PayPassCallback;

public final class PasswordDialogListener implements PayPassCallback {
    public final LockActivity activity;

    public PasswordDialogListener(LockActivity lockActivity) {
        this.activity = lockActivity;
    }

    @Override
    public final void onConfirm() {
        int i = SettingsConstants.DEFAULT;
        LockActivity lockActivity = this.activity;
        Intrinsics.checkNotNullParameter(lockActivity, "context");
        // The preference defaults to 2, so a missing value means the dialog uses the activity's
        // own configuration without any override.
        int darkMode = ResourceHolder.getInstance().getPrefInt("dark_mode", 2);
        ContextWrapper themedContext;
        if (darkMode == 2) {
            // 2 follows the system setting
            themedContext = lockActivity;
        } else {
            // 1 forces night mode, any other value forces day mode
            Configuration configuration = new Configuration(lockActivity.getResources().getConfiguration());
            // 0x30 is Configuration.UI_MODE_NIGHT_MASK, 0x20 is UI_MODE_NIGHT_YES and 0x10 is
            // UI_MODE_NIGHT_NO; only the night bits are replaced. For example, uiMode 0x11 with
            // darkMode 1 becomes 0x11 & ~0x30 = 0x01, then 0x01 | 0x20 = 0x21.
            configuration.uiMode = darkMode == 1 ? configuration.uiMode & ~0x30 | 0x20 : configuration.uiMode & ~0x30 | 0x10;
            ThemedContext wrapper = new ThemedContext(lockActivity, R.style.ThemeOverlay_Tips);
            themedContext = wrapper;
            wrapper.applyConfiguration(configuration);
        }
        // The same themed context is passed to the reset listener, so whatever that listener shows
        // afterwards uses the same day or night setting as this alert.
        AlertDialog dialog = new AlertDialog.Builder(themedContext).setTitle(R.string.forget_password_title).setIcon(R.mipmap.icon).setMessage(R.string.forget_password_message).setNegativeButton(R.string.cancel, new DialogClickHandler(6)).setPositiveButton(R.string.reset, new ActionClickListener(4, themedContext)).create();
        // When no Activity can be found behind the context, the alert gets a system window type so
        // it can still be shown: TYPE_APPLICATION_OVERLAY (2038) from API 26 on, TYPE_PHONE (2002)
        // before that.
        if (AppUtils.findActivity(lockActivity) == null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setType(Build.VERSION.SDK_INT >= 26 ? 2038 : 2002);
            }
        }
        dialog.show();
    }

    @Override
    public final void onInput(String passContent1) {
        Intrinsics.checkNotNullParameter(passContent1, "passContent1");
        LockActivity lockActivity = this.activity;
        // areEqual is null-safe, so a null stored password never matches a non-null entry.
        if (Intrinsics.areEqual(passContent1, lockActivity.password)) {
            // The flag is set before dismiss(), so it is already true when any dismiss handling on
            // the activity runs.
            lockActivity.pendingUnlock = true;
            PasswordDialog mPassDialog = lockActivity.passwordDialog;
            // Unlike onClear, this path requires the dialog to exist and throws
            // NullPointerException if it is null.
            Intrinsics.checkNotNull(mPassDialog);
            mPassDialog.dismiss();
            return;
        }
        PasswordDialog mPassDialog2 = lockActivity.passwordDialog;
        Intrinsics.checkNotNull(mPassDialog2);
        // Only the typed input is cleared; the prompt stays open for another attempt.
        mPassDialog2.getPassView().clearInput();
        CompatHelper.showShortToast(lockActivity.getString(R.string.password_wrong));
    }

    @Override
    public final void onClear() {
        LockActivity lockActivity = this.activity;
        PasswordDialog passwordDialog = lockActivity.passwordDialog;
        // A missing dialog is tolerated here; the activity is finished either way.
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
        lockActivity.finish();
    }
}
