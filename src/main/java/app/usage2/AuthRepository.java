package app.usage2;

import com.w.appusage.entity.ActivateSNReq;
import com.w.appusage.entity.LoginByPass;
import com.w.appusage.entity.Reg;

import app.result.SynchronizedLazy;
import app.usage.chart.BlockManager;
import app.intrinsics.KotlinIntrinsics;

import io.reactivex.Single;

/**
 * Login, registration and serial activation calls against the user API.
 */
public final class AuthRepository {
    /**
     * Built on first use through tokenFactory, which creates an AuthRepository.
     */
    public static final SynchronizedLazy authApi = new SynchronizedLazy(DependencyFactory.tokenFactory);
    /** The same repository holder, under the name some callers use. */
    public static final SynchronizedLazy lazyInstance = authApi;
    /** The poem / version-check API (DependencyFactory kind 7). */
    public static final SynchronizedLazy service = new SynchronizedLazy(DependencyFactory.apiFactory);

    public static Single activateSn(String str) {
        SynchronizedLazy userApiLazy = ServiceLocator.userApiLazy;
        // Every call goes through ApiResultTransformer, so all three share one reply handling.
        Single compose = BlockManager.userApi().activateSn(new ActivateSNReq(str)).compose(new ApiResultTransformer());
        KotlinIntrinsics.checkNotNullExpressionValue(compose, "compose(...)");
        return compose;
    }

    public static Single loginByPassword(String account, String password) {
        // Account and password must be non-null; a null throws before any request is made.
        KotlinIntrinsics.checkNotNullParameter(account, "account");
        KotlinIntrinsics.checkNotNullParameter(password, "password");
        SynchronizedLazy userApiLazy = ServiceLocator.userApiLazy;
        Single compose = BlockManager.userApi().loginByPass(new LoginByPass(account, password)).compose(new ApiResultTransformer());
        KotlinIntrinsics.checkNotNullExpressionValue(compose, "compose(...)");
        return compose;
    }

    public static Single register(String mail, String password) {
        // Only the mail is checked; the password is passed to the request as given.
        KotlinIntrinsics.checkNotNullParameter(mail, "mail");
        SynchronizedLazy userApiLazy = ServiceLocator.userApiLazy;
        Single compose = BlockManager.userApi().register(new Reg(mail, password)).compose(new ApiResultTransformer());
        KotlinIntrinsics.checkNotNullExpressionValue(compose, "compose(...)");
        return compose;
    }

    /** Same as loginByPassword. */
    public static Single login(String account, String password) {
        return loginByPassword(account, password);
    }
}
