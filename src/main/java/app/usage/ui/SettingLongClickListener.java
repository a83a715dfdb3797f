package app.usage.ui;

import android.view.View;

import com.w.appusage.ui.SettingActivity;

import app.usage2.UserLiveData;
import app.usage2.UserSession;
import app.helper.ActivityHelper;

/**
 * Action 0 signs the user out (through AppStore: UserLiveData's own setters take no null). Every
 * other action does nothing but still consumes the event.
 */
public final class SettingLongClickListener implements View.OnLongClickListener {

    public final int action;

    public SettingLongClickListener(int action) {
        this.action = action;
    }

    @Override
    public final boolean onLongClick(View view) {
        int currentAction = this.action;

        switch (currentAction) {
            case 0: {
                ActivityHelper companion = SettingActivity.Companion;

                UserLiveData userLiveData = UserSession.userLiveData;
                app.usage2.AppStoreHolder.appStore.updateUser(null);
                break;
            }
            default: {
                ActivityHelper companion = SettingActivity.Companion;
                break;
            }
        }
        // Returning true in every case marks the long press as consumed, so no normal click
        // follows it.
        return true;
    }
}
