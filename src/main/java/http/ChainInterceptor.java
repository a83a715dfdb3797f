/*
 * Bridges interceptors written against this package's Request and Response into OkHttp. The
 * default method wraps OkHttp's chain, runs the typed intercept, then unwraps both the result and
 * any I/O failure.
 */
package http;

import java.io.IOException;

import chain.InterceptorChain;
import okhttp3.Interceptor;

/**
 * Stand-in for OkHttp's Interceptor under a made-up name: implementors write
 * intercept(InterceptorChain) with this package's Request and Response; OkHttp calls it through the
 * real intercept(Chain).
 */
public interface ChainInterceptor extends Interceptor {
    Response intercept(InterceptorChain chain);

    @Override
    default okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            // Reading .raw turns the typed result back into the okhttp3.Response that OkHttp's
            // chain expects.
            return intercept(new InterceptorChain(chain)).raw;
        } catch (java.io.UncheckedIOException e) {
            // InterceptorChain.proceed wraps the chain's I/O failure; OkHttp expects it as is.
            throw e.getCause();
        }
    }
}
