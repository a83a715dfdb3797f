package a3;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Stand-in, under the made-up name the code uses, for Material's BottomSheetCallback, so a
 * callback of this type can be registered with a real BottomSheetBehavior.
 */
public abstract class b_2 extends BottomSheetBehavior.BottomSheetCallback {
}
