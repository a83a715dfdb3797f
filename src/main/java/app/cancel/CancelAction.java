/*
 * Wraps an RxJava Cancellable in an atomic reference so that disposing runs it at most once, even
 * when several threads dispose at the same moment.
 */
package app.cancel;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

/**
 * A Disposable that runs a cancel action (closing a socket, for example) once, when the
 * subscriber goes away.
 */
public final class CancelAction extends AtomicReference<Cancellable> implements Disposable {

    public CancelAction(Cancellable cancellable) {
        super(cancellable);
    }

    @Override
    public void dispose() {
        // getAndSet hands the action to exactly one caller, and later calls see null and do
        // nothing. An action that throws is printed, not rethrown.
        Cancellable cancellable = getAndSet(null);
        if (cancellable != null) {
            try {
                cancellable.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isDisposed() {
        // A null action given to the constructor counts as disposed from the start.
        return get() == null;
    }
}
