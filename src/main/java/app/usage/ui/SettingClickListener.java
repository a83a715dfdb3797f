package app.usage.ui;

import android.view.View;

import com.w.appusage.App;
import com.w.appusage.ui.ExportActivity;
import com.w.appusage.ui.SettingActivity;
import com.w.appusage.ui.WebActivity;

import app.usage.chart.BlockManager;
import app.usage2.ConstantKeys;
import app.usage2.DependencyFactory;
import app.usage2.UserLiveData;
import app.usage2.UserSession;
import databinding.SettingBinding;
import intrinsics.KotlinIntrinsics;
import launch.ActivityHelper;

/**
 * The action maps to a settings row. Rows 2, 4 and 5 are gated; the others act directly.
 */
public final class SettingClickListener implements View.OnClickListener {

    public final int action;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityHelper companion;

        int currentAction = this.action;


        SettingActivity settingActivity = this.activity;


        switch (currentAction) {
            case 0: {
                companion = SettingActivity.companion;

                KotlinIntrinsics.checkNotNullParameter(settingActivity, "this$0");




                UserLiveData userLiveData = UserSession.userLiveData;
                BlockManager.showDialog(settingActivity, DependencyFactory.unitFactory);
                break;
            }
            case 1: {
                companion = SettingActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(settingActivity, "this$0");
                int defaultCode = WebActivity.defaultCode;

                // Opens the help page with a null third argument.
                ActivityHelper.openUrl(settingActivity, "http://site.example/help/appusage/", null);
                break;
            }
            case 2: {
                companion = SettingActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(settingActivity, "this$0");


                // Only state 9 or 1 lets row 2 toggle its switch. Any other state shows the
                // upgrade dialog.
                if (9 == AppChartWidgetItem.getState() || 1 == AppChartWidgetItem.getState()) {

                    SettingBinding binding = settingActivity.binding;


                    if (binding == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // performClick toggles the switch and fires its own listeners, so the row and
                    // the switch share one code path.
                    binding.hideCommunitySwitch.performClick();
                    break;
                } else {
                    String tag = ConstantKeys.TAG;

                    BlockManager.showUpgradeDialog(settingActivity);
                    break;
                }
            }
            case 3: {
                companion = SettingActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(settingActivity, "this$0");

                SettingBinding binding = settingActivity.binding;


                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.randomColorSwitch.performClick();
                break;
            }
            case 4: {
                companion = SettingActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(settingActivity, "this$0");
                // isBeforeDeadline also opens rows 4 and 5, but not row 2.
                if (App.isBeforeDeadline || 9 == AppChartWidgetItem.getState() || 1 == AppChartWidgetItem.getState()) {

                    SettingBinding binding = settingActivity.binding;


                    if (binding == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.excludeLauncherSwitch.performClick();
                    break;
                } else {
                    String tag = ConstantKeys.TAG;

                    BlockManager.showUpgradeDialog(settingActivity);
                    break;
                }
            }
            case 5: {
                companion = SettingActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(settingActivity, "this$0");
                if (App.isBeforeDeadline || 9 == AppChartWidgetItem.getState() || 1 == AppChartWidgetItem.getState()) {

                    SettingBinding binding = settingActivity.binding;


                    if (binding == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.excludeSystemSwitch.performClick();
                    break;
                } else {
                    String tag = ConstantKeys.TAG;

                    BlockManager.showUpgradeDialog(settingActivity);
                    break;
                }
            }
            case 6:
                companion = SettingActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(settingActivity, "this$0");
                ExportActivity.DEFAULTS.start(settingActivity);
                break;
            default:
                companion = SettingActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(settingActivity, "this$0");
                // Any unlisted action behaves like pressing back.
                settingActivity.onBackPressed();
                break;
        }

    }
}
