/*
 * Eager singleton that owns one AdManager.
 */
package app.helper;

/**
 * Stand-in for the ad SDK's entry point (TTAdSdk): hands out its ad manager.
 */
public final class AdSdk {
    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    public static final AdSdk instance = new AdSdk();

    private final AdManager adManager = new AdManager();

    private AdSdk() {
    }

    /**
     * Always returns the same manager.
     */
    public final AdManager getAdManager() {
        return adManager;
    }
}
