/*
 * Dialog click listener whose onClick does nothing; the int passed to one constructor is ignored.
 */
package app.compat;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener(int code) {}

    public NoOpClickListener() {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
