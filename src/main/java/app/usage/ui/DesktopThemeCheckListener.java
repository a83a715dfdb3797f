/*
 * Reacts to two launcher-theme switches on DesktopThemeActivity, chosen by switching_field, by
 * saving an integer preference and telling the matching provider instance to update. Both branches
 * store 0 when the switch is checked and 1 when it is unchecked. Selector 0 writes only when the
 * theme type is 9 or 1, or App.isBeforeDeadline holds. Otherwise it calls
 * BlockManager.requestLockPermission and leaves the stored value unchanged.
 */
package app.usage.ui;

import android.widget.CompoundButton;

import app.compat.ResourceHolder;
import app.helper.ActivityHelper;
import app.usage.chart.BlockManager;
import app.usage2.ConstantKeys;
import intrinsics.KotlinIntrinsics;

import com.w.appusage.App;
import com.w.appusage.ui.DesktopThemeActivity;
import com.w.appusage.ui.launcher.MarkLockProvider;
import com.w.appusage.ui.launcher.MarkPoetryProvider;

public final class DesktopThemeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int switching_field;
    public final DesktopThemeActivity activity;

    public DesktopThemeCheckListener(DesktopThemeActivity activity, int switching_field) {
        this.switching_field = switching_field;
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i;
        switch (this.switching_field) {
            case 0:
                DesktopThemeActivity desktopThemeActivity = this.activity;
                ActivityHelper activityHelper = DesktopThemeActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(desktopThemeActivity, "this$0");
                KotlinIntrinsics.checkNotNullParameter(compoundButton, "compoundButton");
                // Example: with theme type 5 and isBeforeDeadline false, the write is skipped, so
                // the stored lock type keeps its earlier value even though the switch now shows
                // the new state.
                if (9 == BaseAppActivity.getThemeType() || 1 == BaseAppActivity.getThemeType() || App.isBeforeDeadline) {
                    ResourceHolder resourceHolder = ResourceHolder.getInstance();
                    if (z) {
                        i = 0;
                    } else {
                        i = 1;
                    }
                    // putPrefInt takes the value first and the key second.
                    resourceHolder.putPrefInt(i, "launcher_theme_lock_type");
                    MarkLockProvider.instance.update(desktopThemeActivity, false);
                    return;
                }
                String str = ConstantKeys.TAG;
                BlockManager.requestLockPermission(desktopThemeActivity);
                return;
            default:
                DesktopThemeActivity desktopThemeActivity2 = this.activity;
                ActivityHelper activityHelper2 = DesktopThemeActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(desktopThemeActivity2, "this$0");
                KotlinIntrinsics.checkNotNullParameter(compoundButton, "compoundButton");
                // Unlike selector 0, this branch has no gate: the poetry refresh value is always
                // written before MarkPoetryProvider is updated.
                ResourceHolder.getInstance().putPrefInt(!z ? 1 : 0, "launcher_theme_poetry_refresh");
                MarkPoetryProvider.instance.update(desktopThemeActivity2, false);
                return;
        }
    }
}
