/*
 * Passes the context and theme resource unchanged to CompatDialog, so subclasses get a themed
 * dialog.
 */
package dialogs;

import android.content.Context;

import compat.CompatDialog;

/**
 * Base of the app's full-screen dialogs; a themed support-library dialog.
 */
public class BaseDialog extends CompatDialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
