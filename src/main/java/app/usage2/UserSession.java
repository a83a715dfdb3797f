package app.usage2;

/**
 * Holds the one user live data instance shared by every screen.
 */
public abstract class UserSession {

    public static final UserLiveData userLiveData = new UserLiveData();

    /** The session's user holder (non-null). */
    public static UserLiveData getInstance() {
        return userLiveData;
    }

    public static UserLiveData getUserLiveData() {
        return userLiveData;
    }

    /**
     * Reloads the signed-in user's info from the server (see BlockManager.refreshUserInfo);
     * {@code mask} holds the callers' Kotlin default-argument bits.
     */
    public static void syncUser(boolean force, int mask) {
        app.usage.chart.BlockManager.refreshUserInfo(force, null);
    }
}
