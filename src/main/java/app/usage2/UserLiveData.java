package app.usage2;

import android.os.Looper;

import app.config.ConfigStore;
import app.util.AppUtils;
import app.result.SynchronizedLazy;

import com.w.appusage.entity.LoginUser;

/**
 * Live data for the logged-in user; null users are never accepted.
 */
public final class UserLiveData extends androidx.lifecycle.MutableLiveData {
    public final void f(Object obj) {
        LoginUser user = (LoginUser) obj;
        ConfigStore.checkNotNull(user, "t");
        super.setValue(user);
    }

    /**
     * Posting is routed through dispatchUser, so a post made on the main thread delivers at once.
     */
    public final void g(Object obj) {
        dispatchUser((LoginUser) obj);
    }

    public final void dispatchUser(LoginUser user) {
        // Kept for later starts as well (see BlockManager.getLoginUser).
        app.usage.chart.BlockManager.saveLoginUser(user);
        SynchronizedLazy mainHandler = AppUtils.mainHandlerLazy;
        // Deliver directly on the main thread, post from any other thread
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            ConfigStore.checkNotNull(user, "t");
            super.setValue(user);
        } else {
            ConfigStore.checkNotNull(user, "t");
            super.postValue(user);
        }
    }

    /** Publishes a new signed-in user (same as dispatchUser). */
    public final void update(LoginUser user) {
        dispatchUser(user);
    }
}
