package app.export;

import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

/**
 * Stand-in for RxJava's ObservableEmitter under a made-up name: it wraps the real emitter that
 * Observable.create hands over, and hands every call on to it. The decompiled callers name the
 * emitter calls in several ways: onNext = onResult = onDone = c, onComplete = finish = onFinish =
 * a, onError = b.
 */
public class ExportCallback<T> implements ObservableEmitter<T> {
    private final ObservableEmitter<T> emitter;

    public ExportCallback(ObservableEmitter<T> emitter) {
        this.emitter = emitter;
    }

    // ---- ObservableEmitter ----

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
    public void setDisposable(Disposable disposable) {
        emitter.setDisposable(disposable);
    }

    @Override
    public void setCancellable(Cancellable cancellable) {
        emitter.setCancellable(cancellable);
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
    public boolean tryOnError(Throwable error) {
        return emitter.tryOnError(error);
    }

    // ---- the other names of the same calls ----

    public void onResult(T value) {
        emitter.onNext(value);
    }

    public void onDone(T value) {
        emitter.onNext(value);
    }

    public void c(T value) {
        emitter.onNext(value);
    }

    public void finish() {
        emitter.onComplete();
    }

    public void onFinish() {
        emitter.onComplete();
    }

    public void a() {
        emitter.onComplete();
    }

    public void b(Throwable error) {
        emitter.onError(error);
    }
}
