/*
 * An RxJava Action whose run calls onFinish by default, so an implementer may override either
 * method; overriding neither makes completion do nothing.
 */
package actions;

import io.reactivex.functions.Action;

/**
 * Stand-in for RxJava's Action (run when a stream ends) under a made-up name: an implementation overrides
 * either {@code run} or {@code onFinish}, which a stream calls through {@link #run}.
 */
public interface FinishAction extends Action {
    default void onFinish() {
    }

    @Override
    default void run() {
        onFinish();
    }
}
