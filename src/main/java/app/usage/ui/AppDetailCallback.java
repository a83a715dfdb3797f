/*
 * Serves as a one-argument Kotlin callback for AppDetailActivity, with the branch fixed by
 * switching_field. Selector 0 reacts to a new list by refreshing the app info RecyclerView and
 * scheduling a DelayedRunnable. Any other selector reports the outcome of a file save. Both
 * branches read the activity's binding and return UnitValue.INSTANCE. The argument must match the
 * selector, an ArrayList for 0 and a String otherwise, or the cast fails.
 */
package app.usage.ui;

import com.w.appusage.R;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import S4.LambdaBase;
import app.compat.CompatHelper;
import app.result.UnitValue;
import app.task.DelayedRunnable;
import paths.PathUtils;
import app.ui.list.ActionClickListener;
import app.usage2.AppUsageUtils;
import intrinsics.KotlinIntrinsics;

import com.w.appusage.databinding.AppListBinding;
import com.w.appusage.ui.AppDetailActivity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class AppDetailCallback extends LambdaBase implements Function1 {
    /**
     * Set once in the constructor: 0 selects the list-refresh branch and every other value selects
     * the save-result branch.
     */
    public final int switching_field;
    public final AppDetailActivity activity;

    public AppDetailCallback(AppDetailActivity activity, int switching_field) {
        this.switching_field = switching_field;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.switching_field) {
            case 0:
                AppDetailActivity appDetailActivity = this.activity;
                ArrayList arrayList = (ArrayList) obj;
                AppListBinding appListBinding = appDetailActivity.binding;
                if (appListBinding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                }
                RecyclerView recyclerView = appListBinding.appInfoList;
                // Marks the whole data set as changed so visible rows rebind; if the list or its
                // adapter is absent, this step is skipped without error.
                if (recyclerView != null) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                AppListBinding appListBinding2 = appDetailActivity.binding;
                if (appListBinding2 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                }
                // Posts DelayedRunnable with selector 2, bound to this activity, to the list's
                // message queue 500 ms later instead of running it right away.
                appListBinding2.appInfoList.postDelayed(new DelayedRunnable(2, appDetailActivity), 500L);
                return unitValue;
            default:
                AppDetailActivity appDetailActivity2 = this.activity;
                String str = (String) obj;
                // TextUtils.isEmpty counts both null and an empty string as a failed save, so only
                // a short toast is shown.
                if (TextUtils.isEmpty(str)) {
                    CompatHelper.showShortResToast(R.string.save_file_failed);
                } else {
                    // On success, the message is the file_saved_to text joined with the path by
                    // PathUtils.concat, and the action label is the share string.
                    String concat2 = PathUtils.concat(appDetailActivity2.getString(R.string.file_saved_to), str);
                    String string = appDetailActivity2.getString(R.string.share);
                    KotlinIntrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    AppListBinding appListBinding3 = appDetailActivity2.binding;
                    if (appListBinding3 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    RecyclerView recyclerView3 = appListBinding3.appInfoList;
                    KotlinIntrinsics.checkNotNullExpressionValue(recyclerView3, "appInfoList");
                    // The snackbar is anchored on the list, and ActionClickListener selector 4
                    // receives the same saved path for its action.
                    AppUsageUtils.showSnackbar(concat2, string, recyclerView3, new ActionClickListener(4, appDetailActivity2, str));
                }
                return unitValue;
        }
    }
}
