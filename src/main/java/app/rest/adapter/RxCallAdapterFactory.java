/*
 * Passes every call-adapter request to one RxJava2CallAdapterFactory, built when this object is
 * constructed.
 */
package app.rest.adapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Lets API methods return RxJava 2 types (Single, Observable…): Retrofit's RxJava2CallAdapterFactory
 * under a made-up name, which it hands on to. Calls run synchronously on the subscribing thread.
 */
public final class RxCallAdapterFactory extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory factory = RxJava2CallAdapterFactory.create();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // For return types that are not RxJava types the delegate returns null, and Retrofit then
        // tries the next registered call adapter.
        return factory.get(returnType, annotations, retrofit);
    }
}
