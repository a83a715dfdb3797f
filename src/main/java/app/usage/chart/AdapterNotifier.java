/*
 * When invoked, tells the RecyclerView adapter in the fragment's binding that the single item at
 * position changed, with no payload, and returns UnitValue.INSTANCE. ScrollPositionListener builds
 * one per scroll request and runs it later through InvokeRunnable.
 */
package app.usage.chart;

import S4.LambdaBase;
import functions.ChoiceCallback;
import recycler.RecyclerAdapter;
import app.result.UnitValue;
import databinding.FragmentBinding;
import intrinsics.KotlinIntrinsics;

public final class AdapterNotifier extends LambdaBase implements ChoiceCallback {
    public final DayUsageFragment fragment;
    public final int position;

    public AdapterNotifier(DayUsageFragment dayUsageFragment, int position) {
        this.fragment = dayUsageFragment;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        FragmentBinding fragmentBinding = this.fragment.binding;
        // The binding must still be set, so this can only run while the fragment's view exists.
        KotlinIntrinsics.checkNotNull(fragmentBinding);
        RecyclerAdapter adapter = (RecyclerAdapter) fragmentBinding.recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyItemRangeChanged(this.position, 1, null);
        }
        return UnitValue.INSTANCE;
    }
}
