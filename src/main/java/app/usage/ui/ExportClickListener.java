/*
 * Handles taps on the export screen: actionId 0 to 4 are export buttons, and any other id acts as
 * back. Each export button first checks the gate, then either shows a confirmation with the
 * export_vip_tip text or opens the format dialog. In both cases the follow-up work goes to
 * ExportStepTask objects built on the same activity, with ids derived from the button. Button n
 * uses ids 6n and 6n+1 for the two format choices and 6n+5 for the confirmation, so button 2 gets
 * 12, 13 and 17.
 */
package app.usage.ui;

import com.w.appusage.R;

import android.view.View;

import com.w.appusage.App;
import com.w.appusage.ui.ExportActivity;

import app.helper.ActivityHelper;
import intrinsics.KotlinIntrinsics;
import app.usage.chart.BlockManager;
import app.usage2.ConstantKeys;

public final class  ExportClickListener implements View.OnClickListener{
    public final int actionId;
    public final ExportActivity activity;


    /**
     * actionId selects the branch in onClick; activity is the owner that both the dialogs and the
     * step tasks are built on.
     */
    public ExportClickListener(ExportActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ExportActivity owner = activity;
        ActivityHelper helper;
        // Each case reads the theme type and the deadline flag at tap time, so a change to them
        // takes effect on the next tap without rebuilding the listener.
        switch (actionId){
            case 0:
                {
                    helper = ExportActivity.DEFAULTS;
                    KotlinIntrinsics.checkNotNullParameter(owner, "this$0");
                    // The gate passes when the theme type is 9 or 1, or when App.isBeforeDeadline
                    // is true; the confirm is shown instead of the format dialog only when all
                    // three fail.
                    if (9 != BaseAppActivity.getThemeType() && 1 != BaseAppActivity.getThemeType() && !App.isBeforeDeadline) {
                        String key = ConstantKeys.key;
                        String message = owner.getString(R.string.export_vip_tip);
                        KotlinIntrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        // Returning here means this tap opens no format dialog; what happens after
                        // confirming is left to task 5.
                        BlockManager.showConfirm(owner, message, new ExportStepTask(owner, 5));
                        return;
                    }

                    // Two separate task objects are passed, one per format option, with ids 0 and
                    // 1 for this button.
                    owner.showFormatDialog(new ExportStepTask(owner, 0), new ExportStepTask(owner, 1));
                    return;
                }
            case 1:
                {
                    helper = ExportActivity.DEFAULTS;
                    KotlinIntrinsics.checkNotNullParameter(owner, "this$0");
                    if (9 != BaseAppActivity.getThemeType() && 1 != BaseAppActivity.getThemeType() && !App.isBeforeDeadline) {
                        String key = ConstantKeys.key;
                        String message = owner.getString(R.string.export_vip_tip);
                        KotlinIntrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        // Confirmation ids follow the 6n+5 rule: 11, 17, 23 and 29 for buttons 1
                        // to 4.
                        BlockManager.showConfirm(owner, message, new ExportStepTask(owner, 11));
                        return;
                    }

                    owner.showFormatDialog(new ExportStepTask(owner, 6), new ExportStepTask(owner, 7));
                    return;
                }
            case 2:
                {
                    helper = ExportActivity.DEFAULTS;
                    KotlinIntrinsics.checkNotNullParameter(owner, "this$0");
                    if (9 != BaseAppActivity.getThemeType() && 1 != BaseAppActivity.getThemeType() && !App.isBeforeDeadline) {
                        String key = ConstantKeys.key;
                        String message = owner.getString(R.string.export_vip_tip);
                        KotlinIntrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        BlockManager.showConfirm(owner, message, new ExportStepTask(owner, 17));
                        return;
                    }

                    owner.showFormatDialog(new ExportStepTask(owner, 12), new ExportStepTask(owner, 13));
                    return;
                }
            case 3:
                {
                    helper = ExportActivity.DEFAULTS;
                    KotlinIntrinsics.checkNotNullParameter(owner, "this$0");
                    if (9 != BaseAppActivity.getThemeType() && 1 != BaseAppActivity.getThemeType() && !App.isBeforeDeadline) {
                        String key = ConstantKeys.key;
                        String message = owner.getString(R.string.export_vip_tip);
                        KotlinIntrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        BlockManager.showConfirm(owner, message, new ExportStepTask(owner, 23));
                        return;
                    }

                    owner.showFormatDialog(new ExportStepTask(owner, 18), new ExportStepTask(owner, 19));
                    return;
                }
            case 4:
                {
                    helper = ExportActivity.DEFAULTS;
                    KotlinIntrinsics.checkNotNullParameter(owner, "this$0");
                    if (9 != BaseAppActivity.getThemeType() && 1 != BaseAppActivity.getThemeType() && !App.isBeforeDeadline) {
                        String key = ConstantKeys.key;
                        String message = owner.getString(R.string.export_vip_tip);
                        KotlinIntrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        BlockManager.showConfirm(owner, message, new ExportStepTask(owner, 29));
                        return;
                    }

                    owner.showFormatDialog(new ExportStepTask(owner, 24), new ExportStepTask(owner, 25));
                    return;
                }
            // Any id outside 0 to 4 ends up here and behaves like the back button through
            // onBackPressed.
            default:
                helper = ExportActivity.DEFAULTS;
                KotlinIntrinsics.checkNotNullParameter(owner, "this$0");
                owner.onBackPressed();
                return;
        }
    }
}
