package app.usage2;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Runs and tests on this machine: the system property {@link #PROPERTY} gives the base URL of a
 * local server, e.g. "http://127.0.0.1:41234/". DependencyFactory uses it as the base URL where it
 * builds the REST client, and this interceptor sends every call (also those with a fixed absolute
 * URL: the poem, the version file) to that server, path kept. The no-argument form reads the
 * property at each call, so a client built before the property was set (the client is built once
 * per process) still reaches the server set now; without the property the call goes out as it is.
 * It runs after the app's own interceptors, so they still see the original URLs.
 */
public final class ApiServerOverride implements Interceptor {
    public static final String PROPERTY = "appusage.api.baseUrl";

    public final HttpUrl server;

    public ApiServerOverride(String baseUrl) {
        this.server = HttpUrl.get(baseUrl);
    }

    public ApiServerOverride() {
        this.server = null;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String setting = System.getProperty(PROPERTY);
        HttpUrl target = server != null ? server : setting != null ? HttpUrl.get(setting) : null;
        if (target == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
