/*
 * Builds one Retrofit from the HTTP client, the base URL and two mixed lists, registering in list
 * order only the entries that are real Retrofit factories; create then builds API implementations
 * from that Retrofit.
 */
package app.rest;

import java.util.List;
import java.util.concurrent.Executor;

import app.http.HttpClient;
import app.http.ServerUrl;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The REST client (Retrofit, under a made-up name): it builds a real Retrofit on the HTTP client and
 * base URL, with the given converters and call adapters in order; the platform defaults among them
 * are added by Retrofit's builder itself, with the callback executor.
 */
public final class RestClient {
    public final Retrofit retrofit;

    public RestClient(HttpClient httpClient, ServerUrl baseUrl, List<?> converterFactories,
                      List<?> callAdapterFactories, Executor callbackExecutor) {
        // Retrofit needs the base URL string to end in "/" and throws IllegalArgumentException
        // otherwise; Call callbacks are delivered on the given executor.
        Retrofit.Builder builder = new Retrofit.Builder()
                .client(httpClient.client)
                .baseUrl(baseUrl.toString())
                .callbackExecutor(callbackExecutor);
        // Other entry types, such as DefaultConverterFactory or ExtraConverterFactory, are
        // dropped. Retrofit asks converters in order and uses the first non-null result.
        for (Object factory : converterFactories) {
            if (factory instanceof Converter.Factory) {
                builder.addConverterFactory((Converter.Factory) factory);
            }
        }
        for (Object factory : callAdapterFactories) {
            if (factory instanceof CallAdapter.Factory) {
                builder.addCallAdapterFactory((CallAdapter.Factory) factory);
            }
        }
        this.retrofit = builder.build();
    }

    /** An implementation of the API interface whose calls go through this client. */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
