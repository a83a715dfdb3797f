package app.rest;

/**
 * One of the REST client's default call adapters (Retrofit's platform defaults, under a made-up
 * name). Retrofit's builder adds the real ones itself; these tell {@link RestClient} they are wanted.
 */
public abstract class CallFactory {
}
