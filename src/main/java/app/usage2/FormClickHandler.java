/*
 * A click listener behind the account dialogs' buttons. It validates the form fields and shows an
 * error under each bad one. Only when every check passes does it start the button's spinner and
 * subscribe to an RxJava Single for the request. Type 0 registers through AuthRepository; type 1
 * resets the password and any other type requests a mail code, both through
 * BlockManager.getUserApi(). Success goes to ResultCallback or ResultHandler and failure to
 * UiCallback or ErrorHandler, each wrapped in a FunctionConsumer.
 */
package app.usage2;

import com.w.appusage.R;

import android.app.Activity;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;
import com.w.appusage.entity.FindPwd;
import com.w.appusage.entity.LoginByPass;
import com.w.appusage.view.EmailAutoCompleteTextView;
import com.w.appusage.view.LoadingBtn;

import io.reactivex.Single;

import java.io.Serializable;

import app.ui.list.UiCallback;
import M3.DialogBinding;
import app.usage.ui.ResultCallback;
import app.usage.ui.ResultHandler;
import app.usage.chart.BlockManager;
import app.health.FunctionConsumer;
import binding.ActivityBinding;
import kotlin.jvm.internal.Intrinsics;

public final class FormClickHandler implements View.OnClickListener {
    public final int type;
    /**
     * A binding: ActivityBinding for type 0 and DialogBinding for every other type. onClick casts
     * it according to type.
     */
    public final Object target;
    public final Activity activity;
    /**
     * For types 0 and 1 this is an ObjectRef holding the dialog; for any other type it is a
     * LongRef with the last send time. A mismatch fails at the cast in onClick.
     */
    public final Serializable state;

