package Y4;

/**
 * Stand-in for OkHttp's Request under a made-up name: c holds its headers (c.c(name) reads one),
 * a() starts a builder from it. It hands on to the real okhttp3.Request.
 */
public final class C_2 {
    public final okhttp3.Request raw;
    public final Headers c;

    public C_2(okhttp3.Request raw) {
        this.raw = raw;
        this.c = new Headers(raw.headers());
    }

    /** A builder that starts from this request. */
    public M3.k_2 a() {
        return new M3.k_2(raw.newBuilder());
    }

    /** A request's headers; c(name) is the last value of the named header, or null. */
    public static final class Headers {
        public final okhttp3.Headers raw;

        Headers(okhttp3.Headers raw) {
            this.raw = raw;
        }

        public String c(String name) {
            return raw.get(name);
        }
    }
}
