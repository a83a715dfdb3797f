/*
 * Copies the status code and wraps the originating request when constructed; header() still reads
 * the wrapped response.
 */
package http;

/**
 * Stand-in for OkHttp's Response under a made-up name; it hands on to the real okhttp3.Response.
 */
public final class Response {
    public final okhttp3.Response raw;
    /** The HTTP status code. */
    public final int code;
    /** The request that produced this response (after redirects, the last one). */
    public final Request request;

    public Response(okhttp3.Response raw) {
        this.raw = raw;
        this.code = raw.code();
        // Each Response builds a new Request, and with it a new HttpUrl, so this wrapping costs
        // work for every response.
        this.request = new Request(raw.request());
    }

    /** The last value of the named header, or null. */
    public String header(String name) {
        return raw.header(name);
    }
}
