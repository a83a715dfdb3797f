/*
 * Mutable settings holder that the HttpClient constructor reads.
 */
package app.http;

import java.net.Proxy;
import java.util.ArrayList;

/**
 * The settings of an HTTP client (OkHttpClient.Builder, under a made-up name): timeouts in
 * milliseconds (0 for none), the application interceptors in order, and an explicit proxy.
 */
public final class HttpClientBuilder {
    /**
     * Each timeout defaults to 10 000 ms (10 s).
     */
    public int connectTimeout = 10_000;
    public int readTimeout = 10_000;
    public int writeTimeout = 10_000;
    /**
     * The list is final but its contents can change; entries must be okhttp3.Interceptor for
     * HttpClient's cast to work.
     */
    public final ArrayList<Object> interceptors = new ArrayList<>();
    public Proxy proxy;
}
