/*
 * Makes one of two views in the weekly report activity's binding visible when run: mode 0 reveals
 * the first delayed view and every other mode reveals the second. The activity's binding must
 * already be set when run() executes, or the task fails instead of silently doing nothing.
 */
package app.usage.ui;

import android.view.View;

import com.w.appusage.ui.WeeklyNewspaperActivity;
import databinding.WeeklyNewspaperBinding;
import intrinsics.KotlinIntrinsics;

public final class ActivityVisibilityTask implements Runnable {
    // Selects which view is made visible.
    public final int mMode;
    public final WeeklyNewspaperActivity activity;

    public ActivityVisibilityTask(WeeklyNewspaperActivity weeklyNewspaperActivity, int i) {
        this.mMode = i;
        this.activity = weeklyNewspaperActivity;
    }

    @Override
    public final void run() {
        int i = this.mMode;
        WeeklyNewspaperActivity activity = this.activity;
        // Only 0 is matched explicitly, so any other value, including a negative one, falls to the
        // second view.
        switch (i) {
            case 0:
                KotlinIntrinsics.checkNotNullParam(activity, "this$0");
                WeeklyNewspaperBinding weeklyNewspaperBinding = activity.binding;
                // throwUninitialized reports the unset binding, and the throw null after it
                // ensures this branch never reaches the setVisibility call.
                if (weeklyNewspaperBinding == null) {
                    KotlinIntrinsics.throwUninitialized("binding");
                    throw null;
                }
                weeklyNewspaperBinding.firstDelayedView.setVisibility(View.VISIBLE);
                return;
            default:
                KotlinIntrinsics.checkNotNullParam(activity, "this$0");
                WeeklyNewspaperBinding weeklyNewspaperBinding2 = activity.binding;
                if (weeklyNewspaperBinding2 == null) {
                    KotlinIntrinsics.throwUninitialized("binding");
                    throw null;
                }
                weeklyNewspaperBinding2.secondDelayedView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
