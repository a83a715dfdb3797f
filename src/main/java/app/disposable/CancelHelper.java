/*
 * A non-instantiable helper with one static call that passes the emitter and its disposable on to
 * k4.c_2.d.
 */
package app.disposable;

import io.reactivex.disposables.Disposable;

/**
 * Gives an emitter the resource to release when its subscriber goes away (emitter.setDisposable).
 */
public final class CancelHelper {
    private CancelHelper() {
    }

    public static void attach(Object emitter, Disposable disposable) {
        k4.c_2.d(emitter, disposable);
    }
}
