/*
 * Function1 callbacks for a user-info request that report the outcome to another Function1 as a
 * Boolean. Type 0 handles the Rep response, and any other type handles the error.
 */
package app.usage2;

import com.w.appusage.entity.LoginUser;
import com.w.appusage.entity.Rep;
import com.w.appusage.entity.User;

import kotlin.jvm.functions.Function1;

import app.usage.chart.BlockManager;

public final class UserInfoCallback extends S4.h_2 implements Function1 {
    public final int type;
    public final Function1 callback;

    public UserInfoCallback(Function1 callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int type = this.type;
        Function1 callback = this.callback;
        switch (type) {
            case 0:
                {
                    Rep rep = (Rep) o;
                    try {
                        // On success with data, the new User is stamped with the current time and
                        // saved as the login user. The token already stored is kept.
                        if (rep.isSuccessful()) {
                            User data = (User) rep.getData();
                            if (data != null) {
                                data.setLastRefreshTime(System.currentTimeMillis());
                                AppStore store = AppStoreHolder.store;
                                AppStore store2 = AppStoreHolder.store;
                                LoginUser user = BlockManager.getLoginUser();
                                String token;
                                // If there is no logged-in user, or its token is null, the user is
                                // saved with an empty token.
                                if (user == null || (token = user.getToken()) == null) {
                                    token = "";
                                }
                                store2.saveLoginUser(new LoginUser(data, token));
                            }
                        }
                        // The callback gets true only for a successful Rep, even when that Rep's
                        // data was null. Any exception in this block makes it false.
                        callback.invoke(rep.isSuccessful());
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.invoke(Boolean.FALSE);
                    }
                    return unit;
                }
            default:
                ((Throwable) o).printStackTrace();
                // Any other type treats the argument as a Throwable. The callback gets false, and
                // any exception it throws is dropped.
                try {
                    callback.invoke(Boolean.FALSE);
                } catch (Exception e) {}
                return unit;
        }
    }
}
