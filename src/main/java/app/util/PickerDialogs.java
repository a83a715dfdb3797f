/*
 * A static helper class. showHourPicker builds and shows an AlertDialog on the given activity and
 * wraps the caller's listener so the dialog closes after a pick.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Small choice dialogs. showHourPicker lists the counts 0..23 with the current one checked; the
 * listener gets the position picked (which is the count) and the dialog closes.
 */
public final class PickerDialogs {
    private PickerDialogs() {
    }

    public static void showHourPicker(Activity activity, int current, final DialogInterface.OnClickListener listener) {
        String[] items = new String[24];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(i);
        }
        // An out-of-range current, such as -1 or 24, passes -1, so no item starts checked.
        int checked = current >= 0 && current < items.length ? current : -1;
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(items, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The caller's listener runs before the dismiss, so it still sees the
                        // dialog open; which equals the hour picked.
                        listener.onClick(dialog, which);
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
