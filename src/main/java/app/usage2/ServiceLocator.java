package app.usage2;

import app.result.SynchronizedLazy;

/**
 * Lazily built network singletons: the JSON mapper, the REST client built on it and the user API
 * created from that client (see DependencyFactory kinds 5, 6 and 8).
 */
public abstract class ServiceLocator {

    public static final SynchronizedLazy jsonMapperLazy = new SynchronizedLazy(DependencyFactory.gsonFactory);
    public static final SynchronizedLazy restClientLazy = new SynchronizedLazy(DependencyFactory.retrofitFactory);
    public static final SynchronizedLazy userApiLazy = new SynchronizedLazy(DependencyFactory.secondApiFactory);
}
