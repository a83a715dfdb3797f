/*
 * Pairs an immutable okhttp3.Request with an HttpUrl wrapper of its URL, built once at
 * construction.
 */
package http;

import theme.FontThemeBinding;

/**
 * Stand-in for OkHttp's Request under a made-up name; it hands on to the real okhttp3.Request.
 */
public final class Request {
    public final okhttp3.Request raw;
    public final HttpUrl url;

    public Request(okhttp3.Request raw) {
        this.raw = raw;
        // Computed once; raw is final and an okhttp3.Request cannot change, so url always matches
        // raw.url().
        this.url = new HttpUrl(raw.url());
    }

    /** A builder that starts from this request (the builder's build() gives a new Request). */
    public FontThemeBinding newBuilder() {
        return new FontThemeBinding(raw.newBuilder());
    }

    @Override
    public String toString() {
        return raw.toString();
    }
}
