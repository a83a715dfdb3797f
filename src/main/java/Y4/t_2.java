package Y4;

import java.io.IOException;

import okhttp3.Interceptor;

/**
 * Stand-in for OkHttp's Interceptor under a made-up name: implementors write a(chain) with the
 * chain's request in chain.e and chain.a(request) to proceed; OkHttp calls it through the real
 * intercept(Chain).
 */
public interface t_2 extends Interceptor {
    H_2 a(c5.g_2 chain) throws IOException;

    @Override
    default okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            return a(new c5.g_2(chain)).raw;
        } catch (java.io.UncheckedIOException e) {
            // c5.g_2 wraps the chain's I/O failure; OkHttp expects it as is.
            throw e.getCause();
        }
    }
}
