package A0;

/**
 * Stand-in for OkHttp's Headers.Builder under a made-up name, as the headers part of a request
 * builder: a(name, value) adds a header to the request being built.
 */
public final class c_2 {
    public final okhttp3.Request.Builder raw;

    public c_2(okhttp3.Request.Builder raw) {
        this.raw = raw;
    }

    /** Adds a header; an existing header of the same name stays. */
    public c_2 a(String name, String value) {
        raw.addHeader(name, value);
        return this;
    }
}
