/*
 * Two shared instances of one class: kind picks the branch in invoke, and any kind other than 0
 * shows the toast. The invoke argument is ignored, so either instance can be passed wherever a
 * Kotlin one-argument callback is taken.
 */
package app.usage2;

import app.compat.CompatHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The callbacks AuthInterceptor runs on the main thread (through FunctionConsumer) when the web API
 * answers 401 or 403: {@link #loginExpired} signs the user out, {@link #forbidden} tells the user
 * that the server refused the request.
 */
public final class SettingBinding implements Function1 {
    /** 401: the token is no longer valid, so the stored login user is cleared. */
    public static final SettingBinding loginExpired = new SettingBinding(0);
    /** 403 from the app's own service: the server's refusal is shown. */
    public static final SettingBinding forbidden = new SettingBinding(1);

    public final int kind;

    private SettingBinding(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        if (kind == 0) {
            // Passing null takes AppStore's sign-out path, which saves a null login and posts null
            // to observers.
            AppStoreHolder.appStore.updateUser(null);
        } else {
            CompatHelper.showShortToast("服务器拒绝了请求");
        }
        return Unit.INSTANCE;
    }
}
