/*
 * Handles button clicks in two dialogs and picks the behaviour from kind. Kinds 0 and 1 reopen the
 * edit-time dialog for one app limit, using the stored activity, icon, limit and binding. Kind 2
 * validates a login form and shows inline errors on the input layouts. When both fields pass, it
 * starts the button's loading state and subscribes to AuthRepository.login, sending success to
 * LoginResultHandler and errors to UiCallback 9. The three Object fields are reused across kinds
 * and cast back in onClick, so each constructor fixes what they hold.
 */
package app.usage.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.media.b_2;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;
import com.w.appusage.R;
import com.w.appusage.view.LoadingBtn;

import functions.ChoiceCallback;
import app.dialog.AppLimitDialogs;
import app.health.FunctionConsumer;
import intrinsics.KotlinIntrinsics;
import kotlin.jvm.internal.Ref;
import app.result.SynchronizedLazy;
import app.ui.list.UiCallback;
import app.usage.chart.BlockManager;
import app.usage2.AuthRepository;
import app.usage2.LoginResultHandler;
import com.w.appusage.databinding.DialogLimitTimeBinding;

import io.reactivex.Single;

public final class EditDialogClickListener implements View.OnClickListener {
    /**
     * The first constructor passes the caller's value through; the second always sets 2. Any value
     * other than 0 and 1 takes the login path.
     */
    public final int kind;
    public final Activity activity;
    /**
     * Holds a Drawable for kinds 0 and 1, and the login form holder for kind 2.
     */
    public final Object drawable;
    /**
     * Holds a limit for kinds 0 and 1, and the Ref.ObjectRef for the dialog in kind 2.
     */
    public final Object editItemTimeInfo;
    /**
     * Holds the timing views for kinds 0 and 1, and the choice callback in kind 2.
     */
    public final Object binding;

    public EditDialogClickListener(Activity activity, Drawable drawable, AppLimitationTime appLimitationTime, DialogLimitTimeBinding timeViews, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.drawable = drawable;
        this.editItemTimeInfo = appLimitationTime;
        this.binding = timeViews;
    }

    public EditDialogClickListener(b_2 this_apply, Activity activity, Ref.ObjectRef dialog, ChoiceCallback callBack) {
        this.kind = 2;
        this.drawable = this_apply;
        this.activity = activity;
        this.editItemTimeInfo = dialog;
        this.binding = callBack;
    }

    @Override
    public final void onClick(View view) {

        int kind = this.kind;
        Activity activity = this.activity;
        Object binding = this.binding;
        Object editItemTimeInfo = this.editItemTimeInfo;
        Object drawable = this.drawable;
        // Kinds 0 and 1 run identical code.
        switch (kind) {
            case 0: {
                Drawable drawable2 = (Drawable)drawable;
                AppLimitationTime appLimitationTime = (AppLimitationTime)editItemTimeInfo;
                DialogLimitTimeBinding timeViews = (DialogLimitTimeBinding)binding;
                KotlinIntrinsics.checkParameterNotNull(activity, "$activity");
                KotlinIntrinsics.checkParameterNotNull(appLimitationTime, "$editItemTimeInfo");
                KotlinIntrinsics.checkParameterNotNull(timeViews, "$binding");
                AppLimitDialogs.showEditTimeDialog(activity, drawable2, appLimitationTime, timeViews, null, -1);
                return;
            }
            case 1: {
                Drawable drawable2 = (Drawable)drawable;
                AppLimitationTime appLimitationTime = (AppLimitationTime)editItemTimeInfo;
                DialogLimitTimeBinding timeViews = (DialogLimitTimeBinding)binding;
                KotlinIntrinsics.checkParameterNotNull(activity, "$activity");
                KotlinIntrinsics.checkParameterNotNull(appLimitationTime, "$editItemTimeInfo");
                KotlinIntrinsics.checkParameterNotNull(timeViews, "$binding");
                AppLimitDialogs.showEditTimeDialog(activity, drawable2, appLimitationTime, timeViews, null, -1);
                return;
            }
            default: {
                b_2 loginViews = (b_2)drawable;
                Ref.ObjectRef dialog = (Ref.ObjectRef)editItemTimeInfo;
                ChoiceCallback callBack = (ChoiceCallback)binding;
                KotlinIntrinsics.checkParameterNotNull(loginViews, "$this_apply");
                KotlinIntrinsics.checkParameterNotNull(activity, "$activity");
                KotlinIntrinsics.checkParameterNotNull(dialog, "$dialog");
                KotlinIntrinsics.checkParameterNotNull(callBack, "$callBack");
                final String usernameStr = String.valueOf(((AppCompatEditText) loginViews.d).getText());
                final String passwordStr = String.valueOf(((AppCompatEditText) loginViews.f).getText());
                boolean bl;
                // An empty username sets an error and blocks login, but the password is still
                // checked, so both errors can show at once.
                if (usernameStr.length() == 0) {
                    ((TextInputLayout) loginViews.e).setError(activity.getString(R.string.login_email_null));
                    bl = false;
                }
                else {
                    ((TextInputLayout) loginViews.e).setError(null);
                    bl = true;
                }
                // The password needs at least 8 characters, so a 7-character entry shows the error
                // and no request is sent.
                if (passwordStr.length() == 0 || passwordStr.length() < 8) {
                    ((TextInputLayout) loginViews.g).setError(activity.getString(R.string.login_password_error));
                }
                else {
                    ((TextInputLayout) loginViews.g).setError(null);
                    // Login starts only when both checks pass. Every other path falls through to
                    // stopLoading.
                    if (bl) {
                        ((LoadingBtn) loginViews.c).startLoading();
                        final String text = String.valueOf(((AppCompatEditText) loginViews.d).getText());
                        SynchronizedLazy repositoryLazy = AuthRepository.lazyInstance;
                        AuthRepository repository = BlockManager.getAuthRepository();
                        final String password = String.valueOf(((AppCompatEditText) loginViews.f).getText());
                        // getClass() throws a NullPointerException if no repository is returned,
                        // before login is called.
                        repository.getClass();
                        final Single single = AuthRepository.login(text, password);
                        // The handler gets the form, the dialog reference, the entered username,
                        // the callback and the activity.
                        LoginResultHandler resultHandler = new LoginResultHandler(loginViews, dialog, text, callBack, activity);
                        FunctionConsumer onSuccess = new FunctionConsumer(resultHandler, 5);
                        UiCallback onError = new UiCallback(9, loginViews);
                        // FunctionConsumer 5 wraps the success handler and 6 wraps the error
                        // callback. The returned disposable is only null-checked and is not kept.
                        KotlinIntrinsics.checkExpressionNotNull(single.subscribe(onSuccess, new FunctionConsumer(onError, 6)), "subscribe(...)");
                        return;
                    }
                }
                ((LoadingBtn) loginViews.c).stopLoading();
              return;
            }
        }


    }
}
