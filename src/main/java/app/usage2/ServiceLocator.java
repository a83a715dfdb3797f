/*
 * Static lazies created once when the class loads and shared by every caller; each holds the
 * factory for its object.
 */
package app.usage2;

import app.coroutine.AppConfig;
import app.result.SynchronizedLazy;

/**
 * Lazily built network singletons: the JSON mapper, the REST client built on it and the user API
 * created from that client (see DependencyFactory kinds 5, 6 and 8).
 */
public abstract class ServiceLocator {

    public static final SynchronizedLazy jsonMapperLazy = new SynchronizedLazy(DependencyFactory.gsonFactory);
    public static final SynchronizedLazy restClientLazy = new SynchronizedLazy(DependencyFactory.retrofitFactory);
    public static final SynchronizedLazy userApiLazy = new SynchronizedLazy(DependencyFactory.secondApiFactory);
    /**
     * The app's configuration on its web service. Its id is not in the tree (the request headers
     * carry the placeholder app id), so it is 0.
     */
    public static final SynchronizedLazy configLazy = new SynchronizedLazy(() -> new AppConfig(0L));
}
