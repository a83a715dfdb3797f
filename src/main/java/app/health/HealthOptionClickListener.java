/*
 * Applies the item picked from one of HealthMenuClickListener's duration lists. Option 0 sets the
 * activity's use time; any other option saves health_rest_time and refreshes the time labels.
 * Index 4 opens a numeric input dialog, or showVipDialog when the access check fails. That
 * dialog's OK button is an EditTextConfirmListener that finishes the same work.
 */
package app.health;

import com.w.appusage.R;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.widget.EditText;

import app.compat.ResourceHolder;
import app.usage.chart.BlockManager;
import app.usage.ui.BaseAppActivity;
import app.usage2.ConstantKeys;

import com.w.appusage.App;
import com.w.appusage.ui.service.HealthActivity;

public final class HealthOptionClickListener implements DialogInterface.OnClickListener {

    public final String[] items;
    public final HealthActivity activity;
    public final int option;

    public HealthOptionClickListener(String[] strArr, HealthActivity healthActivity, int i) {
        this.option = i;
        this.items = strArr;
        this.activity = healthActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String[] strArr = this.items;
        HealthActivity healthActivity = this.activity;
        switch (this.option) {
            case 0:
                BlockManager unused = HealthActivity.controller;
                // Only index 4 is special. Any other index is parsed from items, so item 2 of the
                // use list gives setUseTime(30).
                if (i == 4) {
                    // The input dialog is offered when App.isBeforeDeadline is set or getThemeType
                    // returns 9 or 1. Otherwise showVipDialog appears instead.
                    if (App.isBeforeDeadline || 9 == BaseAppActivity.getThemeType() || 1 == BaseAppActivity.getThemeType()) {
                        EditText editText = new EditText(healthActivity);
                        editText.setGravity(17);
                        editText.setInputType(2);
                        // A length limit of 5 caps typed input at 99999, so the later parseInt
                        // cannot overflow. Empty input still fails to parse and is caught there.
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                        // The (activity, editText) argument order creates the use-time
                        // EditTextConfirmListener. The null negative listener only dismisses the
                        // dialog.
                        new AlertDialog.Builder(healthActivity).setTitle(R.string.set_duration).setView(editText).setPositiveButton(R.string.ok, new EditTextConfirmListener(healthActivity, editText)).setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) null).show();
                    } else {
                        String unused2 = ConstantKeys.key;
                        BlockManager.showVipDialog(healthActivity);
                    }
                } else {
                    healthActivity.setUseTime(Integer.parseInt(strArr[i]));
                }
                return;
            default:
                BlockManager unused3 = HealthActivity.controller;
                if (i == 4) {
                    if (App.isBeforeDeadline || 9 == BaseAppActivity.getThemeType() || 1 == BaseAppActivity.getThemeType()) {
                        EditText editText2 = new EditText(healthActivity);
                        editText2.setGravity(17);
                        editText2.setInputType(2);
                        editText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                        // Here the (editText, activity) order selects the rest-time listener.
                        new AlertDialog.Builder(healthActivity).setTitle(R.string.health_rest_time).setView(editText2).setPositiveButton(R.string.ok, new EditTextConfirmListener(editText2, healthActivity)).setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) null).show();
                        return;
                    }
                    String unused4 = ConstantKeys.key;
                    BlockManager.showVipDialog(healthActivity);
                    return;
                }
                // A preset rest value is stored directly, for example item 0 of the rest list
                // saves 30, and updateTimeTexts shows it.
                ResourceHolder.getInstance().putPrefInt(Integer.parseInt(strArr[i]), "health_rest_time");
                healthActivity.updateTimeTexts();
                return;
        }
    }
}
