/*
 * Wraps a Retrofit call so asynchronous results arrive on a chosen Executor. enqueue wraps the
 * caller's callback in one that re-posts each outcome to callbackExecutor and reports this wrapper
 * as the call. execute, cancel, request and the other methods pass straight through to delegate.
 */
package app.coroutine;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stand-in for Retrofit's ExecutorCallbackCall under a made-up name: a call that hands every
 * method on to {@code delegate} and delivers enqueue's callbacks on {@code callbackExecutor}.
 */
public final class ExecutorCall implements ServiceLocator {
    public final Executor callbackExecutor;
    public final Call<Object> delegate;

    public ExecutorCall(Executor callbackExecutor, Call<Object> delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public void enqueue(Callback<Object> callback) {
        // A null callback fails here, before the request starts, not later on the executor.
        Objects.requireNonNull(callback, "callback == null");
        delegate.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The cancel check runs after the hop to the executor, so a cancel made while the
                // result was queued still turns a response into a failure.
                callbackExecutor.execute(() -> {
                    // A call cancelled meanwhile reports the cancellation, as OkHttp would.
                    if (delegate.isCanceled()) {
                        callback.onFailure(ExecutorCall.this, new IOException("Canceled"));
                    } else {
                        callback.onResponse(ExecutorCall.this, response);
                    }
                });
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // The failure is passed on unchanged, only moved onto the executor.
                callbackExecutor.execute(() -> callback.onFailure(ExecutorCall.this, t));
            }
        });
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public Response<Object> execute() throws IOException {
        return delegate.execute();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public ExecutorCall clone() {
        // A Retrofit call runs only once, so clone clones the delegate for a fresh request while
        // sharing the same executor.
        return new ExecutorCall(callbackExecutor, delegate.clone());
    }

    @Override
    public Request request() {
        return delegate.request();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }
}
