/*
 * Keeps no state: the constructor drops its kind argument, and onClick ignores the view it is
 * given.
 */
package app.ui.list;

import android.view.View;

/**
 * The first click listener a lock-period row gets while it is bound; the adapter replaces it with
 * the row's real ActionClickListener in the same bind, so a click never reaches it and it does
 * nothing.
 */
public final class OverlayClickListener implements View.OnClickListener {
    public OverlayClickListener(int kind) {
    }

    @Override
    public void onClick(View view) {
    }
}
