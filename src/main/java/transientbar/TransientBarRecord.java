/*
 * Pairs a duration with a bar's Callback through a WeakReference, so the record never keeps the
 * bar alive.
 */
package transientbar;

import java.lang.ref.WeakReference;

/**
 * A bar waiting in or shown by the {@link TransientBarManager}: how long it stays (ms, or -1 short,
 * 0 long, -2 until dismissed) and its callback (weakly held).
 */
public final class TransientBarRecord {
    public int duration;
    public final WeakReference<TransientBarManager.Callback> callback;
    boolean paused;

    public TransientBarRecord(int duration, TransientBarManager.Callback callback) {
        this.duration = duration;
        this.callback = new WeakReference<>(callback);
    }

    boolean isBar(TransientBarManager.Callback other) {
        // Compares by identity with the live callback; null, or a callback already collected,
        // never matches.
        return other != null && callback.get() == other;
    }
}
