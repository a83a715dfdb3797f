package io.reactivex;

import app.export.ExportCallback;

/**
 * Stand-in for RxJava's ObservableOnSubscribe under a made-up name: the work is written in a(emitter),
 * and Observable.create(...) calls it through {@link #subscribe} with the real emitter wrapped.
 */
public interface w_2<T> extends ObservableOnSubscribe<T> {
    void a(ExportCallback<T> emitter) throws Exception;

    @Override
    default void subscribe(ObservableEmitter<T> emitter) throws Exception {
        a(new ExportCallback<>(emitter));
    }
}
