package app.usage2;

import kotlin.jvm.functions.Function0;

/**
 * Makes the app's log-folder holder (ConfigHolder) for ConfigHolder.DEFAULT_CACHE, and names the
 * address the network dialog opens once a network is available: the app's remote settings
 * (UrlConstants.RELEASE_CONFIG_URL).
 */
public final class LimitationServiceHelper implements Function0<ConfigHolder> {
    /** The factory of the shared ConfigHolder. */
    public static final LimitationServiceHelper instance = new LimitationServiceHelper();

    public static final String settingsUrl = UrlConstants.RELEASE_CONFIG_URL;

    private LimitationServiceHelper() {
    }

    @Override
    public ConfigHolder invoke() {
        return new ConfigHolder();
    }
}
