/*
 * Wraps one OkHttpClient that is built once from a builder's timeouts, interceptors and proxy.
 */
package app.http;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * An HTTP client made from a {@link HttpClientBuilder} (OkHttpClient, under a made-up name); it hands
 * on to a real OkHttpClient with those settings.
 */
public final class HttpClient {
    public final OkHttpClient client;

    public HttpClient(HttpClientBuilder builder) {
        // OkHttp rejects negative timeouts with IllegalArgumentException; a value of 0 means no
        // timeout.
        OkHttpClient.Builder okHttp = new OkHttpClient.Builder()
                .connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.writeTimeout, TimeUnit.MILLISECONDS);
        for (Object interceptor : builder.interceptors) {
            // Added in list order; an entry that is not an okhttp3.Interceptor throws
            // ClassCastException here.
            okHttp.addInterceptor((Interceptor) interceptor);
        }
        if (builder.proxy != null) {
            // Without a proxy, OkHttp keeps its default proxy selection.
            okHttp.proxy(builder.proxy);
        }
        // The settings are read only here, so later builder changes do not reach this client.
        this.client = okHttp.build();
    }
}
