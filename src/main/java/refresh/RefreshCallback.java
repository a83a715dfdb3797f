/*
 * Routes both a pull and a finished load to one stopRefreshing call. Since that call does nothing
 * by default, an implementer must override it or the spinner never stops.
 */
package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.functions.Action;

/**
 * The pull-to-refresh state of a list screen. As a refresh listener it answers a pull
 * (onRefresh); as an RxJava Action it ends the refresh when a load finishes (doFinally), whatever
 * its outcome (stopRefreshing).
 */
public interface RefreshCallback extends SwipeRefreshLayout.OnRefreshListener, Action {
    default void stopRefreshing() {
    }

    @Override
    default void onRefresh() {
        stopRefreshing();
    }

    @Override
    default void run() {
        stopRefreshing();
    }
}
