/*
 * Two static aliases, both set from other classes when this one loads, plus a private constructor
 * that blocks instances.
 */
package app.usage2;

/**
 * Names used by ConfigHolder and the network dialog: the factory of the app's log-folder holder
 * (DependencyFactory kind 3, a ConfigHolder for "<external cache>/AppUsage"), and the address the
 * network dialog opens once a network is available, the app's remote settings
 * (UrlConstants.RELEASE_CONFIG_URL).
 */
public final class LimitationServiceHelper {
    /** Builds the ConfigHolder of ConfigHolder.DEFAULT_CACHE. */
    public static final DependencyFactory instance = DependencyFactory.cacheDirFactory;

    /**
     * Mirrors UrlConstants.RELEASE_CONFIG_URL, so it changes only with that constant.
     */
    public static final String settingsUrl = UrlConstants.RELEASE_CONFIG_URL;

    private LimitationServiceHelper() {
    }
}
