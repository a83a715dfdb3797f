/*
 * The property is read on every intercepted call and every local() call and is never cached, so
 * setting or clearing it takes effect at once. Only scheme, host and port are swapped; the rest of
 * the original URL, such as path and query, stays.
 */
package app.usage2;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Runs and tests on this machine: the system property {@link #PROPERTY} (read by DependencyFactory
 * where it builds the REST client) gives the base URL of a local server, e.g.
 * "http://127.0.0.1:41234/". DependencyFactory uses it as the base URL when it is set before the
 * client is built, and this interceptor sends every call (also those with a fixed absolute URL: the
 * poem, the version file) to the server it names at the time of the call, path kept. It runs after
 * the app's own interceptors, so they still see the original URLs.
 */
public final class ApiServerOverride implements Interceptor {
    public static final String PROPERTY = "appusage.api.baseUrl";

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String setting = System.getProperty(PROPERTY);
        if (setting == null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().url(onServer(request.url(), setting)).build());
    }

    /** The web page {@code url} as WebActivity loads it: on the local server when the setting is made. */
    public static String local(String url) {
        String setting = System.getProperty(PROPERTY);
        HttpUrl parsed = HttpUrl.parse(url);
        return setting == null || parsed == null ? url : onServer(parsed, setting).toString();
    }

    private static HttpUrl onServer(HttpUrl url, String setting) {
        // HttpUrl.get throws IllegalArgumentException on a malformed setting, and nothing here
        // catches it.
        HttpUrl server = HttpUrl.get(setting);
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }
}
