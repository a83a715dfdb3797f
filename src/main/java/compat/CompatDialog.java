/*
 * Creates a material bottom-sheet dialog with a given theme resource and leaves all behaviour to
 * BottomSheetDialog.
 */
package compat;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A themed dialog (stand-in name): the date picker's dialog is a material bottom sheet (an
 * AppCompatDialog) whose sheet, design_bottom_sheet, the picker opens fully expanded.
 */
public class CompatDialog extends BottomSheetDialog {

    public CompatDialog(Context context, int theme) {
        // A theme of 0 lets BottomSheetDialog take its default sheet theme from the context.
        super(context, theme);
    }
}
