/*
 * Links AppDetailActivity to a pull-to-refresh control and an Rx stream. subscribe builds the
 * package detail text from the activity's packageInfo and detailOptions, and stopRefreshing turns
 * off the spinner in the activity's binding.
 */
package app.usage.ui;

import android.content.pm.PackageInfo;

import com.w.appusage.ui.AppDetailActivity;

import app.usage2.AppUsageUtils;
import io.reactivex.ObservableEmitter;
import com.w.appusage.databinding.AppListBinding;
import intrinsics.KotlinIntrinsics;
import refresh.RefreshCallback;

public final class AppDetailListener implements RefreshCallback, io.reactivex.ObservableOnSubscribe {
    public final AppDetailActivity detailActivity;

    public AppDetailListener(AppDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        int i = AppDetailActivity.defaultValue;
        AppDetailActivity activity = this.detailActivity;
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        try {
            PackageInfo packageInfo = activity.packageInfo;
            KotlinIntrinsics.checkNotNull(packageInfo);
            observableEmitter.onNext(AppUsageUtils.getPackageDetail(packageInfo, activity.detailOptions));
        } catch (Exception e) {
            e.printStackTrace();
            observableEmitter.onNext("");
        } finally {
            // Runs on both paths, so the subscriber sees completion whether or not the detail was
            // built.
            observableEmitter.onComplete();
        }
    }

    @Override
    public final void stopRefreshing() {
        int i = AppDetailActivity.defaultValue;
        AppDetailActivity activity = this.detailActivity;
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        AppListBinding activityBinding = activity.binding;
        // An unset binding throws here rather than being skipped silently.
        if (activityBinding == null) {
            KotlinIntrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        activityBinding.refreshLayout.setRefreshing(false);
    }
}
