package app.usage2;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Runs and tests on this machine: the system property {@link #PROPERTY} (read by DependencyFactory
 * where it builds the REST client) gives the base URL of a local server, e.g.
 * "http://127.0.0.1:41234/". DependencyFactory then uses it as the base URL, and this interceptor
 * sends the calls with a fixed absolute URL (the poem, the version file) to the same server, path
 * kept. It runs after the app's own interceptors, so they still see the original URLs.
 */
public final class ApiServerOverride implements Interceptor {
    public static final String PROPERTY = "appusage.api.baseUrl";

    public final HttpUrl server;

    public ApiServerOverride(String baseUrl) {
        this.server = HttpUrl.get(baseUrl);
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url().newBuilder()
                .scheme(server.scheme()).host(server.host()).port(server.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
