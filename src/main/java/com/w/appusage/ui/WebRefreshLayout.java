/*
 * A SwipeRefreshLayout with a named call that shows the spinner from code. Both constructors pass
 * straight through, and the two-argument one is the one layout inflation uses.
 */
package com.w.appusage.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh frame of the web screen; startRefresh shows the spinner while a page loads.
 */
public class WebRefreshLayout extends SwipeRefreshLayout {
    public WebRefreshLayout(Context context) {
        super(context);
    }

    public WebRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void startRefresh() {
        setRefreshing(true);
    }
}
