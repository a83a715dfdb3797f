/*
 * Base activity that guards its screen with a stored password and a stored time range. On creation
 * and on each restart, checkTimeRange may cover the screen with a non-cancellable dialog;
 * otherwise showPasswordDialog prompts unless the prompt can be skipped. Activities started from
 * here get a flag extra, so a LockActivity opened this way skips its first prompt. onPause stamps
 * lastPauseTime for onRestart's 300000 ms check, and onStop dismisses both dialogs.
 */
package app.usage.ui;

import com.w.appusage.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.c_2;
import com.lzj.pass.dialog.PayPassView;

import java.util.List;

import app.background.ActivityDialogListener;
import app.compat.ResourceHolder;
import dialog.PasswordDialog;
import intrinsics.KotlinIntrinsics;
import text.StringUtils;
import app.usage2.TimeUtils;

public abstract class LockActivity extends BaseAppActivity {

    public static final int NO_FLAG = 0;
    /**
     * Intent extra key that both start overrides set and that onCreate reads.
     */
    public final String flagExtraKey = "pwd_flag_key";

    /**
     * True when this screen was started through another LockActivity's start methods; it is read
     * once in onCreate.
     */
    public boolean fromLockFlag;
    public long lastPauseTime;
    /**
     * Read from the p_str preference once, when the instance is created; showPasswordDialog does
     * nothing while it is empty.
     */
    public String password = ResourceHolder.getInstance().getPrefString("p_str");
    public PasswordDialog passwordDialog;
    public AlertDialog timeRangeDialog;  //时段
    /**
     * Set only for screens opened with the flag; it lets onRestart skip the prompt within 300000
     * ms of the last pause, and nothing here clears it.
     */
    public boolean pendingUnlock;

    /**
     * Any earlier dialog is dismissed before a new one replaces it, so only one password dialog is
     * tracked. The title takes the toolbar colour only when the toolbar background is a
     * ColorDrawable; otherwise the dialog keeps its own colour.
     */
    public final void showPasswordDialog() {
        if (!TextUtils.isEmpty(password)) {
            if (this.passwordDialog != null) {
                PasswordDialog oldDialog = this.passwordDialog;
                if (oldDialog != null) {
                    oldDialog.dismiss();
                }
            }

            this.passwordDialog = new PasswordDialog(this);
            View titleView = this.findViewById(R.id.toolbar);
            Drawable background = titleView != null ? titleView.getBackground() : null;
            if (background instanceof ColorDrawable) {
                PasswordDialog colorTarget = this.passwordDialog;
                if (colorTarget != null) {
                    int color = ((ColorDrawable) background).getColor();
                    colorTarget.getPayView().setTitleBackgroundColor(color);
                }
            }

            PasswordDialog current = this.passwordDialog;
            if (current != null) {
                String hintText = this.getString(R.string.input_password);
                current.getPayView().setHintText(hintText);
            }

            current = this.passwordDialog;
            if (current != null) {
                String forgetText = this.getString(R.string.forget_password);
                current.getPayView().setForgetText(forgetText);
            }

            PayPassView payView;
            current = this.passwordDialog;
            if (current != null) {
                payView = current.getPayView();
            } else {
                payView = null;
            }

            KotlinIntrinsics.checkNotNull(payView);
            payView.setPayClickListener(new LockPayClickListener(this));
        }

    }

    /**
     * Returns true only when the lock dialog was shown. p_time_range is split as start and end
     * around "&&", each split at ":", e.g. "08:30&&22:00" gives 08,30 and 22,00. Any parse
     * failure, such as a missing part or a non-number, is caught and printed, and the method then
     * returns false.
     */
    public final boolean checkTimeRange() {
        boolean shown = false;

        try {
            String range = ResourceHolder.getInstance().getPrefString("p_time_range");
            if (!TextUtils.isEmpty(range)) {
                KotlinIntrinsics.checkNotNull(range);
                List parts = StringUtils.split(range, new String[]{"&&"});
                List start = StringUtils.split((CharSequence) parts.get(0), new String[]{":"});
                List end = StringUtils.split((CharSequence) parts.get(1), new String[]{":"});
                List weekDays = StringUtils.split("0;1;2;3;4;5;6", new String[]{";"});
                List weekParse = TimeUtils.weekDays;

                // The dialog appears when isInTimeWindow returns false for the stored hours and
                // minutes and all seven day indexes 0 to 6.
                if (!TimeUtils.isInTimeWindow(Integer.parseInt((String) start.get(0)), Integer.parseInt((String) start.get(1)), Integer.parseInt((String) end.get(0)), Integer.parseInt((String) end.get(1)), weekDays)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // Back and outside taps do not close it; its OK button goes to
                    // ActivityDialogListener with id 2.
                    builder.setCancelable(false);
                    builder.setTitle(R.string.in_lock_period);
                    builder.setMessage(
                            this.getString(R.string.lock_period) + " "
                                    + c_2.C(Integer.parseInt((String) start.get(0)))
                                    + ":"
                                    + c_2.C(Integer.parseInt((String) start.get(1)))
                                    + "-"
                                    + c_2.C(Integer.parseInt((String) end.get(0)))
                                    + ":"
                                    + c_2.C(Integer.parseInt((String) end.get(1)))
                    );
                    builder.setNegativeButton(R.string.ok, new ActivityDialogListener(2, this));
                    this.timeRangeDialog = builder.show();
                    shown = true;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return shown;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        this.fromLockFlag = intent != null ? intent.getBooleanExtra(this.flagExtraKey, false) : false;
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        boolean blocked = this.checkTimeRange();
        if (blocked) {
            return;
        }

        // A screen reached from another LockActivity skips the first prompt and only sets
        // pendingUnlock.
        if (!this.fromLockFlag) {
            this.showPasswordDialog();
        } else {
            this.pendingUnlock = true;
        }

    }

    @Override
    public final void onRestart() {
        super.onRestart();
        boolean blocked = this.checkTimeRange();
        if (!blocked) {
            long now = System.currentTimeMillis();
            // Opened with the flag, paused, then restarted after 2 minutes: 120000 is not over
            // 300000 and pendingUnlock is true, so nothing is shown. After 6 minutes (360000), or
            // on a screen without the flag, the password dialog appears.
            if (!(now - this.lastPauseTime > 300000L) && this.pendingUnlock) ;
            else this.showPasswordDialog();
        }
    }


    @Override
    public final void onStop() {
        super.onStop();
        // Both dialogs close when the screen stops; onRestart then decides again whether to show
        // them.
        PasswordDialog dialog = this.passwordDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Dialog rangeDialog = this.timeRangeDialog;
        if (rangeDialog != null) {
            rangeDialog.dismiss();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.lastPauseTime = System.currentTimeMillis();
    }

    @Override
    public final void startActivity(Intent intent, Bundle options) {
        // Every activity started from here receives the flag extra, LockActivity or not; a null
        // intent is passed on unchanged.
        if (intent != null) {
            intent.putExtra(this.flagExtraKey, true);
        }
        super.startActivity(intent, options);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        if (intent != null) {
            intent.putExtra(this.flagExtraKey, true);
        }

        super.startActivityForResult(intent, requestCode);
    }

}
