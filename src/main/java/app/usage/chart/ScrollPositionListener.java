/*
 * Scrolls the fragment's RecyclerView to a requested row and, 200 ms later, marks that row as
 * changed so its item animator can flash it. Each call cancels the notification posted by the
 * previous call before posting its own, so rapid calls highlight only the last position. The
 * fragment's binding must be non-null throughout.
 */
package app.usage.chart;

import S4.LambdaBase;
import functions.ChoiceCallback;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import recycler.RecyclerAdapter;
import sidebar.LetterChangeListener;
import databinding.FragmentBinding;
import intrinsics.KotlinIntrinsics;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ScrollPositionListener implements LetterChangeListener {
    public final DayUsageFragment fragment;
    /**
     * The AdapterNotifier of the latest request; starts as a no-op.
     */
    public LambdaBase pendingTask;
    // the runnable last posted, kept so that the next call can cancel it
    private Runnable pendingRunnable;

    public ScrollPositionListener(DayUsageFragment dayUsageFragment) {
        this.fragment = dayUsageFragment;
        this.pendingTask = NoOpCallbacks.defaultRefresh;
    }

    public final void scrollToPosition(int position) {
        int itemCount;
        int count = 0;
        DayUsageFragment dayUsageFragment = this.fragment;
        // Row 0 goes straight to the top.
        if (position == 0) {
            itemCount = 0;
        } else {
            FragmentBinding fragmentBinding = dayUsageFragment.binding;
            KotlinIntrinsics.checkNotNull(fragmentBinding);
            RecyclerAdapter adapter = (RecyclerAdapter) fragmentBinding.recyclerView.getAdapter();
            if (adapter != null) {
                count = adapter.getItemCount();
            }
            // Away from the end, the list scrolls to one row before the target, so the row above
            // it sits at the top; within the last four rows it scrolls to the position itself.
            // Example: with 20 items, position 10 is below 16, so it scrolls to 9, while position
            // 18 scrolls to 18. With no adapter the count is 0, so any positive position scrolls
            // to itself.
            itemCount = count - 4;
            if (position < itemCount) {
                itemCount = position - 1;
            } else {
                itemCount = position;
            }
        }
        FragmentBinding fragmentBinding2 = dayUsageFragment.binding;
        KotlinIntrinsics.checkNotNull(fragmentBinding2);
        LayoutManager layoutManager = fragmentBinding2.recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        if (linearLayoutManager != null) {
            // This also clears the saved anchor, so a pending restored state does not override
            // the new scroll position on the next layout.
            linearLayoutManager.scrollToPositionWithOffset(itemCount, 0);
        }
        FragmentBinding fragmentBinding3 = dayUsageFragment.binding;
        KotlinIntrinsics.checkNotNull(fragmentBinding3);
        View view = fragmentBinding3.recyclerView;
        if (view != null) {
            // Drops the previous request's notification if it has not run yet.
            view.removeCallbacks(this.pendingRunnable);
        }
        this.pendingTask = new AdapterNotifier(dayUsageFragment, position);
        FragmentBinding fragmentBinding4 = dayUsageFragment.binding;
        KotlinIntrinsics.checkNotNull(fragmentBinding4);
        View view2 = fragmentBinding4.recyclerView;
        if (view2 != null) {
            this.pendingRunnable = new InvokeRunnable((ChoiceCallback) this.pendingTask, 1);
            view2.postDelayed(this.pendingRunnable, 200L);
        }
    }
}