    public FormClickHandler(Object target, Activity activity, Serializable state, int type) {
        this.type = type;
        this.target = target;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Activity activity = this.activity;
        Serializable state = this.state;
        Object target = this.target;
        switch (type) {
            case 0:
                {
                    ActivityBinding binding = (ActivityBinding) target;
                    kotlin.jvm.internal.Ref.ObjectRef dialog = (kotlin.jvm.internal.Ref.ObjectRef) state;
                    // Each check throws if a captured value is null; the quoted names are the
                    // names of the captured variables.
                    Intrinsics.checkNotNullParameter(binding, "$this_apply");
                    Intrinsics.checkNotNullParameter(activity, "$activity");
                    Intrinsics.checkNotNullParameter(dialog, "$dialog");
                    String email = ((EmailAutoCompleteTextView) binding.emailInput).getText().toString();
                    String password = String.valueOf(((AppCompatEditText) binding.passwordInput).getText());
                    int emailValid;
                    // Both fields are checked before either result is used, so a single click can
                    // show the email and password errors together.
                    if (email.length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        binding.emailLayout.setError(activity.getString(R.string.email_invalid));
                        emailValid = 0;
                    } else {
                        binding.emailLayout.setError(null);
                        emailValid = 1;
                    }
                    if (password.length() == 0 || password.length() < 8) {
                        binding.passwordLayout.setError(activity.getString(R.string.password_too_short));
                    } else {
                        binding.passwordLayout.setError(null);
                        if (emailValid != 0) {
                            ((LoadingBtn) binding.submitButton).startLoading();
                            // The fields are read again here instead of reusing email and
                            // password.
                            String account = ((EmailAutoCompleteTextView) binding.emailInput).getText().toString();
                            J4.e_2 authApiLazy = AuthRepository.authApi;
                            AuthRepository authRepository = BlockManager.getAuthRepository();
                            String password2 = String.valueOf(((AppCompatEditText) binding.passwordInput).getText());
                            authRepository.getClass();
                            Single single = AuthRepository.register(account, password2);
                            // On success, ResultCallback type 3 receives the binding, account,
                            // dialog ref and activity. On error, UiCallback type 10 receives the
                            // binding.
                            ResultCallback resultCallback = new ResultCallback(binding, account, dialog, activity, 3);
                            FunctionConsumer successConsumer = new FunctionConsumer(resultCallback, 13);
                            UiCallback callback = new UiCallback(10, binding);
                            Intrinsics.checkNotNullExpressionValue(single.subscribe(successConsumer, new FunctionConsumer(callback, 14)), "subscribe(...)");
                            return;
                        }
                    }
                    ((LoadingBtn) binding.submitButton).stopLoading();
                    // This is reached whenever a check fails; the field errors set above stay on
                    // screen.
                    return;
                }
            case 1:
                {
                    DialogBinding binding = (DialogBinding) target;
                    kotlin.jvm.internal.Ref.ObjectRef dialog = (kotlin.jvm.internal.Ref.ObjectRef) state;
                    Intrinsics.checkNotNullParameter(binding, "$this_apply");
                    Intrinsics.checkNotNullParameter(activity, "$activity");
                    Intrinsics.checkNotNullParameter(dialog, "$dialog");
                    EditText emailInput = (EmailAutoCompleteTextView) binding.emailInput;
                    String email = emailInput.getText().toString();
                    AppCompatEditText passwordInput = (AppCompatEditText) binding.passwordInput;
                    String password = String.valueOf(passwordInput.getText());
                    AppCompatEditText confirmInput = (AppCompatEditText) binding.codeInput;
                    String confirm = String.valueOf(confirmInput.getText());
                    int length = email.length();
                    View emailLayout = binding.emailLayout;
                    int emailValid;
                    if (length == 0 || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        ((TextInputLayout) emailLayout).setError(activity.getString(R.string.email_invalid));
                        emailValid = 0;
                    } else {
                        ((TextInputLayout) emailLayout).setError(null);
                        emailValid = 1;
                    }
                    int confirmLength = confirm.length();
                    View confirmLayout = binding.codeLayout;
                    // An empty code also clears emailValid, so from here on that flag means both
                    // email and code are valid. The request therefore depends on all three fields.
                    if (confirmLength == 0) {
                        ((TextInputLayout) confirmLayout).setError(activity.getString(R.string.code_empty));
                        emailValid = 0;
                    } else {
                        ((TextInputLayout) confirmLayout).setError(null);
                    }
                    int passwordLength = password.length();
                    View submitButton = binding.submitButton;
                    View passwordLayout = binding.passwordLayout;
                    if (passwordLength == 0 || password.length() < 8) {
                        ((TextInputLayout) passwordLayout).setError(activity.getString(R.string.password_too_short));
                    } else {
                        ((TextInputLayout) passwordLayout).setError(null);
                        if (emailValid != 0) {
                            ((LoadingBtn) submitButton).startLoading();
                            // The request uses the texts as they are at this moment: the account,
                            // the new password and the code become the three FindPwd fields.
                            String account = emailInput.getText().toString();
                            String newPassword = String.valueOf(passwordInput.getText());
                            String newConfirm = String.valueOf(confirmInput.getText());
                            J4.e_2 authApiLazy = AuthRepository.authApi;
                            BlockManager.getAuthRepository().getClass();
                            Intrinsics.checkNotNullParameter(account, "account");
                            J4.e_2 primary = SchedulerHolder.primaryScheduler;
                            // The Single from the user API goes through ApiResultTransformer
                            // before it is subscribed to.
                            Single single = BlockManager.getUserApi().findPassword(new FindPwd(account, newPassword, newConfirm)).compose(new ApiResultTransformer());
                            Intrinsics.checkNotNullExpressionValue(single, "compose(...)");
                            // Success goes to ResultCallback type 2 with the dialog ref. Failure
                            // goes to ErrorHandler type 1, which stops this submit button's
                            // spinner.
                            ResultCallback resultCallback = new ResultCallback(binding, account, dialog, activity, 2);
                            FunctionConsumer successConsumer = new FunctionConsumer(resultCallback, 9);
                            ErrorHandler errorHandler = new ErrorHandler(binding, 1);
                            Intrinsics.checkNotNullExpressionValue(single.subscribe(successConsumer, new FunctionConsumer(errorHandler, 10)), "subscribe(...)");
                            return;
                        }
                    }
                    ((LoadingBtn) submitButton).stopLoading();
                    return;
                }
            default:
                {
                    DialogBinding binding = (DialogBinding) target;
                    kotlin.jvm.internal.Ref.LongRef progress = (kotlin.jvm.internal.Ref.LongRef) state;
                    Intrinsics.checkNotNullParameter(binding, "$this_apply");
                    Intrinsics.checkNotNullParameter(activity, "$activity");
                    Intrinsics.checkNotNullParameter(progress, "$sendTime");
                    EditText emailInput = (EmailAutoCompleteTextView) binding.emailInput;
                    String email = emailInput.getText().toString();
                    // With a bad email, no spinner is started and the code field's error is left
                    // as it was.
                    if (email.length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        binding.emailLayout.setError(activity.getString(R.string.email_invalid));
                    } else {
                        // This is the number of milliseconds since the last recorded send. While
                        // element is still 0, it equals the whole current time, far past the wait.
                        long elapsed = System.currentTimeMillis() - progress.element;
                        // If the last send was 45,500 ms ago, the field shows the wait text
                        // followed by 120 - 45 = "75s". The division drops the fraction, and the
                        // clock is read again for the text.
                        View confirmLayout = binding.codeLayout;
                        // A new mail code may be requested only 120 seconds after the last one
                        if (elapsed < 120000L) {
                            ((TextInputLayout) confirmLayout).setError(activity.getString(R.string.send_code_wait) + (120 - (System.currentTimeMillis() - progress.element) / 1000) + "s");
                        } else {
                            ((TextInputLayout) confirmLayout).setError(null);
                            ((LoadingBtn) binding.sendCodeButton).startLoading();
                            String account = emailInput.getText().toString();
                            J4.e_2 authApiLazy = AuthRepository.authApi;
                            BlockManager.getAuthRepository().getClass();
                            Intrinsics.checkNotNullParameter(account, "account");
                            J4.e_2 primary = SchedulerHolder.primaryScheduler;
                            // The code request reuses LoginByPass, filled with the email and an
                            // empty second field.
                            Single single = BlockManager.getUserApi().sendMailCode(new LoginByPass(account, "")).compose(new ApiResultTransformer());
                            Intrinsics.checkNotNullExpressionValue(single, "compose(...)");
                            // ResultHandler type 3 receives the LongRef along with the binding and
                            // activity. ErrorHandler type 0 stops the send-code spinner on
                            // failure.
                            ResultHandler resultHandler = new ResultHandler(progress, binding, activity, 3);
                            FunctionConsumer successConsumer = new FunctionConsumer(resultHandler, 11);
                            ErrorHandler errorHandler = new ErrorHandler(binding, 0);
                            Intrinsics.checkNotNullExpressionValue(single.subscribe(successConsumer, new FunctionConsumer(errorHandler, 12)), "subscribe(...)");
                        }
                    }
                    return;
                }
        }
    }
}
