/*
 * Wraps an OkHttp chain for code written against this package's Request and Response. The incoming
 * request is wrapped once at construction. proceed unwraps the given request's raw OkHttp request,
 * runs the rest of the chain and wraps the reply.
 */
package chain;

import java.io.IOException;
import java.io.UncheckedIOException;

import http.Request;
import http.Response;
import okhttp3.Interceptor;

/**
 * Stand-in for OkHttp's Interceptor.Chain under a made-up name, over the real chain: the request
 * as this package's Request, and proceed, which runs the rest of the chain.
 */
public final class InterceptorChain {
    public final Interceptor.Chain chain;
    public final Request request;

    public InterceptorChain(Interceptor.Chain chain) {
        this.chain = chain;
        this.request = new Request(chain.request());
    }

    /**
     * Runs the rest of the chain with {@code request}. An I/O failure is thrown on as an
     * UncheckedIOException (ChainInterceptor's intercept declares none).
     */
    public Response proceed(Request request) {
        try {
            return new Response(chain.proceed(request.raw));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
