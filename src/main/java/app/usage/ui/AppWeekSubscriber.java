/*
 * Runs an APK export for AppWeekActivity inside an RxJava Observable, then stops the screen's
 * refresh indicator. subscribe emits one value, either the exporter's result or an empty string
 * when an Exception is thrown, and then completes in its finally block. run is the finish action:
 * it switches off refreshLayout's refreshing state, and it touches a view, so it needs the thread
 * that owns it.
 */
package app.usage.ui;

import android.content.pm.PackageInfo;

import io.reactivex.ObservableEmitter;
import actions.FinishAction;
import app.usage2.AppUsageUtils;
import intrinsics.KotlinIntrinsics;

import com.w.appusage.databinding.AppListBinding;
import com.w.appusage.ui.AppWeekActivity;

import io.reactivex.ObservableOnSubscribe;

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
        // Clears the refreshing state whether the export produced a path or an empty string.
        appListBinding.refreshLayout.setRefreshing(false);
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter emitter) {
        String str = AppWeekActivity.TAG;
        AppWeekActivity appWeekActivity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(appWeekActivity, "this$0");
        try {
            // packageInfo must be set before subscription; if the null check or the export throws
            // an Exception, the catch below handles it.
            PackageInfo packageInfo = appWeekActivity.packageInfo;
            KotlinIntrinsics.checkNotNull(packageInfo);
            // Passes AppWeekActivity.TAG to exportApk together with the package, and forwards its
            // result unchanged as the single emitted value.
            emitter.onNext(AppUsageUtils.exportApk(packageInfo, AppWeekActivity.TAG));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields an empty string instead of an error. The finally block always
            // completes the emitter, whether or not the export succeeded.
            emitter.onNext("");
        } finally {
            emitter.onComplete();
        }
    }
}
