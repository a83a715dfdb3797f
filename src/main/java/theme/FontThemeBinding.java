/*
 * The same OkHttp builder is passed to the headers helper and used by build, so both act on one
 * shared builder. Each build call wraps a new okhttp3.Request.
 */
package theme;

import builder.HeadersBuilder;
import http.Request;

/**
 * Stand-in for OkHttp's Request.Builder under a made-up name, over the real builder: headers adds
 * headers, build gives this package's Request.
 */
public final class FontThemeBinding {
    public final okhttp3.Request.Builder builder;
    public final HeadersBuilder headers;

    public FontThemeBinding(okhttp3.Request.Builder builder) {
        this.builder = builder;
        this.headers = new HeadersBuilder(builder);
    }

    public Request build() {
        return new Request(builder.build());
    }
}
