package actions;

import io.reactivex.functions.Action;

/**
 * Stand-in for RxJava's Action (run when a stream ends) under a made-up name whose method is {@code onFinish};
 * a stream calls it through {@link #run}.
 */
public interface FinishAction extends Action {
    void onFinish();

    @Override
    default void run() {
        onFinish();
    }
}
