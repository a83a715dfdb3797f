/*
 * Reads the current login from BlockManager on every call and keeps no state of its own.
 */
package app.account;

import com.w.appusage.entity.LoginUser;

import app.usage.chart.BlockManager;

/**
 * The signed-in account as the application class reads it; hands on to BlockManager, which keeps
 * the stored login.
 */
public final class LoginManager {

    /** The stored login, or null when nobody is signed in. */
    public static LoginUser getLoginUser() {
        return BlockManager.getLoginUser();
    }
}
