package app.usage.ui;

import android.content.pm.PackageInfo;

import app.export.ExportCallback;
import actions.FinishAction;
import app.usage2.AppUsageUtils;
import intrinsics.KotlinIntrinsics;

import com.w.appusage.databinding.AppListBinding;
import com.w.appusage.ui.AppWeekActivity;

import app.export.ObservableOnSubscribe;

/**
 * On subscription, exports the APK of the activity's package. As the finish action, it stops the
 * pull-to-refresh indicator.
 */
public final class AppWeekSubscriber implements ObservableOnSubscribe, FinishAction {
    public final AppWeekActivity activity;

    public AppWeekSubscriber(AppWeekActivity activity) {
        this.activity = activity;
    }

    @Override // actions.FinishAction
    public final void run() {
        String str = AppWeekActivity.TAG;
        AppWeekActivity appWeekActivity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(appWeekActivity, "this$0");
        AppListBinding appListBinding = appWeekActivity.binding;
        if (appListBinding == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
        }
        appListBinding.refreshLayout.setRefreshing(false);
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ExportCallback exportCallback) {
        String str = AppWeekActivity.TAG;
        AppWeekActivity appWeekActivity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(appWeekActivity, "this$0");
        try {
            PackageInfo packageInfo = appWeekActivity.packageInfo;
            // packageInfo must be set before subscribing.
            KotlinIntrinsics.checkNotNull(packageInfo);
            exportCallback.onResult(AppUsageUtils.exportApk(packageInfo, AppWeekActivity.TAG));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields an empty string instead of an error. The finally block always
            // completes the callback, whether or not the export succeeded.
            exportCallback.onResult("");
        } finally {
            exportCallback.finish();
        }
    }
}
