/*
 * A single shared instance behind a private constructor; RestClient skips it because it is not a
 * CallAdapter.Factory.
 */
package app.rest;

/**
 * The default call adapter for CompletableFuture results (Retrofit's Java 8 extra, under a made-up
 * name).
 */
public final class ExtraCallFactory extends CallFactory {
    public static final ExtraCallFactory INSTANCE = new ExtraCallFactory();

    private ExtraCallFactory() {
    }
}
