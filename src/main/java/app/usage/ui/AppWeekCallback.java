/*
 * Handles two kinds of result for AppWeekActivity as a one-argument Kotlin callback, with the
 * branch fixed by switching_field. Selector 0 takes a refreshed ArrayList, refreshes the app info
 * list and posts a DelayedRunnable. Any other selector takes the path of a saved file and reports
 * it in a snackbar. AppWeekSubscriber emits an empty string when its export throws an Exception,
 * and this branch treats an empty string as failure.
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
import com.w.appusage.ui.AppWeekActivity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class AppWeekCallback extends LambdaBase implements Function1 {
    /**
     * 0 picks the list branch and any other value picks the save-result branch.
     */
    public final int switching_field;
    public final AppWeekActivity activity;

    public AppWeekCallback(AppWeekActivity activity, int switching_field) {
        this.switching_field = switching_field;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        // Both branches end by returning UnitValue.INSTANCE, which is the value Function1 callers
        // receive.
        switch (this.switching_field) {
            case 0:
                AppWeekActivity appWeekActivity = this.activity;
                ArrayList arrayList = (ArrayList) obj;
                AppListBinding appListBinding = appWeekActivity.binding;
                if (appListBinding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                }
                RecyclerView recyclerView = appListBinding.appInfoList;
                // The adapter is told that its whole data set changed, so visible rows rebind; a
                // missing list or adapter only skips this step.
                if (recyclerView != null) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                AppListBinding appListBinding2 = appWeekActivity.binding;
                if (appListBinding2 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                }
                // Runs DelayedRunnable with selector 3 on this activity 500 ms later, through the
                // list's message queue; AppDetailCallback uses selector 2 at the same point.
                appListBinding2.appInfoList.postDelayed(new DelayedRunnable(3, appWeekActivity), 500L);
                return unitValue;
            default:
                AppWeekActivity appWeekActivity2 = this.activity;
                String str = (String) obj;
                // Both null and an empty string count as a failed save, and only a short toast is
                // shown.
                if (TextUtils.isEmpty(str)) {
                    CompatHelper.showShortResToast(R.string.save_file_failed);
                } else {
                    // The snackbar text is the file_saved_to string joined with the path by
                    // PathUtils.concat; the action label is the share string.
                    String concat2 = PathUtils.concat(appWeekActivity2.getString(R.string.file_saved_to), str);
                    String string = appWeekActivity2.getString(R.string.share);
                    KotlinIntrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    AppListBinding appListBinding3 = appWeekActivity2.binding;
                    if (appListBinding3 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    RecyclerView recyclerView2 = appListBinding3.appInfoList;
                    KotlinIntrinsics.checkNotNullExpressionValue(recyclerView2, "appInfoList");
                    // ActionClickListener with selector 5 receives the same path that is shown in the
                    // message.
                    AppUsageUtils.showSnackbar(concat2, string, recyclerView2, new ActionClickListener(5, appWeekActivity2, str));
                }
                return unitValue;
        }
    }
}
