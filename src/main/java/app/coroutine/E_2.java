package app.coroutine;

import retrofit2.Call;
import retrofit2.Callback;

/** Stand-in for Retrofit's Call under a made-up name: {@code k} is enqueue. */
public interface E_2 extends Call<Object> {
    default void k(Callback<Object> callback) {
        enqueue(callback);
    }
}
