package app.usage2;

/**
 * Holds the one user live data instance shared by every screen.
 */
public abstract class UserSession {

    public static final UserLiveData userLiveData = new UserLiveData();
}
