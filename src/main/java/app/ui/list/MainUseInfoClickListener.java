/*
 * Opens the app detail screen for the tapped MainUseInfoData row, using the activity held in the
 * PhotoAdapter's cache.
 */
package app.ui.list;

import static intrinsics.KotlinIntrinsics.checkNotNull;
import static intrinsics.KotlinIntrinsics.checkParameterNotNull;

import android.view.View;

import app.usage.ui.ActivityHolder;
import com.w.appusage.ui.MainActivity;

public final class MainUseInfoClickListener implements View.OnClickListener {
    public final MainUseInfoData data;
    public final PhotoAdapter owner;

    public MainUseInfoClickListener(PhotoAdapter photoAdapter, MainUseInfoData mainUseInfoData, int i) {
        this.owner = photoAdapter;
        this.data = mainUseInfoData;
    }

    @Override
    public final void onClick(View view) {
        PhotoAdapter this$0 = owner;
        checkParameterNotNull(this$0, "this$0");
        MainUseInfoData mainUseInfoData = data;
        checkParameterNotNull(mainUseInfoData, "$mainUseInfoData");
        // When the adapter has no cached ActivityHolder, the click does nothing.
        ActivityHolder activityHolder = this$0.cache;
        if (activityHolder != null) {
            checkNotNull(view);
            String packageName = mainUseInfoData.packageName;
            checkParameterNotNull(packageName, "pkg");
            // Only the package name reaches the detail screen; the row's other fields are not
            // passed.
            MainActivity.openAppDetail(activityHolder.activity, packageName);
        }
    }
}
