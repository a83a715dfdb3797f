/*
 * Functional interface whose only abstract method is finishRefresh, so a lambda can serve as an
 * RxJava Action.
 */
package app.load;

import io.reactivex.functions.Action;

/**
 * Ends a list screen's refresh state; as an RxJava Action it runs when the load finishes.
 */
public interface LoadCallback extends Action {
    void finishRefresh();

    @Override
    default void run() {
        finishRefresh();
    }
}
