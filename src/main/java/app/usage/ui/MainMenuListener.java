/*
 * Dispatches a popup click by comparing the item id with each menu id in turn. Each matched entry
 * makes a single call with the held MainActivity as context and reports the click as handled.
 */
package app.usage.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.bumptech.glide.d_2;
import com.w.appusage.R;
import com.w.appusage.ui.CheckAppForceActivity;
import com.w.appusage.ui.MainActivity;
import com.w.appusage.ui.SettingActivity;

/**
 * Items of the main screen's "more" popup (R.menu.menu_main, built by the background
 * ActionClickListener 7): the daily-usage entry (shown while the overlay/live-wallpaper tip is
 * due) opens the force-limit screen where both are set up, the overlay entry opens the system's
 * overlay permission page, the app-info entry this app's system settings page, the health and
 * skipped-apps entries their screens, and the settings
 * entry the settings screen (request 1: its result 999 reloads the day, 998 recreates the screen).
 */
public final class MainMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MainActivity activity;

    public MainMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_daily_usage) {
            CheckAppForceActivity.Companion.start(activity);
        } else if (id == R.id.menu_overlay) {
            d_2.p(activity);
        } else if (id == R.id.menu_app_detail) {
            d_2.E(activity);
        } else if (id == R.id.menu_health) {
            // The health and skipped-apps screens are started with a bare intent and no extras, so
            // nothing comes back to the main screen from them.
            activity.startActivity(new android.content.Intent(activity, com.w.appusage.ui.service.HealthActivity.class));
        } else if (id == R.id.menu_ex_app_list) {
            activity.startActivity(new android.content.Intent(activity, com.w.appusage.ui.ExAppListActivity.class));
        } else if (id == R.id.menu_setting) {
            // Only this entry is started for a result, which MainActivity receives under request
            // code 1.
            activity.startActivityForResult(new android.content.Intent(activity, SettingActivity.class), 1);
        } else {
            // An id outside these entries returns false, which marks the click as not handled
            // here.
            return false;
        }
        return true;
    }
}
