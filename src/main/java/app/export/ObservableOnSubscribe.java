package app.export;

import io.reactivex.ObservableEmitter;

/**
 * Stand-in for RxJava's ObservableOnSubscribe under the form the decompiled callers write: the work
 * is written in subscribe(ExportCallback), and Observable.create(...) calls it through the real
 * subscribe(ObservableEmitter), with the emitter wrapped.
 */
public interface ObservableOnSubscribe<T> extends io.reactivex.ObservableOnSubscribe<T> {
    void subscribe(ExportCallback<T> emitter) throws Exception;

    @Override
    default void subscribe(ObservableEmitter<T> emitter) throws Exception {
        subscribe(new ExportCallback<>(emitter));
    }
}
