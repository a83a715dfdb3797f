package app.cancel;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import j4.f_2;

/**
 * A Disposable that runs a cancel action (closing a socket, for example) once, when the
 * subscriber goes away.
 */
public final class CancelAction extends AtomicReference<f_2> implements Disposable {

    public CancelAction(f_2 cancellable) {
        super(cancellable);
    }

    @Override
    public void dispose() {
        f_2 cancellable = getAndSet(null);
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
        return get() == null;
    }
}
