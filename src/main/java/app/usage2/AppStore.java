/*
 * Routes every account change through UserSession.userLiveData. A non-null user is dispatched to
 * it; a null one is saved as null to BlockManager and posted as null. Observers registered through
 * observe therefore see sign-outs as well as sign-ins.
 */
package app.usage2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import app.usage.chart.BlockManager;
import com.w.appusage.entity.LoginUser;

/**
 * The signed-in account as the sign-in code reaches it: the session value
 * ({@link UserSession#userLiveData}, which the screens observe) and the copy kept for later
 * starts (BlockManager's stored login).
 */
public final class AppStore {

    /** Publishes the account after a sign-in or a refresh of the user data (and so stores it). */
    public void saveLoginUser(LoginUser user) {
        UserSession.userLiveData.dispatchUser(user);
    }

    /** Replaces the account (a new token); null signs the user out. */
    public void updateUser(LoginUser user) {
        if (user != null) {
            saveLoginUser(user);
            return;
        }
        // The stored login changes at once, while the posted null reaches observers later on the
        // main thread, so for a moment the two disagree.
        BlockManager.saveLoginUser(null);
        // UserLiveData takes no null through its own setters; the value is cleared on the
        // main thread through the underlying MutableLiveData.
        UserSession.userLiveData.postValue(null);
    }

    /** Calls {@code observer} with each account published while {@code owner} is active. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void observe(LifecycleOwner owner, Observer observer) {
        UserSession.userLiveData.observe(owner, observer);
    }
}
