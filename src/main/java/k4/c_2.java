package k4;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Stand-in for RxJava's DisposableHelper.set: gives an emitter (or any disposable holder) the
 * resource to dispose when the subscriber goes away; the previous one is disposed.
 */
public final class c_2 {
    private c_2() {
    }

    @SuppressWarnings("unchecked")
    public static boolean d(Object holder, Disposable disposable) {
        if (holder instanceof ObservableEmitter) {
            ((ObservableEmitter) holder).setDisposable(disposable);
            return true;
        }
        return DisposableHelper.set((AtomicReference<Disposable>) holder, disposable);
    }
}
