package app.health;

import android.view.View;

import com.w.appusage.ui.service.BlackHoleSettingActivity;

import app.usage.chart.BlockManager;
import databinding.BlackHoleSettingBinding;
import app.intrinsics.KotlinIntrinsics;

// Forwards a click on a settings row to its toggle; the last index navigates back.
public final class BlackHoleSettingClickListener implements View.OnClickListener {
    public final int index;
    public final BlackHoleSettingActivity activity;

    public BlackHoleSettingClickListener(BlackHoleSettingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    /**
     * Indices 0 to 5 map in order to the first through sixth toggle. Any other index, negative
     * ones included, closes the screen.
     */
    @Override
    public final void onClick(View view) {
        int index = this.index;
        BlackHoleSettingActivity activity = this.activity;
        switch (index) {
            case 0: {
                BlockManager companion = BlackHoleSettingActivity.Companion;
                // Each branch rejects a null activity before it reads the binding.
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                BlackHoleSettingBinding binding = activity.binding;
                // If the binding has not been assigned yet, a click fails with an
                // uninitialized-property error instead of being dropped. The throw after that call
                // is never reached and only ends the branch.
                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // performClick runs the toggle's own click handling, so its checked state and any
                // listener on it react exactly as if the toggle itself was tapped.
                binding.unlockSkipSwitch.performClick();
                return;
            }
            case 1: {
                BlockManager companion = BlackHoleSettingActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                BlackHoleSettingBinding binding = activity.binding;
                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.ringSwitch.performClick();
                return;
            }
            case 2: {
                BlockManager companion = BlackHoleSettingActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                BlackHoleSettingBinding binding = activity.binding;
                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.unlockViewSwitch.performClick();
                return;
            }
            case 3: {
                BlockManager companion = BlackHoleSettingActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                BlackHoleSettingBinding binding = activity.binding;
                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.callsSwitch.performClick();
                return;
            }
            case 4: {
                BlockManager companion = BlackHoleSettingActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                BlackHoleSettingBinding binding = activity.binding;
                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.tipsSwitch.performClick();
                return;
            }
            case 5: {
                BlockManager companion = BlackHoleSettingActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                BlackHoleSettingBinding binding = activity.binding;
                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.vibrateSwitch.performClick();
                return;
            }
            default: {
                BlockManager companion = BlackHoleSettingActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                // Indices above 5 or below 0 close the screen through the normal back handling.
                activity.onBackPressed();
                return;
            }
        }
    }
}
