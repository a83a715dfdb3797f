package io.reactivex;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for an RxJava transformer under a made-up name, applied with compose(...) to the web
 * API's replies: the request runs on the io scheduler and its reply is delivered on the main thread.
 * (The implementing class in the tree has no body of its own, so this default carries the work.)
 */
public interface L_2 extends SingleTransformer<Object, Object>, ObservableTransformer<Object, Object> {
    @Override
    default SingleSource<Object> apply(Single<Object> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    default ObservableSource<Object> apply(Observable<Object> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
