package M3;

import Y4.C_2;

/**
 * Stand-in for OkHttp's Request.Builder under a made-up name: c holds its headers builder (whose
 * a(name, value) adds a header), c(name) removes a header, a() builds the request. It hands on to
 * the real okhttp3.Request.Builder.
 */
public final class k_2 {
    public final okhttp3.Request.Builder raw;
    public final Object c;

    public k_2(okhttp3.Request.Builder raw) {
        this.raw = raw;
        this.c = new A0.c_2(raw);
    }

    /** Removes every header of that name. */
    public k_2 c(String name) {
        raw.removeHeader(name);
        return this;
    }

    public C_2 a() {
        return new C_2(raw.build());
    }
}
