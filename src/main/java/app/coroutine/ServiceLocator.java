package app.coroutine;

/**
 * Stand-in for Retrofit's Call under a made-up name: one request to the web API, run once
 * (execute or enqueue), cancellable and clonable.
 */
public interface ServiceLocator extends retrofit2.Call<Object> {
}
