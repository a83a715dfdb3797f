/*
 * Not a Retrofit Converter.Factory, so RestClient's converter loop skips it; enabled starts false.
 */
package app.rest;

/**
 * Retrofit's built-in converters (ResponseBody, Void, Unit…), under a made-up name. Retrofit's
 * builder always puts the real ones first; enabled says they are wanted.
 */
public final class DefaultConverterFactory {
    public boolean enabled;
}
