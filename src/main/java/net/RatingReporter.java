package net;

import kotlin.jvm.functions.Function0;
import app.compat.ResourceHolder;
import app.result.SynchronizedLazy;

/**
 * Records that the rating prompt of the current version was offered. The app has no rating
 * service to talk to, so the record stays on the device (pref "current_version_rating_time",
 * seconds).
 */
public final class RatingReporter {
    public static final SynchronizedLazy instance = new SynchronizedLazy(new Function0() {
        @Override
        public Object invoke() {
            return new RatingReporter();
        }
    });

    /** Stores the time of the prompt and returns it (epoch seconds). */
    public final int report() {
        int now = (int) (System.currentTimeMillis() / 1000);
        ResourceHolder.getInstance().putPrefInt(now, "current_version_rating_time");
        return now;
    }
}
