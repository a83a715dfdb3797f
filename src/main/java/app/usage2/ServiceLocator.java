package app.usage2;

import app.result.SynchronizedLazy;

/**
 * The shared network objects of the app, each built on first use by its {@link DependencyFactory}:
 * the JSON mapper, the REST client and the account API made from it.
 */
public final class ServiceLocator {
    public static final SynchronizedLazy jsonMapperLazy = new SynchronizedLazy(DependencyFactory.gsonFactory);
    public static final SynchronizedLazy restClientLazy = new SynchronizedLazy(DependencyFactory.retrofitFactory);
    public static final SynchronizedLazy userApiLazy = new SynchronizedLazy(DependencyFactory.secondApiFactory);

    private ServiceLocator() {
    }
}
