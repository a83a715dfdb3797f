/*
 * Wraps a TaskDispatcher so it can serve as a refresh listener. The dispatcher is built once, from
 * kind and target as given, and every pull reuses that same dispatcher.
 */
package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.task.TaskDispatcher;

/**
 * A pull-to-refresh listener under the name the week time page uses: hands onRefresh to
 * TaskDispatcher's branch of the same kind (17 = the week time page stops its spinner).
 */
public final class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    private final TaskDispatcher dispatcher;

    public RefreshHandler(int kind, Object target) {
        this.dispatcher = new TaskDispatcher(kind, target);
    }

    @Override
    public void onRefresh() {
        // Each pull goes straight to the dispatcher; the handler keeps no state of its own.
        dispatcher.onRefresh();
    }
}
