package p5;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Stand-in for Retrofit's CompletableFuture callbacks under a made-up name. Kind 0 completes the future with
 * the body of a successful response (else with an HttpException); any other kind completes it with the
 * response itself. A failure completes it exceptionally.
 */
public final class l_2 implements Callback<Object> {
    private final int kind;
    private final Object adapter;
    private final m_2 future;

    public l_2(int kind, Object adapter, m_2 future) {
        this.kind = kind;
        this.adapter = adapter;
        this.future = future;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (kind != 0) {
            future.complete(response);
        } else if (response.isSuccessful()) {
            future.complete(response.body());
        } else {
            future.completeExceptionally(new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        future.completeExceptionally(t);
    }
}
