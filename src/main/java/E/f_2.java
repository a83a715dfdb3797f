/*
 * A Runnable that, on each run, passes the int fixed at construction to the callback's onIntResult
 * on whatever thread runs it.
 */
package E;

import app.usage.support.UsageUtils;

/**
 * Stand-in for AndroidX's font-callback runnable under a made-up name: posts an int result (kind 0) to
 * the callback's onIntResult.
 */
public final class f_2 implements Runnable {
    private final int value;
    private final UsageUtils callback;

    public f_2(int value, int kind, UsageUtils callback) {
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onIntResult(value);
    }
}
