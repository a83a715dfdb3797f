/*
 * An immutable holder of one numeric id, fixed at construction and read through the public field.
 */
package app.coroutine;

/**
 * The app's configuration on its web service (ServiceLocator.configLazy): {@link #id} is the app's
 * id there. AuthInterceptor treats a 403 as the service's refusal only when the request's host
 * names this id.
 */
public final class AppConfig {
    public final long id;

    public AppConfig(long id) {
        this.id = id;
    }
}
