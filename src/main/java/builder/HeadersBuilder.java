/*
 * Adds headers directly to a wrapped OkHttp Request.Builder and returns itself so calls can be
 * chained. Nothing is buffered, so each header lands on the request builder immediately, in call
 * order.
 */
package builder;

import okhttp3.Request;

/**
 * The headers part of a request builder (OkHttp's Headers.Builder under a made-up name): each
 * header added here goes onto the request being built.
 */
public final class HeadersBuilder {
    public final Request.Builder requestBuilder;

    public HeadersBuilder(Request.Builder requestBuilder) {
        this.requestBuilder = requestBuilder;
    }

    /** Adds a header; an existing header of the same name stays. */
    public HeadersBuilder add(String name, String value) {
        requestBuilder.addHeader(name, value);
        return this;
    }
}
