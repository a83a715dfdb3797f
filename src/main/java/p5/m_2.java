package p5;

import java.util.concurrent.CompletableFuture;

import retrofit2.Call;

/**
 * Stand-in for Retrofit's call-cancelling CompletableFuture under a made-up name: the future of one call;
 * cancelling it with mayInterrupt cancels the call.
 */
public final class m_2 extends CompletableFuture<Object> {
    private final Call<Object> call;

    public m_2(Call<Object> call) {
        this.call = call;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
