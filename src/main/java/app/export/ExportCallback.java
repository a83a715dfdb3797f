package app.export;

import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

/**
 * Stand-in for RxJava's ObservableEmitter under the made-up names the code gives it (ExportCallback,
 * and the short names a/b/c of s4.Z_2). Every call is handed on to the real emitter that
 * Observable.create passes to an {@link io.reactivex.w_2}.
 */
public class ExportCallback<T> implements ObservableEmitter<T> {
    private final ObservableEmitter<T> emitter;

    public ExportCallback(ObservableEmitter<T> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onNext(T value) {
        emitter.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        emitter.onError(error);
    }

    @Override
    public void onComplete() {
        emitter.onComplete();
    }

    @Override
    public void setDisposable(Disposable d) {
        emitter.setDisposable(d);
    }

    @Override
    public void setCancellable(Cancellable c) {
        emitter.setCancellable(c);
    }

    @Override
    public boolean isDisposed() {
        return emitter.isDisposed();
    }

    @Override
    public ObservableEmitter<T> serialize() {
        return emitter.serialize();
    }

    @Override
    public boolean tryOnError(Throwable t) {
        return emitter.tryOnError(t);
    }

    /** onNext under another name. */
    public final void onResult(T value) {
        emitter.onNext(value);
    }

    /** onNext under another name. */
    public final void onDone(T value) {
        emitter.onNext(value);
    }

    /** onNext under its short name. */
    public final void c(T value) {
        emitter.onNext(value);
    }

    /** onError under its short name. */
    public final void b(Throwable error) {
        emitter.onError(error);
    }

    /** onComplete under its short name. */
    public final void a() {
        emitter.onComplete();
    }

    /** onComplete under another name. */
    public final void finish() {
        emitter.onComplete();
    }

    /** onComplete under another name. */
    public final void onFinish() {
        emitter.onComplete();
    }
}
