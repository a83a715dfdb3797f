package app.usage2;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import com.google.gson.Gson;
import com.w.appusage.App;
import com.w.appusage.entity.LoginUser;

/**
 * The signed-in account of the app: kept in the app's preferences (as JSON) so that it survives a
 * restart, and published to {@link UserSession#userLiveData} so that the screens see each change.
 */
public final class AppStore {
    private static final String PREFS_NAME = "app_store";
    private static final String KEY_LOGIN_USER = "login_user";
    private static final Gson GSON = new Gson();

    private LoginUser loginUser;
    private boolean loaded;

    private static SharedPreferences prefs() {
        return App.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The signed-in account, or null when nobody is signed in. */
    public synchronized LoginUser getLoginUser() {
        if (!loaded) {
            String json = prefs().getString(KEY_LOGIN_USER, null);
            try {
                loginUser = json != null ? GSON.fromJson(json, LoginUser.class) : null;
            } catch (RuntimeException e) {
                loginUser = null;
            }
            loaded = true;
        }
        return loginUser;
    }

    /** Stores the account after a sign-in or a refresh of the user data, and publishes it. */
    public void saveLoginUser(LoginUser user) {
        synchronized (this) {
            loginUser = user;
            loaded = true;
            prefs().edit().putString(KEY_LOGIN_USER, GSON.toJson(user)).apply();
        }
        UserSession.userLiveData.dispatchUser(user);
    }

    /** Replaces the stored account (a new token); null signs the user out. */
    public void updateUser(LoginUser user) {
        if (user == null) {
            synchronized (this) {
                loginUser = null;
                loaded = true;
                prefs().edit().remove(KEY_LOGIN_USER).apply();
            }
            return;
        }
        saveLoginUser(user);
    }

    /** Calls {@code observer} with each account published while {@code owner} is active. */
    public void observe(LifecycleOwner owner, Observer<? super LoginUser> observer) {
        UserSession.userLiveData.observe(owner, (Observer) observer);
    }
}
