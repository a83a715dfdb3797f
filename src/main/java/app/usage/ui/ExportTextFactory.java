/*
 * Creates the child TextViews shown by a ViewSwitcher in ExportActivity, with one style per
 * switching_field value. The switcher calls makeView whenever it needs a child, and each call
 * returns a new, unattached view. Selector 0 produces a smaller label with horizontal padding.
 * Selector 1 and every other value produce identical larger labels.
 */
package app.usage.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import app.helper.ActivityHelper;
import intrinsics.KotlinIntrinsics;

import com.bumptech.glide.ImageLoader;
import com.w.appusage.ui.ExportActivity;

public final class ExportTextFactory implements ViewSwitcher.ViewFactory {
    public final int switching_field;
    public final ExportActivity activity;

    public ExportTextFactory(ExportActivity activity, int switching_field) {
        this.switching_field = switching_field;
        this.activity = activity;
    }

    @Override // android.widget.ViewSwitcher.ViewFactory
    public final View makeView() {
        switch (this.switching_field) {
            case 0:
                ExportActivity exportActivity = this.activity;
                ActivityHelper activityHelper = ExportActivity.DEFAULTS;
                KotlinIntrinsics.checkNotNullParameter(exportActivity, "this$0");
                TextView textView = new TextView(exportActivity);
                // The ImageLoader.dp(10) result is used as the left and right padding, with no
                // padding at the top or bottom.
                int dp = ImageLoader.dp(10);
                // Unit 1 is device-independent pixels, so this size does not follow the user's
                // font scale.
                textView.setTextSize(1, 12.0f);
                textView.setPadding(dp, 0, dp, 0);
                textView.setTextColor(-1);
                textView.setGravity(17);
                return textView;
            case 1:
                ExportActivity exportActivity2 = this.activity;
                ActivityHelper activityHelper2 = ExportActivity.DEFAULTS;
                KotlinIntrinsics.checkNotNullParameter(exportActivity2, "this$0");
                TextView textView2 = new TextView(exportActivity2);
                // The one-argument setTextSize uses scaled pixels, so this size follows the user's
                // font scale, unlike selector 0's size.
                textView2.setTextSize(20.0f);
                textView2.setTextColor(-1);
                textView2.setGravity(17);
                return textView2;
            default:
                ExportActivity exportActivity3 = this.activity;
                ActivityHelper activityHelper3 = ExportActivity.DEFAULTS;
                KotlinIntrinsics.checkNotNullParameter(exportActivity3, "this$0");
                TextView textView3 = new TextView(exportActivity3);
                textView3.setTextSize(20.0f);
                textView3.setTextColor(-1);
                textView3.setGravity(17);
                return textView3;
        }
    }
}
