package Y4;

/**
 * Stand-in for OkHttp's Response under a made-up name: c is the status code, d the status message.
 * It hands on to the real okhttp3.Response.
 */
public final class H_2 {
    public final okhttp3.Response raw;
    public final int c;
    public final String d;

    public H_2(okhttp3.Response raw) {
        this.raw = raw;
        this.c = raw.code();
        this.d = raw.message();
    }
}
