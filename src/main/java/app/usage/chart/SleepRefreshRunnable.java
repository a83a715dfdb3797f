package app.usage.chart;

import databinding.SleepHistoryBinding;
import app.intrinsics.KotlinIntrinsics;

import com.w.appusage.ui.main.SleepHistoryActivity;

// Activa (modo 0) o desactiva el indicador de refresco de SleepHistoryActivity.
public final class SleepRefreshRunnable implements Runnable {
    public final SleepHistoryActivity activity;

    public final int mode;

    public SleepRefreshRunnable(SleepHistoryActivity sleepHistoryActivity, int i) {
        // Mode 0 turns the spinner on. Any other value turns it off.
        this.mode = i;
        this.activity = sleepHistoryActivity;
    }

    @Override
    public final void run() {
        // SwipeRefreshLayout must be changed on the main thread, so this runnable has to be run or
        // posted there.
        switch (mode) {
            case 0:
                SleepHistoryActivity activity = this.activity;
                int i = SleepHistoryActivity.ZERO;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                SleepHistoryBinding sleepHistoryBinding = activity.binding;
                if (sleepHistoryBinding != null) {
                    sleepHistoryBinding.refreshLayout.setRefreshing(true);
                    return;
                } else {
                    // A null binding means the activity's binding was never set. run throws in
                    // that case instead of skipping the update.
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                SleepHistoryActivity activity2 = this.activity;
                int i2 = SleepHistoryActivity.ZERO;
                KotlinIntrinsics.checkNotNullParameter(activity2, "this$0");
                SleepHistoryBinding sleepHistoryBinding2 = activity2.binding;
                if (sleepHistoryBinding2 != null) {
                    sleepHistoryBinding2.refreshLayout.setRefreshing(false);
                    return;
                } else {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
