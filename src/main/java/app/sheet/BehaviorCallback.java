/*
 * A bottom-sheet callback chosen by kind. Only kind 2 acts: it casts target to DayUsageFragment
 * and makes the sheet background transparent when the sheet reaches the collapsed or hidden state.
 */
package app.sheet;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.w.appusage.R;

import app.usage.chart.DayUsageFragment;
import databinding.FragmentBinding;

/**
 * Bottom-sheet callback of the day usage chart (kind 2): the "last day" button expands the sheet
 * and paints it blue (ActionClickListener kind 10); when the sheet collapses or hides again, the
 * colour is taken off.
 */
public final class BehaviorCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final Object target;
    public final int kind;

    public BehaviorCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Any other kind ignores every state change, so this callback does nothing for it.
        if (kind != 2) {
            return;
        }
        // A target that is not a DayUsageFragment throws ClassCastException here.
        DayUsageFragment fragment = (DayUsageFragment) target;
        FragmentBinding binding = fragment.binding;
        // requireContext throws when the fragment is not attached, and a null binding leaves no
        // sheet view to paint, so both are checked first.
        if (binding == null || !fragment.isAdded()) {
            return;
        }
        // Expanded, dragging, settling and half-expanded states leave the colour as it is.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
            binding.bottomSheet.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.transparent));
        }
    }

    /**
     * BottomSheetCallback requires this method; slide progress is ignored.
     */
    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
