/*
 * Casts target by kind and takes its AppListBinding; if there is one, it scrolls the list to the
 * top and stops the refresh indicator.
 */
package app.task;

import com.w.appusage.databinding.AppListBinding;
import com.w.appusage.ui.AppDetailActivity;
import com.w.appusage.ui.AppWeekActivity;

/**
 * Posted shortly after a detail list was redrawn: the list is shown from its top and the
 * pull-to-refresh spinner is stopped. Kind 2 is the day detail screen, kind 3 the week one.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 2 casts to AppDetailActivity and every other kind to AppWeekActivity, so a
        // mismatched target throws ClassCastException.
        AppListBinding binding = kind == 2 ? ((AppDetailActivity) target).binding : ((AppWeekActivity) target).binding;
        // A null binding skips both steps.
        if (binding == null) {
            return;
        }
        binding.appInfoList.scrollToPosition(0);
        binding.refreshLayout.setRefreshing(false);
    }
}
