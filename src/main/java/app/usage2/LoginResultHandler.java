/*
 * Handles the server's reply to a login request. It first stops the loading button. On success it
 * closes the login dialog, stamps the user's refresh time, publishes the user through
 * UserSession.userLiveData and runs the onSuccess callback, in that order. On failure it picks an
 * alert or a toast from the reply's message text. Any exception inside is caught and printed, so
 * invoke always returns Unit.
 */
package app.usage2;

import com.w.appusage.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.w.appusage.entity.LoginUser;
import com.w.appusage.entity.Rep;
import com.w.appusage.entity.User;
import com.w.appusage.view.LoadingBtn;

import app.compat.CompatHelper;
import app.config.ConfigStore;
import functions.ChoiceCallback;
import kotlin.jvm.internal.Ref;
import S4.LambdaBase;
import app.result.UnitValue;
import text.StringUtils;
import app.usage.ui.DialogClickHandler;

import kotlin.jvm.functions.Function1;

public final class LoginResultHandler extends LambdaBase implements Function1 {
    public final android.support.v4.media.b_2 loadingHolder;
    /**
     * Holds the login AlertDialog; its element may still be null, which skips the dismiss.
     */
    public final Ref.ObjectRef dialogHolder;
    public final String source;
    public final ChoiceCallback onSuccess;
    public final Activity activity;

    public LoginResultHandler(android.support.v4.media.b_2 loadingHolder, Ref.ObjectRef dialogHolder, String source,
                              ChoiceCallback onSuccess, Activity activity) {
        this.loadingHolder = loadingHolder;
        this.dialogHolder = dialogHolder;
        this.source = source;
        this.onSuccess = onSuccess;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Rep rep = (Rep) obj;
        Context context = activity;
        try {
            // The loading button is stopped before anything else, so it stops even if a later step
            // throws.
            LoadingBtn loadingBtn = (LoadingBtn) loadingHolder.c;
            loadingBtn.stopLoading();
            if (rep.isSuccessful()) {
                AlertDialog alertDialog = (AlertDialog) dialogHolder.element;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                ConfigStore.checkNotNull(source, "a");
                LoginUser loginUser = (LoginUser) rep.getData();
                User user = null;
                if (loginUser != null) {
                    user = loginUser.getUser();
                }
                if (user != null) {
                    // The refresh time is set on the user object before dispatch, so the copy that
                    // dispatchUser saves and publishes carries it.
                    user.setLastRefreshTime(System.currentTimeMillis());
                }
                UserSession.userLiveData.dispatchUser((LoginUser) rep.getData());
                // Runs after the user is published, so the callback can already read the new
                // session.
                onSuccess.invoke();
            } else {
                String msg = rep.getMsg();
                // A message containing 不存在 gets a dialog titled with the app name. A message
                // containing "password invalid." gets a fixed retry-later toast, and any other
                // message is toasted as is, with a null message shown as the text null.
                if (msg != null && StringUtils.contains(msg, "不存在")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(context.getString(R.string.app_name));
                    builder.setMessage(rep.getMsg());
                    builder.setPositiveButton(context.getString(R.string.ok), new DialogClickHandler(13));
                    builder.show();
                } else {
                    String msg2 = rep.getMsg();
                    if (msg2 != null && StringUtils.contains(msg2, "password invalid.")) {
                        CompatHelper.showShortToast("错误次数太多，请24小时后再试");
                    } else {
                        CompatHelper.showShortToast(String.valueOf(rep.getMsg()));
                    }
                }
            }
        } catch (Exception unused) {
            unused.printStackTrace();
        }
        return UnitValue.INSTANCE;
    }
}
