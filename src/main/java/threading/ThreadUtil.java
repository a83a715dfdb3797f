/*
 * One static check that delegates to Glide, so callers need not import Glide directly.
 */
package threading;

import com.bumptech.glide.util.Util;

/**
 * Stand-in name for Glide's Util.assertMainThread: throws unless called on the main thread.
 */
public final class ThreadUtil {
    private ThreadUtil() {
    }

    public static void assertMainThread() {
        Util.assertMainThread();
    }
}
