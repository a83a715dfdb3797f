/*
 * Click handler for the overlay lock screen, bound to one OverlayLockManager and an action code.
 * Action 0 asks the manager to refresh its overlay. Every other action runs the return-home path:
 * it stores 0 for the return_home_tips preference, fires the skip-once button as if tapped, starts
 * CheckAppForceActivity with a boolean extra, hides the return-home text and shows a long toast.
 */
package app.health;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.binding.DialogBinding;
import app.compat.CompatHelper;
import app.compat.ResourceHolder;
import intrinsics.KotlinIntrinsics;
import app.helper.ActivityHelper;

import com.w.appusage.R;
import com.w.appusage.ui.CheckAppForceActivity;

public final class LimitationClickListener implements View.OnClickListener {
    /**
     * 0 selects the refresh branch; any other value, not only 1, selects the return-home branch.
     */
    public final int action;
    public final OverlayLockManager owner;
    public LimitationClickListener(OverlayLockManager owner, int action) {
        this.action = action;
        this.owner = owner;
    }
    @Override

    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                OverlayLockManager manager = this.owner;
                KotlinIntrinsics.checkNotNullParameter(manager, "this$0");
                // The true argument is passed straight through; what it changes is decided by the
                // manager's refreshOverlay.
                manager.refreshOverlay(true);
                break;
            default:
                OverlayLockManager homeManager = this.owner;
                KotlinIntrinsics.checkNotNullParameter(homeManager, "this$0");
                // The preference is written before anything else, so it is already updated even if
                // a later step throws.
                ResourceHolder.getInstance().putPrefInt(0, "return_home_tips");
                DialogBinding binding = homeManager.binding;
                TextView skipText = binding != null ? binding.skipOnceText : null;
                if (skipText != null) {
                    // performClick runs whatever listener the skip-once text currently has, so the
                    // skip logic executes exactly as if the user had tapped it. If the binding or
                    // the view is null, this step is skipped.
                    skipText.performClick();
                }
                ActivityHelper companion = CheckAppForceActivity.Companion;
                Context context = homeManager.context;
                KotlinIntrinsics.checkNotNullParameter(context, "context");
                // The activity is started from the manager's context. The extra named data carries
                // true into the launched screen.
                Intent intent = new Intent(context, (Class<?>) CheckAppForceActivity.class);
                intent.addFlags(268435456);
                intent.putExtra("data", true);
                context.startActivity(intent);
                DialogBinding tipsBinding = homeManager.binding;
                TextView returnHomeText = tipsBinding != null ? tipsBinding.returnHomeText : null;
                if (returnHomeText != null) {
                    // INVISIBLE hides the text but keeps its layout space, so the neighbouring
                    // views do not shift.
                    returnHomeText.setVisibility(View.INVISIBLE);
                }
                CompatHelper.showLongToast(context.getString(R.string.return_home_tips));
                break;
        }
    }
}
