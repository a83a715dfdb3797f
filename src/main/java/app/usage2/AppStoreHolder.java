/*
 * Both fields point to the one AppStore created when the class loads, so calls through either name
 * reach the same object.
 */
package app.usage2;

/**
 * The one {@link AppStore} of the app, under the field names its callers use.
 */
public final class AppStoreHolder {
    public static final AppStore store = new AppStore();
    public static final AppStore appStore = store;

    /** The holder itself, for callers that only make sure it is loaded. */
    public static final AppStoreHolder instance = new AppStoreHolder();

    private AppStoreHolder() {
    }
}
