package com.refreshlayoutview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Stand-in for the pull-to-refresh container library (com.refreshlayoutview): a
 * SwipeRefreshLayout whose refresh has nothing to load, so o() ends it at once.
 */
public class RefreshLayoutView extends SwipeRefreshLayout {
    public RefreshLayoutView(Context context) {
        super(context);
    }

    public RefreshLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Ends the current refresh: the spinner goes away. */
    public void o() {
        setRefreshing(false);
    }
}
