/*
 * One Function1 whose kind selects the behaviour for an app-list screen. Kind 1 reacts to a view
 * click: it resets the screen to the list view, cancels any earlier load and starts a new one on a
 * background thread. That load's result list comes back on the main thread to a kind 0 loader,
 * which copies it into the activity's appList and refreshes the list UI. Any other kind only
 * refreshes the search list. Every kind reads the activity's binding and returns the unit value.
 */
package app.usage.ui;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.w.appusage.R;
import com.w.appusage.ui.CheckAppListActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.result.UnitValue;
import databinding.AppListBinding;
import S4.LambdaBase;
import app.task.CallbackObserver;
import recycler.RecyclerAdapter;
import intrinsics.KotlinIntrinsics;

public final class CheckAppListLoader extends LambdaBase implements Function1 {
    public final CheckAppListActivity activity;
    /**
     * Fixed at construction: 0 receives a loaded list, 1 handles a click, and any other value
     * refreshes the search results.
     */
    public final int kind;

    public CheckAppListLoader(CheckAppListActivity checkAppListActivity, int kind) {
        this.kind = kind;
        this.activity = checkAppListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        int i = this.kind;
        CheckAppListActivity checkAppListActivity = this.activity;
        switch (i) {
            case 0:
                List list = (List) obj;
                // Any exception in this update is printed and swallowed, including the
                // unset-binding one thrown below. The steps after the failing one are skipped, and
                // setRefreshing(false) is one of them.
                try {
                    // Replaces appList's contents in place rather than swapping the list object,
                    // so anything holding a reference to appList sees the new rows.
                    checkAppListActivity.appList.clear();
                    checkAppListActivity.appList.addAll(list);
                    AppListBinding appListBinding = checkAppListActivity.binding;
                    if (appListBinding == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView = appListBinding.appRecycler;
                    if (recyclerView != null) {
                        RecyclerAdapter adapter = (RecyclerAdapter) recyclerView.getAdapter();
                        if (adapter != null) {
                            // A full data-set change is signalled because every row may have
                            // changed.
                            adapter.notifyDataSetChanged();
                        }
                    }
                    AppListBinding appListBinding2 = checkAppListActivity.binding;
                    if (appListBinding2 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView2 = appListBinding2.appRecycler;
                    if (recyclerView2 != null) {
                        // Returns the view to the first row so the reloaded list is shown from its
                        // start before the layout animation runs.
                        recyclerView2.scrollToPosition(0);
                    }
                    AppListBinding appListBinding3 = checkAppListActivity.binding;
                    if (appListBinding3 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView3 = appListBinding3.appRecycler;
                    if (recyclerView3 != null) {
                        recyclerView3.scheduleLayoutAnimation();
                    }
                    AppListBinding appListBinding4 = checkAppListActivity.binding;
                    if (appListBinding4 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    appListBinding4.swipeRefresh.setRefreshing(false);
                    // updateCountText runs only once the activity's adapter field has been set.
                    if (checkAppListActivity.adapter != null) {
                        checkAppListActivity.updateCountText();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return unitValue;
            case 1:
                // The clicked view is checked for null only; its value is not otherwise used.
                KotlinIntrinsics.checkNotNullParameter((View) obj, "<anonymous parameter 0>");
                AppListBinding appListBinding5 = checkAppListActivity.binding;
                if (appListBinding5 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) appListBinding5.tipText).setText(checkAppListActivity.getString(R.string.select_tip));
                // Disposing the previous subscription cancels a load still in flight, so the
                // results of an earlier click no longer reach their kind 0 loader.
                Disposable disposable = checkAppListActivity.firstDisposable;
                if (disposable != null) {
                    disposable.dispose();
                }
                AppListBinding appListBinding6 = checkAppListActivity.binding;
                if (appListBinding6 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Shows the refreshable list and its card and hides the search results, switching
                // the screen from search back to the full list.
                appListBinding6.swipeRefresh.setVisibility(View.VISIBLE);
                AppListBinding appListBinding7 = checkAppListActivity.binding;
                if (appListBinding7 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((CardView) appListBinding7.listCard).setVisibility(View.VISIBLE);
                AppListBinding appListBinding8 = checkAppListActivity.binding;
                if (appListBinding8 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((RecyclerView) appListBinding8.searchRecycler).setVisibility(View.GONE);
                AppListBinding appListBinding9 = checkAppListActivity.binding;
                if (appListBinding9 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                appListBinding9.swipeRefresh.setRefreshing(true);
                // The work in AppListCallback (kind 5) runs on RxJava's single shared background
                // thread. Results are delivered on Android's main thread, so the kind 0 loader can
                // touch views.
                Observable observeOn = Observable.create(new AppListCallback(checkAppListActivity, 5)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread());
                CheckAppListLoader checkAppListLoader = new CheckAppListLoader(checkAppListActivity, 0);
                // The subscription is stored so the next click can dispose it at the top of this
                // branch.
                checkAppListActivity.firstDisposable = observeOn.subscribe(new CallbackObserver(checkAppListLoader, 19));
                return unitValue;
            default:
                // Refreshes only the search recycler: a full data change, then its layout
                // animation. An unset binding throws here, because this branch is not wrapped in a
                // try.
                AppListBinding appListBinding10 = checkAppListActivity.binding;
                if (appListBinding10 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerAdapter adapter2 = (RecyclerAdapter) ((RecyclerView) appListBinding10.searchRecycler).getAdapter();
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                }
                AppListBinding appListBinding11 = checkAppListActivity.binding;
                if (appListBinding11 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView recyclerView4 = (RecyclerView) appListBinding11.searchRecycler;
                if (recyclerView4 != null) {
                    recyclerView4.scheduleLayoutAnimation();
                }
                return unitValue;
        }
    }
}
