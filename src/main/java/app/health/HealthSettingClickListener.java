/*
 * Routes clicks on the health-settings screen to one action, chosen by an integer fixed at
 * construction, so one class can serve many rows with one instance per row. Ids 0 and 6 open other
 * screens. Ids 1 and 8 show a picker or a dialog that edits stored preferences. The other ids from
 * 2 to 12 forward the click to a switch in the activity's binding, and any other id acts as a back
 * press.
 */
package app.health;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.w.appusage.R;
import com.w.appusage.ui.SettingMainPicActivity;
import com.w.appusage.ui.SkipHealthAppListActivity;
import com.w.appusage.ui.service.HealthSettingActivity;

import app.usage.chart.BlockManager;
import app.background.ActionClickListener;
import app.util.GenericDispatcher;
import app.compat.ResourceHolder;
import databinding.ActivityHealthBinding;

public final class HealthSettingClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; 0 to 12 have their own actions and every other value,
     * negatives included, falls to the back-press default.
     */
    public final int clickId;

    public final HealthSettingActivity activity;

    public HealthSettingClickListener(HealthSettingActivity healthSettingActivity, int i6) {
        this.clickId = i6;
        this.activity = healthSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kk = this.clickId;
        HealthSettingActivity healthSettingActivity = this.activity;
        switch (kk) {
            case 0: {
                BlockManager companion = HealthSettingActivity.Companion;
                Intent intent = new Intent(healthSettingActivity, SettingMainPicActivity.class);
                // The only extra put on the intent is "type" with value 1, for the
                // picture-settings screen to read.
                intent.putExtra("type", 1);
                healthSettingActivity.startActivity(intent);
                return;
            }
            case 1: {
                BlockManager companion2 = HealthSettingActivity.Companion;
                // Seeds the picker with the stored "skip_limitation_times", or 3 when none is
                // saved, and hands the choice to an ActionClickListener with id 7 bound to this
                // activity.
                GenericDispatcher.showHourPicker(healthSettingActivity, ResourceHolder.getInstance().getPrefInt("skip_limitation_times", 3), new ActionClickListener(7, healthSettingActivity));
                return;
            }
            case 2: {
                BlockManager companion3 = HealthSettingActivity.Companion;
                ActivityHealthBinding binding = healthSettingActivity.binding;
                // Forwards the row click to the switch itself, so the switch's own click handling
                // runs as if it had been tapped; the same holds for each switch case below.
                binding.finishVibrationSwitch.performClick();
                return;
            }
            case 3: {
                BlockManager companion4 = HealthSettingActivity.Companion;
                ActivityHealthBinding binding2 = healthSettingActivity.binding;
                binding2.healthToHomeSwitch.performClick();
                return;
            }
            case 4: {
                BlockManager companion5 = HealthSettingActivity.Companion;
                ActivityHealthBinding binding3 = healthSettingActivity.binding;
                binding3.oneMinTipsSwitch.performClick();
                return;
            }
            case 5: {
                BlockManager companion6 = HealthSettingActivity.Companion;
                ActivityHealthBinding binding4 = healthSettingActivity.binding;
                binding4.finishRingSwitch.performClick();
                return;
            }
            case 6: {
                BlockManager companion7 = HealthSettingActivity.Companion;
                SkipHealthAppListActivity.Companion.open(healthSettingActivity);
                return;
            }
            case 7: {
                BlockManager companion8 = HealthSettingActivity.Companion;
                ActivityHealthBinding binding5 = healthSettingActivity.binding;
                binding5.blockToHealthSwitch.performClick();
                return;
            }
            case 8: {
                BlockManager companion9 = HealthSettingActivity.Companion;
                // Prefills the saved "health_tips_ui_msg" or, when none is saved, the default tip
                // string, which is also the hint so a cleared field still shows it.
                TextView editText = new EditText(healthSettingActivity);
                editText.setText(ResourceHolder.getInstance().getPrefStringOr("health_tips_ui_msg", healthSettingActivity.getString(R.string.health_tips_ui_msg_def)));
                editText.setHint(healthSettingActivity.getString(R.string.health_tips_ui_msg_def));
                // 17 is Gravity.CENTER, centering the text both ways.
                editText.setGravity(17);
                // OK passes the EditText itself to an ActionClickListener with id 8; Cancel has no
                // listener, so it only closes the dialog.
                new AlertDialog.Builder(healthSettingActivity).setTitle(healthSettingActivity.getString(R.string.update_content)).setView(editText).setPositiveButton(R.string.ok, new ActionClickListener(8, editText)).setNegativeButton(R.string.cancel, null).show();
                return;
            }
            case 9: {
                BlockManager companion10 = HealthSettingActivity.Companion;
                ActivityHealthBinding binding6 = healthSettingActivity.binding;
                binding6.skipHealthSwitch.performClick();
                return;
            }
            case 10: {
                BlockManager companion11 = HealthSettingActivity.Companion;
                ActivityHealthBinding binding7 = healthSettingActivity.binding;
                binding7.pauseHealthSwitch.performClick();
                return;
            }
            case 11: {
                BlockManager companion12 = HealthSettingActivity.Companion;
                ActivityHealthBinding binding8 = healthSettingActivity.binding;
                binding8.headsUpSkipDelaySwitch.performClick();
                return;
            }
            case 12: {
                BlockManager companion13 = HealthSettingActivity.Companion;
                ActivityHealthBinding binding9 = healthSettingActivity.binding;
                binding9.pauseMediaSwitch.performClick();
                return;
            }
            default: {
                BlockManager companion14 = HealthSettingActivity.Companion;
                // Reached for every id outside 0 to 12, closing the screen through the activity's
                // normal back handling.
                healthSettingActivity.onBackPressed();
                return;
            }
        }
    }
}
