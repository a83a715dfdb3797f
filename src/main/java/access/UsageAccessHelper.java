/*
 * Answers whether usage-stats access is granted by asking AppOpsManager about the app's own uid
 * and package. One shared instance is made on first read through the lazy holder and its factory.
 */
package access;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import app.result.SynchronizedLazy;

/**
 * Whether the app holds usage access (the GET_USAGE_STATS app-op). The shared instance is built
 * lazily; the check itself is static.
 */
public final class UsageAccessHelper {

    public static final SynchronizedLazy instance = new SynchronizedLazy(new UsageAccessHelperFactory());

    /** Builds the shared helper for the lazy holder. */
    static final class UsageAccessHelperFactory implements kotlin.jvm.functions.Function0<Object> {
        @Override
        public Object invoke() {
            return new UsageAccessHelper();
        }
    }

    /** True only when the app-op is allowed; a missing AppOpsManager counts as not granted. */
    public static boolean hasUsagePermission(Context context) {
        Object service = context.getSystemService(Context.APP_OPS_SERVICE);
        // instanceof is false for null, so a device that returns no app-ops service reads as not
        // granted instead of crashing.
        if (!(service instanceof AppOpsManager)) {
            return false;
        }
        int mode = ((AppOpsManager) service).checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName());
        // Only MODE_ALLOWED counts; MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all give false.
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
