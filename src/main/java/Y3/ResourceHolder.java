package Y3;

import android.content.SharedPreferences;

/**
 * The app's preferences (the file "data" that {@link app.compat.ResourceHolder} keeps) for the
 * one reader that takes a float from them.
 */
public final class ResourceHolder {
    private static final ResourceHolder INSTANCE = new ResourceHolder();

    private ResourceHolder() {
    }

    public static ResourceHolder getInstance() {
        return INSTANCE;
    }

    /** The float stored under {@code key}, or {@code defaultValue}. */
    public float getPrefFloat(String key, float defaultValue) {
        SharedPreferences prefs = (SharedPreferences) app.compat.ResourceHolder.getInstance().secondary;
        return prefs.getFloat(key, defaultValue);
    }
}
