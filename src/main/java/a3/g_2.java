/*
 * A bottom-sheet dialog that exposes its behavior as c right after construction and records in f
 * the view last passed to setContentView(View); j is public and is not assigned here.
 */
package a3;

import android.content.Context;
import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Stand-in, under the made-up name the code uses, for Material's BottomSheetDialog with the three
 * parts MultiBehaviorHelper reads: c, the sheet's behavior; j, the inset callback registered on it;
 * f, the sheet view.
 */
public class g_2 extends BottomSheetDialog {
    public BottomSheetBehavior c;
    public BottomSheetBehavior.BottomSheetCallback j;
    public View f;

    public g_2(Context context) {
        super(context);
        c = getBehavior();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        f = view;
    }
}
