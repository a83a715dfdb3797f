/*
 * Handles the OK button of the number-entry dialogs that HealthOptionClickListener builds. It
 * reads the typed text as an int and applies it either as the use time or as the stored rest time.
 * Which of the two happens is set at construction by the order of the constructor arguments.
 */
package app.health;

import android.content.DialogInterface;
import android.widget.EditText;

import app.compat.ResourceHolder;
import app.usage.chart.BlockManager;

import com.w.appusage.ui.service.HealthActivity;

public final class EditTextConfirmListener implements DialogInterface.OnClickListener {

    public final EditText editText;
    public final HealthActivity activity;
    public final int option;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Option 0 passes the number to setUseTime. The default branch stores it under
        // health_rest_time, then refreshes the activity's time labels. Empty or non-numeric text
        // throws NumberFormatException, which is printed, and nothing changes.
        switch (this.option) {
            case 0:
                BlockManager unused = HealthActivity.controller;
                HealthActivity healthActivity = this.activity;
                EditText editText = this.editText;
                try {
                    healthActivity.setUseTime(Integer.parseInt(editText.getText().toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                BlockManager unused2 = HealthActivity.controller;
                EditText editText2 = this.editText;
                HealthActivity healthActivity2 = this.activity;
                try {
                    ResourceHolder.getInstance().putPrefInt(Integer.parseInt(editText2.getText().toString()), "health_rest_time");
                    healthActivity2.updateTimeTexts();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }

    /**
     * EditText first gives option 1 (rest time); HealthActivity first, below, gives option 0 (use
     * time).
     */
    public EditTextConfirmListener(EditText editText, HealthActivity healthActivity) {
        this.option = 1;
        this.editText = editText;
        this.activity = healthActivity;
    }

    public EditTextConfirmListener(HealthActivity healthActivity, EditText editText) {
        this.option = 0;
        this.activity = healthActivity;
        this.editText = editText;
    }
}
