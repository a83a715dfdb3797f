/*
 * A callback for SkipHealthAppListActivity that acts by kind. Kind 0 takes a freshly loaded app
 * list and displays it; any other kind takes a string and asks the activity to load its apps
 * again. Both return UnitValue.
 */
package app.usage.ui;

import app.helper.ActivityHelper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.w.appusage.ui.SkipHealthAppListActivity;

import java.util.List;

import app.result.UnitValue;
import binding.ActivityBinding;
import recycler.RecyclerAdapter;
import app.helper.ActivityHelper;
import intrinsics.KotlinIntrinsics;
import S4.LambdaBase;
import kotlin.jvm.functions.Function1;

public final class SkipHealthListHandler extends LambdaBase implements Function1 {
    public final SkipHealthAppListActivity activity;
    /**
     * 0 applies a loaded app list; any other value triggers a reload.
     */
    public final int kind;

    public SkipHealthListHandler(SkipHealthAppListActivity skipHealthAppListActivity, int i) {
        this.kind = i;
        this.activity = skipHealthAppListActivity;
    }

    @Override
    public final Object invoke(Object t) {
        UnitValue unitValue = UnitValue.INSTANCE;
        int i = this.kind;
        SkipHealthAppListActivity skipHealthAppListActivity = this.activity;
        switch (i) {
            case 0:
                SkipHealthAppListActivity skipHealthAppListActivity2 = this.activity;
                List list = (List) t;
                try {
                    // appList is cleared and refilled in place, so any holder of that same list
                    // object sees the new contents.
                    skipHealthAppListActivity2.appList.clear();
                    skipHealthAppListActivity2.appList.addAll(list);
                    // Each step rereads binding and throws if it was never set. Because the throw
                    // is inside the try, an exception there is printed and the remaining steps are
                    // skipped.
                    ActivityBinding activityBinding = skipHealthAppListActivity2.binding;
                    if (activityBinding == null) {
                        KotlinIntrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                    RecyclerView recyclerView = activityBinding.recyclerView;
                    if (recyclerView != null) {
                        RecyclerAdapter adapter = (RecyclerAdapter) recyclerView.getAdapter();
                        if (adapter != null) {
                            // A full refresh, since the whole list was replaced.
                            adapter.notifyDataSetChanged();
                        }
                    }
                    ActivityBinding activityBinding2 = skipHealthAppListActivity2.binding;
                    if (activityBinding2 == null) {
                        KotlinIntrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                    RecyclerView recyclerView2 = activityBinding2.recyclerView;
                    if (recyclerView2 != null) {
                        // Scrolls back to the top so the new list is seen from its start, then
                        // replays the layout animation for the new rows.
                        recyclerView2.scrollToPosition(0);
                    }
                    ActivityBinding activityBinding3 = skipHealthAppListActivity2.binding;
                    if (activityBinding3 == null) {
                        KotlinIntrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                    ViewGroup viewGroup = activityBinding3.recyclerView;
                    if (viewGroup != null) {
                        viewGroup.scheduleLayoutAnimation();
                    }
                    ActivityBinding activityBinding4 = skipHealthAppListActivity2.binding;
                    if (activityBinding4 == null) {
                        KotlinIntrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                    SwipeRefreshLayout swipeRefreshLayout = activityBinding4.swipeRefresh;
                    if (swipeRefreshLayout != null) {
                        // Reached only when no earlier step threw, so a failure leaves the refresh
                        // indicator spinning.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return unitValue;
            default:
                // The string argument is not used; the call only triggers the reload.
                String str = (String) t;
                ActivityHelper activityHelper = SkipHealthAppListActivity.companion;
                skipHealthAppListActivity.loadApps();
                return unitValue;
        }
    }
}
