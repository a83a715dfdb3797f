/*
 * Reacts to the toggles on the force-limit settings screen: switchId picks which preference the
 * new checked state is written to through ResourceHolder, and each branch then updates the
 * activity or the limitation service to match. Most keys store 0 for on and 1 for off, while
 * force_limit_tips_hide stores 1 for on and the skip-times key stores 3 or 0. The total-time and
 * floating-countdown branches also set static flags on LimitationService, refresh the limiter and
 * notify LimitationNotifier. Those two branches read the activity's binding and throw if it was
 * never initialised.
 */
package app.usage.ui;

import com.w.appusage.R;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.w.appusage.ui.CheckAppForceActivity;
import com.w.appusage.ui.service.LimitationService;
import com.w.appusage.ui.service.LimitationNotifier;

import app.compat.CompatHelper;
import app.compat.ResourceHolder;
import databinding.ForceActivityBinding;
import app.health.FloatingWidget;
import app.helper.ActivityHelper;
import app.result.SynchronizedLazy;
import intrinsics.KotlinIntrinsics;
import app.usage.chart.BlockManager;
import app.usage2.AppUsageUtils;

public final class CheckAppForceSwitchListener implements CompoundButton.OnCheckedChangeListener{
    /**
     * Selects the branch in onCheckedChanged: 0 skip limit, 1 total time, 2 floating countdown, 3
     * p_need, 4 app_hide_rec, and any other value force_limit_tips_hide.
     */
    public final int switchId;
    public final CheckAppForceActivity activity;

    public CheckAppForceSwitchListener(CheckAppForceActivity activity, int switchId) {
        this.switchId = switchId;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton  button, boolean checked) {
        CheckAppForceActivity activity = this.activity;
        // Only used by case 0: checking the skip switch sets the skip limit to 3, and unchecking
        // it sets the limit to 0.
        int id= !checked ?  0 : 3;
        ResourceHolder  prefs;
        LimitationNotifier notifier;
        switch (this.switchId){
            case 0:
                {
                    ActivityHelper helper = CheckAppForceActivity.Companion;
                    // The parameter checks run before any write, so a null activity or button
                    // throws and nothing is stored.
                    KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                    KotlinIntrinsics.checkNotNullParameter(button, "compoundButton");
                    prefs = ResourceHolder.getInstance();
                    // Writes the same key as CheckAppForceDialogListener's case 0, so
                    // refreshSkipTimes shows whichever value was saved last.
                    prefs.putPrefInt(id, "limitation_max_skip_times");
                    activity.refreshSkipTimes();
                    return;
                }
            case 1:
                {
                    ActivityHelper helper = CheckAppForceActivity.Companion;
                    KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                    KotlinIntrinsics.checkNotNullParameter(button, "compoundButton");
                    prefs = ResourceHolder.getInstance();
                    // Inverted encoding: checked stores 0 and unchecked stores 1, the same as in
                    // cases 2 to 4.
                    prefs.putPrefInt(!checked ? 1 : 0, "limitation_show_total_time");
                    notifier = LimitationService.settings;
                    // The static flag is updated before the null check below, so it holds the new
                    // state even when no service instance exists.
                    LimitationService.totalTimeShown = checked;
                    // A null LimitationService.instance only produces a long toast; the preference
                    // and flag have already been saved and are kept.
                    if (checked && LimitationService.instance == null) {
                        String message = activity.getString(R.string.limit_service_not_running);
                        CompatHelper.showLongToast(message);
                    }

                    // The total time and the floating countdown exclude each other: when this is
                    // switched on while showFloatingSwitch is on, that switch is turned off and the
                    // method returns. This skips the limiter refresh and notification below.
                    if (checked) {
                        ForceActivityBinding  binding = activity.binding;
                        if (binding == null) {
                            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        if (binding.showFloatingSwitch.isChecked()) {
                            ForceActivityBinding current = activity.binding;
                            if (current == null) {
                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            current.showFloatingSwitch.setChecked(false);
                            return;
                        }
                    }

                    SynchronizedLazy settingsLazy = FloatingWidget.settingsLazy;
                    // Reached after a switch-off, or after a switch-on with no conflicting switch:
                    // the limiter is refreshed first, then LimitationNotifier is told the limit
                    // changed, passing the activity.
                    BlockManager.getLimiter().refresh();
                    LimitationNotifier.notifyLimitChanged(activity);
                    return;
                }
            case 2:
                {
                    ActivityHelper helper = CheckAppForceActivity.Companion;
                    KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                    KotlinIntrinsics.checkNotNullParameter(button, "compoundButton");
                    prefs = ResourceHolder.getInstance();
                    // Same inverted encoding as case 1, under the limitation_show_floating key.
                    prefs.putPrefInt(!checked ? 1 : 0, "limitation_show_floating");
                    notifier = LimitationService.settings;
                    LimitationService.floatingShown = checked;
                    if (checked && LimitationService.instance == null) {
                        String message = activity.getString(R.string.limit_service_not_running);
                        CompatHelper.showLongToast(message);
                    }

                    // Same pattern as case 1, but for showTotalTimeSwitch. Switching on while it is on
                    // unchecks it and returns before the refresh.
                    if (checked) {
                        ForceActivityBinding  binding = activity.binding;
                        if (binding == null) {
                            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        if (binding.showTotalTimeSwitch.isChecked()) {
                            ForceActivityBinding current = activity.binding;
                            if (current == null) {
                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            current.showTotalTimeSwitch.setChecked(false);
                            return;
                        }
                    }

                    SynchronizedLazy settingsLazy = FloatingWidget.settingsLazy;
                    BlockManager.getLimiter().refresh();
                    LimitationNotifier.notifyLimitChanged(activity);
                    return;
                }
            case 3:
                {
                    ActivityHelper helper = CheckAppForceActivity.Companion;
                    KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                    KotlinIntrinsics.checkNotNullParameter(button, "compoundButton");
                    prefs = ResourceHolder.getInstance();
                    // The flag is stored even when no password exists; the toast only asks the
                    // user to set one and leaves the switch as it is.
                    prefs.putPrefInt(!checked ? 1 : 0, "p_need");
                    String password = activity.password;
                    if (TextUtils.isEmpty(password)) {
                        String message = activity.getString(R.string.set_password_first);
                        CompatHelper.showShortToast(message);
                    }

                    return;
                }
            case 4:
                {
                    ActivityHelper helper = CheckAppForceActivity.Companion;
                    KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                    KotlinIntrinsics.checkNotNullParameter(button, "compoundButton");
                    prefs = ResourceHolder.getInstance();
                    prefs.putPrefInt(!checked ? 1 : 0, "app_hide_rec");
                    // Besides storing the inverted flag, this passes the raw checked state to
                    // AppUsageUtils.setExcludeFromRecents for this activity.
                    AppUsageUtils.setExcludeFromRecents(activity, checked);
                    return;
                }
            default:
                {
                    ActivityHelper helper = CheckAppForceActivity.Companion;
                    KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                    KotlinIntrinsics.checkNotNullParameter(button, "compoundButton");
                    prefs = ResourceHolder.getInstance();
                    // Default branch, taken for any switchId other than 0 to 4: unlike the other
                    // branches, checked stores 1 here, and the permission status is refreshed
                    // after the write.
                    prefs.putPrefInt(checked ? 1 : 0, "force_limit_tips_hide");
                    activity.refreshPermissionStatus();
                }
        }

    }
}
