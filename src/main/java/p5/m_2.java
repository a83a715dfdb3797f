package p5;

import java.util.concurrent.CompletableFuture;

import app.coroutine.E_2;

/**
 * Stand-in for Retrofit's call-cancelling CompletableFuture under a made-up name: the future of one call;
 * cancelling it with mayInterrupt cancels the call.
 */
public final class m_2 extends CompletableFuture<Object> {
    private final E_2 call;

    public m_2(E_2 call) {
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
