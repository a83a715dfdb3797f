/*
 * A single shared instance; because it is not a Retrofit Converter.Factory, RestClient's converter
 * loop passes over it without notice.
 */
package app.rest;

/**
 * Retrofit's converter for Optional results (a Java 8 extra), under a made-up name. Retrofit's
 * builder adds the real one itself where Java 8 types exist.
 */
public final class ExtraConverterFactory {
    public static final ExtraConverterFactory INSTANCE = new ExtraConverterFactory();

    private ExtraConverterFactory() {
    }
}
