/*
 * Toggles the health reminder for each click the RxJava stream delivers. It reads health_enable
 * from ResourceHolder's prefs, changes it through BlockManager, then reads it again to restyle the
 * held activity's enable button.
 */
package app.usage.ui;

import com.w.appusage.R;

import app.compat.ResourceHolder;
import app.usage.chart.BlockManager;
import com.w.appusage.ui.service.HealthActivity;
import io.reactivex.functions.Consumer;

/**
 * Click on the enable button of the health (rest reminder) screen. An enabled reminder is turned
 * off. Otherwise it is turned on when the app may read usage; without that permission the
 * screen's permission dialog comes up first. The button then shows the new state as onCreate
 * sets it (label and selected state from health_enable).
 */
public final class UsageConsumer implements Consumer<Object> {
    /**
     * Fixed at construction, so this consumer does not see a permission granted while it lives.
     */
    public final boolean hasUsagePermission;
    public final HealthActivity activity;

    public UsageConsumer(boolean hasUsagePermission, HealthActivity activity) {
        this.hasUsagePermission = hasUsagePermission;
        this.activity = activity;
    }

    @Override
    public void accept(Object click) {
        if (ResourceHolder.getInstance().getPrefBoolean("health_enable")) {
            BlockManager.setHealthEnabled(activity, false);
        } else if (!hasUsagePermission) {
            activity.showHealthDialog();
        } else {
            BlockManager.setHealthEnabled(activity, true);
        }
        // Read again after the branch instead of reusing the first value, so the label follows
        // whatever state the chosen branch left behind.
        boolean enabled = ResourceHolder.getInstance().getPrefBoolean("health_enable");
        activity.binding.enableButton.setText(activity.getString(enabled ? R.string.health_stop : R.string.health_start));
        // The selected state marks a stopped reminder: an enabled one shows health_stop on an
        // unselected button.
        activity.binding.enableButton.setSelected(!enabled);
    }
}
