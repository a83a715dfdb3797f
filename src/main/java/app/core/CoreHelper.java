/*
 * Static shortcuts to process-wide state: the application object held in App.instance, and
 * clearing the shared UsageStatsCache.sCache so later reads no longer find cached days.
 */
package app.core;

import app.traffic.UsageStatsCache;
import com.w.appusage.App;

/**
 * Access to the application object and its process-wide usage cache.
 */
public final class CoreHelper {
    private CoreHelper() {
    }

    /** The running application. */
    public static App getAppInstance() {
        return App.instance;
    }

    /** Drops every cached past day of usage data. */
    public static void clearCache() {
        UsageStatsCache.sCache.clear();
    }
}
