package c5;

import java.io.IOException;
import java.io.UncheckedIOException;

import Y4.C_2;
import Y4.H_2;
import okhttp3.Interceptor;

/**
 * Stand-in for OkHttp's Interceptor.Chain under a made-up name, over the real chain: e is the
 * request, a(request) runs the rest of the chain. An I/O failure is thrown on as an
 * UncheckedIOException, which Y4.t_2 turns back into the IOException OkHttp expects.
 */
public final class g_2 {
    public final Interceptor.Chain raw;
    public final C_2 e;

    public g_2(Interceptor.Chain raw) {
        this.raw = raw;
        this.e = new C_2(raw.request());
    }

    public H_2 a(C_2 request) {
        try {
            return new H_2(raw.proceed(request.raw));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
