package compat;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A themed dialog (stand-in name over the support library's AppCompatDialog).
 */
public class CompatDialog extends AppCompatDialog {

    public CompatDialog(Context context, int theme) {
        super(context, theme);
    }
}
