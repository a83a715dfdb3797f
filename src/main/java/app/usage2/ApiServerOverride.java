package app.usage2;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Runs and tests on this machine: the system property {@link #PROPERTY} (read by DependencyFactory
 * where it builds the REST client) gives the base URL of a local server, e.g.
 * "http://127.0.0.1:41234/". DependencyFactory then uses it as the base URL, and this interceptor
 * sends every call (also those with a fixed absolute URL: the poem, the version file) to the server
 * the property names at the time of the call, path kept. It runs after the app's own interceptors,
 * so they still see the original URLs.
 */
public final class ApiServerOverride implements Interceptor {
    public static final String PROPERTY = "appusage.api.baseUrl";

    public final HttpUrl server;

    /** {@code baseUrl}: the setting when the client was built; null when it was not set. */
    public ApiServerOverride(String baseUrl) {
        this.server = baseUrl != null ? HttpUrl.get(baseUrl) : null;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The setting as it is now: the client is built once per process, while a later run
        // (or test) may have started its local server at another port.
        String current = System.getProperty(PROPERTY);
        HttpUrl target = current != null ? HttpUrl.get(current) : server;
        if (target == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
