/*
 * Passes request and response body conversion to one GsonConverterFactory, built from the given
 * Gson at construction.
 */
package app.rest.converter;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Converts request and response bodies to and from JSON with the given Gson (Retrofit's
 * GsonConverterFactory, under a made-up name, which it hands on to).
 */
public final class JsonConverterFactory extends Converter.Factory {
    private final GsonConverterFactory factory;

    public JsonConverterFactory(Gson gson) {
        // The same Gson serves every conversion, so its type adapters and naming policy apply to
        // all bodies.
        this.factory = GsonConverterFactory.create(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Gson's factory returns a converter for any type, so converter factories registered after
        // this one are never asked; Retrofit's built-in converters are still asked first.
        return factory.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Request bodies are written as JSON; both annotation arrays are passed on unchanged.
        return factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
