/*
 * Writes one preference whenever a settings switch flips, with the mode given at construction
 * choosing the key. Modes 1 to 5 and 12 upward store ints, 1 or 0, while modes 6 to 11 store
 * booleans. Modes 3, 12 and 15 store the inverse of the switch, so checked writes 0. Modes 3, 14
 * and 17 also copy the checked state into a static field of a service class, and 17 then calls
 * BlockManager.refreshService with HealthNotificationService.helper. Mode 0 writes nothing.
 */
package app.ui.list;

import android.widget.CompoundButton;

import com.w.appusage.App;
import com.w.appusage.ui.CheckAppForceActivity;
import com.w.appusage.ui.service.BlackHoleActivity;
import com.w.appusage.ui.service.BlackHoleSettingActivity;
import com.w.appusage.ui.service.HealthNotificationService;
import com.w.appusage.ui.service.HealthSettingActivity;
import com.w.appusage.ui.service.LimitationNotifier;
import com.w.appusage.ui.service.LimitationService;

import app.compat.ResourceHolder;
import app.usage.chart.BlockManager;
import app.wallpaper.WallpaperHelper;
import intrinsics.KotlinIntrinsics;
import app.helper.ActivityHelper;

public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed per instance; any value above 18 takes the default branch.
     */
    public final int mode;

    public SettingSwitchListener(int mode) {
        this.mode = mode;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The isChecked argument, not the button's current state, decides each stored value; every
        // mode except 0 and 6 runs a null check on compoundButton before writing.
        switch (this.mode) {
            // Mode 0 breaks out without touching any preference.
            case 0:
                break;
            case 1:
                ActivityHelper activityHelper = CheckAppForceActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(compoundButton, "compoundButton");
                // Stored as int 1 when checked and 0 when not, so readers of this key must read an
                // int, not a boolean.
                ResourceHolder.getInstance().putPrefInt(isChecked ? 1 : 0, "limitation_once");
                return;
            case 2:
                ActivityHelper activityHelper2 = CheckAppForceActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(compoundButton, "compoundButton");
                ResourceHolder.getInstance().putPrefInt(isChecked ? 1 : 0, "skip_limitation_once_reset_multi_time");
                return;
            case 3:
                ActivityHelper activityHelper3 = CheckAppForceActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(compoundButton, "compoundButton");
                // Inverted: checked stores 0 and unchecked 1, while pauseFlag below gets the raw
                // checked value, so checking the switch gives 0 in the preference and true in the
                // static field.
                ResourceHolder.getInstance().putPrefInt(!isChecked ? 1 : 0, "limitation_2_min_tips");
                LimitationNotifier limitationNotifier = LimitationService.settings;
                LimitationService.pauseFlag = isChecked;
                return;
            case 4:
                ActivityHelper activityHelper4 = CheckAppForceActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(compoundButton, "compoundButton");
                ResourceHolder.getInstance().putPrefInt(isChecked ? 1 : 0, "limitation_2_min_tips_block_vibrate");
                return;
            case 5:
                ActivityHelper activityHelper5 = CheckAppForceActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(compoundButton, "compoundButton");
                ResourceHolder.getInstance().putPrefInt(isChecked ? 1 : 0, "limitation_day");
                return;
            case 6:
                // Mode 6 writes the same key as mode 9 and, unlike the other writing modes, makes
                // no null check on compoundButton.
                BlockManager blockManager = BlackHoleActivity.companion;
                // The block_ keys go through putPrefBoolean, so they hold booleans rather than the
                // 1 or 0 ints of the other modes.
                ResourceHolder.getInstance().putPrefBoolean("block_allow_calls", isChecked);
                return;
            case 7:
                BlockManager blockManager2 = BlackHoleSettingActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(compoundButton, "compoundButton");
                ResourceHolder.getInstance().putPrefBoolean("block_ring", isChecked);
                return;
            case 8:
                BlockManager blockManager3 = BlackHoleSettingActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(compoundButton, "compoundButton");
                ResourceHolder.getInstance().putPrefBoolean("block_allow_unlock_view", isChecked);
                return;
            case 9:
                BlockManager blockManager4 = BlackHoleSettingActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(compoundButton, "compoundButton");
                ResourceHolder.getInstance().putPrefBoolean("block_allow_calls", isChecked);
                return;
            case 10:
                BlockManager blockManager5 = BlackHoleSettingActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(compoundButton, "compoundButton");
                ResourceHolder.getInstance().putPrefBoolean("block_before_tips", isChecked);
                return;
            case 11:
                BlockManager blockManager6 = BlackHoleSettingActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(compoundButton, "compoundButton");
                ResourceHolder.getInstance().putPrefBoolean("block_vibrate", isChecked);
                return;
            case 12:
                BlockManager blockManager7 = HealthSettingActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(compoundButton, "compoundButton");
                // Inverted like mode 3: unchecked stores 1.
                ResourceHolder.getInstance().putPrefInt(!isChecked ? 1 : 0, "health_finish_vibration");
                return;
            case 13:
                BlockManager blockManager8 = HealthSettingActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(compoundButton, "compoundButton");
                ResourceHolder.getInstance().putPrefInt(isChecked ? 1 : 0, "health_to_home");
                return;
            case 14:
                BlockManager blockManager9 = HealthSettingActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(compoundButton, "compoundButton");
                ResourceHolder.getInstance().putPrefInt(isChecked ? 1 : 0, "health_1_min_tips");
                BlockManager blockManager10 = HealthNotificationService.helper;
                // Here the stored int and the static pendingStatus both follow the checked state
                // directly.
                HealthNotificationService.pendingStatus = isChecked;
                return;
            case 15:
                BlockManager blockManager11 = HealthSettingActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(compoundButton, "compoundButton");
                ResourceHolder.getInstance().putPrefInt(!isChecked ? 1 : 0, "health_finish_ring");
                return;
            case 16:
                BlockManager blockManager12 = HealthSettingActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(compoundButton, "compoundButton");
                ResourceHolder.getInstance().putPrefInt(isChecked ? 1 : 0, "skip_health");
                return;
            case 17:
                BlockManager blockManager13 = HealthSettingActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(compoundButton, "compoundButton");
                // The preference is written first, then the static field, then the refresh, so all
                // three see the same checked state.
                ResourceHolder.getInstance().putPrefInt(isChecked ? 1 : 0, "pause_health");
                BlockManager blockManager14 = HealthNotificationService.helper;
                App app = App.instance;
                App appInstance = WallpaperHelper.getAppInstance();
                // The static field is set before BlockManager.refreshService runs with the
                // application instance, true and 4, so anything that refresh reads from it sees
                // the new value.
                HealthNotificationService.pauseEnabled = isChecked;
                BlockManager.refreshService(blockManager14, appInstance, true, 4);
                return;
            case 18:
                BlockManager blockManager15 = HealthSettingActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(compoundButton, "compoundButton");
                ResourceHolder.getInstance().putPrefInt(isChecked ? 1 : 0, "heads_up_skip_delay");
                return;
            // Every mode from 19 up lands here and writes pause_media_on_health_limit.
            default:
                BlockManager blockManager16 = HealthSettingActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(compoundButton, "compoundButton");
                ResourceHolder.getInstance().putPrefInt(isChecked ? 1 : 0, "pause_media_on_health_limit");
                return;
        }
    }
}
