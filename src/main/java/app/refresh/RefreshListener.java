/*
 * Pull-to-refresh listener whose every method has a default, so implementers override only
 * onRefresh or only stopRefreshing.
 */
package app.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh callback. Implementers override onRefresh, or stopRefreshing when pulling only
 * ends the refresh indicator (onRefresh then calls it).
 */
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {

    @Override
    default void onRefresh() {
        // By default a pull only ends the indicator; an overriding onRefresh skips this call
        // unless it makes it itself.
        stopRefreshing();
    }

    /** Ends the refresh indicator; the default does nothing. */
    default void stopRefreshing() {
    }
}
