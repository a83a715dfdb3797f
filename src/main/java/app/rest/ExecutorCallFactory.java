/*
 * Extends CallFactory rather than CallAdapter.Factory, so RestClient's adapter loop skips it;
 * callbacks use RestClient's callbackExecutor instead.
 */
package app.rest;

import java.util.concurrent.Executor;

/**
 * The default call adapter that delivers a Call's callbacks on the given executor (Retrofit's
 * DefaultCallAdapterFactory, under a made-up name).
 */
public final class ExecutorCallFactory extends CallFactory {

    public ExecutorCallFactory(Executor callbackExecutor) {
    }
}
