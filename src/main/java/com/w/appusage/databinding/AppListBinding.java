// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// layout/activity_app_info.xml: the app detail and app week screens, a pull-to-refresh list.
package com.w.appusage.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.w.appusage.R;

/**
 * Holds the list view of the layout together with its pull-to-refresh root.
 */
public final class AppListBinding implements ViewBinding {
    public final SwipeRefreshLayout root;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView appInfoList;

    private AppListBinding(SwipeRefreshLayout root, RecyclerView appInfoList) {
        this.root = root;
        // The layout's root is the refresh layout itself, so root and refreshLayout point to one
        // view.
        this.refreshLayout = root;
        this.appInfoList = appInfoList;
    }

    /** Binds the views of layout/activity_app_info.xml; a missing list throws. */
    public static AppListBinding bind(View view) {
        RecyclerView appInfoList = view.findViewById(R.id.appInfoList);
        if (appInfoList == null) {
            // getResourceName gives the id's full package:type/name form, so the message names the
            // exact missing view.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.appInfoList)));
        }
        // The cast throws ClassCastException unless the given view is a SwipeRefreshLayout, so
        // only the layout's root may be passed.
        return new AppListBinding((SwipeRefreshLayout) view, appInfoList);
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return root;
    }
}
