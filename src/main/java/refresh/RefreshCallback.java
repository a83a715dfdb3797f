package refresh;

import io.reactivex.functions.Action;

/**
 * Ends a screen's pull-to-refresh state; as an RxJava Action it runs when a load finishes
 * (doFinally), whatever its outcome.
 */
public interface RefreshCallback extends Action {
    void stopRefreshing();

    @Override
    default void run() {
        stopRefreshing();
    }
}
