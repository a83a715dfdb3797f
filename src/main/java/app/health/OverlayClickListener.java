package app.health;

import android.content.Intent;
import android.view.View;
import app.compat.ResourceHolder;

/**
 * Clicks on the overlay lock. Kind 0 is the close button: it goes back to the home screen (away
 * from the limited app) and removes the overlay. Kind 1 is the return-home tip: a tap hides it for
 * good (return_home_tips 0).
 */
public final class OverlayClickListener implements View.OnClickListener {
    public final OverlayLockManager manager;
    public final int kind;

    public OverlayClickListener(OverlayLockManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            manager.context.startActivity(home);
            OverlayLockManager.hide(manager);
        } else {
            ResourceHolder.getInstance().putPrefInt(0, "return_home_tips");
            view.setVisibility(View.GONE);
        }
    }
}
