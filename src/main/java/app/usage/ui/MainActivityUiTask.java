/*
 * Runnable that logs through AppUsageUtils and then makes the main layout visible. Mode 0 logs the
 * view message and every other mode logs the onActivityResult message; both show the same layout.
 */
package app.usage.ui;

import android.view.View;

import com.w.appusage.ui.MainActivity;

import app.usage2.AppUsageUtils;
import databinding.ActivityMainBinding;
import intrinsics.KotlinIntrinsics;

public final class MainActivityUiTask implements Runnable {
    public final MainActivity activity;
    public final int mode;

    public MainActivityUiTask(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = this.activity;
                int i = MainActivity.dayIndex;
                KotlinIntrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Logging happens before the binding check, so the message is written even when
                // the binding is unset and the task then throws.
                AppUsageUtils.log(mainActivity, "main ing  view");
                ActivityMainBinding activityMainBinding = mainActivity.binding;
                // Throws if the binding has not been assigned yet.
                if (activityMainBinding != null) {
                    activityMainBinding.mainLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                MainActivity mainActivity2 = this.activity;
                int i2 = MainActivity.dayIndex;
                KotlinIntrinsics.checkNotNullParameter(mainActivity2, "this$0");
                // Only the logged text differs from mode 0; the layout step and its unset-binding
                // rule are the same.
                AppUsageUtils.log(mainActivity2, "main ing  onActivityResult");
                ActivityMainBinding activityMainBinding2 = mainActivity2.binding;
                if (activityMainBinding2 != null) {
                    activityMainBinding2.mainLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
