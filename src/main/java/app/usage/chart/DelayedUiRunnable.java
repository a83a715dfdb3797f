/*
 * Runnable posted against a DayUsageFragment, with caseId choosing one of two UI updates on its
 * binding. Case 0 prepares the link view: it installs a WeekDataClickListener with case 5, hides
 * the loading view and the list, and changes the link text's paint. Any other caseId rebinds the
 * list and hides the swipe-refresh layout; TimeDataConsumer posts that branch 500 ms after
 * starting a load. Both branches catch every Exception, so a null binding ends the step early
 * instead of crashing.
 */
package app.usage.chart;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import databinding.FragmentBinding;
import recycler.RecyclerAdapter;
import intrinsics.KotlinIntrinsics;

public final class DelayedUiRunnable implements Runnable {
    public final int caseId;
    public final DayUsageFragment fragment;

    public DelayedUiRunnable(DayUsageFragment dayUsageFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = dayUsageFragment;
    }

    @Override
    public final void run() {
        DayUsageFragment dayUsageFragment = this.fragment;
        switch (this.caseId) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter(dayUsageFragment, "this$0");
                try {
                    FragmentBinding fragmentBinding = dayUsageFragment.binding;
                    KotlinIntrinsics.checkNotNull(fragmentBinding);
                    // A later click on the link runs WeekDataClickListener's default branch, which
                    // shows the loading view and the list again.
                    fragmentBinding.linkView.setOnClickListener(new WeekDataClickListener(dayUsageFragment, 5));
                    FragmentBinding fragmentBinding2 = dayUsageFragment.binding;
                    KotlinIntrinsics.checkNotNull(fragmentBinding2);
                    fragmentBinding2.loadingView.setVisibility(View.GONE);
                    FragmentBinding fragmentBinding3 = dayUsageFragment.binding;
                    KotlinIntrinsics.checkNotNull(fragmentBinding3);
                    fragmentBinding3.recyclerView.setVisibility(View.GONE);
                    FragmentBinding fragmentBinding4 = dayUsageFragment.binding;
                    KotlinIntrinsics.checkNotNull(fragmentBinding4);
                    // setFlags replaces the whole flag set, which would drop anti-aliasing, so the
                    // next call turns it back on and must come after this one.
                    fragmentBinding4.linkView.getPaint().setFlags(8);
                    FragmentBinding fragmentBinding5 = dayUsageFragment.binding;
                    KotlinIntrinsics.checkNotNull(fragmentBinding5);
                    fragmentBinding5.linkView.getPaint().setAntiAlias(true);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                KotlinIntrinsics.checkNotNullParameter(dayUsageFragment, "this$0");
                try {
                    FragmentBinding fragmentBinding6 = dayUsageFragment.binding;
                    KotlinIntrinsics.checkNotNull(fragmentBinding6);
                    RecyclerView recyclerView = fragmentBinding6.recyclerView;
                    if (recyclerView != null) {
                        RecyclerAdapter adapter = (RecyclerAdapter) recyclerView.getAdapter();
                        if (adapter != null) {
                            // Rebinds every row, unlike AdapterNotifier, which marks just one
                            // position.
                            adapter.notifyDataSetChanged();
                        }
                    }
                    FragmentBinding fragmentBinding7 = dayUsageFragment.binding;
                    KotlinIntrinsics.checkNotNull(fragmentBinding7);
                    // Stops the refresh indicator, then hides the layout; any failure in this
                    // branch is ignored without a trace.
                    fragmentBinding7.swipeRefresh.setRefreshing(false);
                    FragmentBinding fragmentBinding8 = dayUsageFragment.binding;
                    KotlinIntrinsics.checkNotNull(fragmentBinding8);
                    fragmentBinding8.swipeRefresh.setVisibility(View.GONE);
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
