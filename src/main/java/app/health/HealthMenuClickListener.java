/*
 * Routes clicks on the health screen's controls to the activity. Option 0 offers use durations,
 * option 1 offers rest durations, option 2 opens the health dialog and any other value acts as
 * back. The two duration menus pass the chosen index to HealthOptionClickListener with the same
 * option number.
 */
package app.health;

import com.w.appusage.R;

import android.app.AlertDialog;
import android.view.View;

import app.usage.chart.BlockManager;

import com.w.appusage.ui.service.HealthActivity;

public final class HealthMenuClickListener implements View.OnClickListener {
    public final HealthActivity activity;
    public final int option;

    @Override
    public final void onClick(View view) {
        HealthActivity run;
        int i = 0;
        switch (this.option) {
            case 0:
                run = this.activity;
                BlockManager unused3 = HealthActivity.controller;
                HealthActivity healthActivity = run;
                // Indices 0 to 3 must hold digit strings, since HealthOptionClickListener parses
                // them with Integer.parseInt. Index 4 must be the custom entry, which that
                // listener recognizes by position only.
                String[] items = new String[5];
                items[0] = "10";
                items[1] = "20";
                items[2] = "30";
                items[3] = "40";
                items[4] = healthActivity.getString(R.string.health_option_custom);
                // i is still 0 here, so this list's choices go to the use-time branch of
                // HealthOptionClickListener.
                new AlertDialog.Builder(healthActivity).setTitle(R.string.set_duration).setIcon(R.mipmap.icon_options).setItems((CharSequence[]) items, new HealthOptionClickListener(items, healthActivity, i)).show();
                return;
            case 1:
                run = this.activity;
                BlockManager unused2 = HealthActivity.controller;
                HealthActivity healthActivity2 = run;
                // Same layout as the use-time list: four parseable presets, then the custom entry
                // at index 4. Picking 30 here stores 30 as the rest time.
                String[] items2 = new String[5];
                items2[0] = "30";
                items2[1] = "40";
                items2[2] = "50";
                items2[3] = "60";
                items2[4] = healthActivity2.getString(R.string.health_option_custom);
                new AlertDialog.Builder(healthActivity2).setTitle(R.string.health_rest_time).setIcon(R.mipmap.icon_options).setItems((CharSequence[]) items2, new HealthOptionClickListener(items2, healthActivity2, 1)).show();
                return;
            case 2:
                run = this.activity;
                BlockManager unused = HealthActivity.controller;
                HealthActivity healthActivity3 = run;
                healthActivity3.showHealthDialog();
                return;
            default:
                run = this.activity;
                BlockManager unused4 = HealthActivity.controller;
                HealthActivity healthActivity4 = run;
                healthActivity4.onBackPressed();
                return;
        }
    }

    public HealthMenuClickListener(HealthActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }
}
