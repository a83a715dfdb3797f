package m;

import android.graphics.Typeface;

import app.usage.support.UsageUtils;

/**
 * Stand-in for AndroidX's font-callback runnable under a made-up name: hands a loaded typeface (kind 4)
 * to the callback's onTypefaceLoaded.
 */
public final class j_2 implements Runnable {
    private final UsageUtils callback;
    private final Typeface typeface;

    public j_2(int kind, UsageUtils callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypefaceLoaded(typeface);
    }
}
