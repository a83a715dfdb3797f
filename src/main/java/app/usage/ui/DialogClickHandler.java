/*
 * Dialog button listener whose behaviour is chosen by buttonId. Only id 10 acts on the dialog, by
 * dismissing it. Every other id either reads a static field or does nothing, and then returns.
 */
package app.usage.ui;

import android.content.DialogInterface;

import com.w.appusage.ui.CheckAppForceActivity;
import com.w.appusage.ui.MainActivity;
import com.w.appusage.ui.SettingMainPicActivity;
import com.w.appusage.ui.main.WeekDetailAppTimesActivity;
import com.w.appusage.ui.service.HealthActivity;

import java.util.ArrayList;

import app.helper.ActivityHelper;
import app.usage.chart.BlockManager;
import app.usage2.LoginPromptSheet;

public final class DialogClickHandler implements DialogInterface.OnClickListener{
    public final int buttonId;
    public DialogClickHandler(int buttonId){
        this.buttonId=buttonId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int value;
        switch (buttonId){
            // Cases 0 and 1 have no break, so they fall through to the return shared with ids 2 to
            // 4.
            case 0:
                {
                    ActivityHelper helper = CheckAppForceActivity.Companion;
                }
            case 1:{
                ActivityHelper helper = CheckAppForceActivity.Companion;

            }
            case 2,3,4:
                return;
            case 5: value = MainActivity.dayIndex;
                break;
            case 6:
                break;
            case 7:ArrayList iconIds = SettingMainPicActivity.iconResIds;
                return;
            case 8:value = WeekDetailAppTimesActivity.dayOffset;
                return;
            case 9:BlockManager controller = HealthActivity.controller;
                return;
            // The which argument is ignored here as in every other branch; only the button id
            // matters.
            case 10: dialog.dismiss();
                return;
            // The default branch also falls through into the return of ids 11 to 13, so it ends
            // exactly like them.
            default:value = LoginPromptSheet.defaultFlag;
            case 11,12,13:
                return;
        }

    }
}
