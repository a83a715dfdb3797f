/*
 * Keeps a bottom sheet's content clear of the top system inset. On every state change and every
 * slide step, apply compares the sheet's top edge with the inset and changes only the top padding.
 * The padding read at construction is the base, so repeated calls don't pile up.
 */
package a3;

import android.view.View;
import androidx.annotation.NonNull;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.core.view.WindowInsetsCompat;

/**
 * Stand-in, under the made-up name the code uses, for Material's edge-to-edge callback of a bottom
 * sheet: once the sheet is expanded to the top of the window, it pads the sheet by the top inset so
 * that its content stays below the status bar; otherwise the sheet keeps its own padding.
 */
public class f_2 extends BottomSheetBehavior.BottomSheetCallback {
    private final View sheet;
    private final WindowInsetsCompat insets;
    private final int initialPaddingTop;

    public f_2(View sheet, WindowInsetsCompat insets) {
        this.sheet = sheet;
        this.insets = insets;
        this.initialPaddingTop = sheet == null ? 0 : sheet.getPaddingTop();
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        apply(bottomSheet);
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        apply(bottomSheet);
    }

    private void apply(View bottomSheet) {
        View view = sheet != null ? sheet : bottomSheet;
        int top = insets.getSystemWindowInsetTop();
        // With a top inset of 24 and a base padding of 8, a sheet whose top is at 10 gets 24 - 10
        // + 8 = 22; a sheet whose top is at 24 or further down gets 8.
        int padding = view.getTop() < top ? top - view.getTop() + initialPaddingTop : initialPaddingTop;
        // Skipping an unchanged value avoids a layout request on every slide frame.
        if (view.getPaddingTop() != padding) {
            view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
