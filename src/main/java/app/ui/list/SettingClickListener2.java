/*
 * Serves two click cases chosen by constructor: for a TimeRangeAdapter row it tags the view with
 * the row's value and forwards the click to the adapter's shared listener; for
 * SettingMainPicActivity it saves two preference ints, shows a confirmation and closes the screen.
 */
package app.ui.list;

import android.view.View;

import com.w.appusage.R;
import com.w.appusage.ui.SettingMainPicActivity;

import app.compat.CompatHelper;
import app.compat.ResourceHolder;
import intrinsics.KotlinIntrinsics;

public final class SettingClickListener2 implements View.OnClickListener {
    public final int mode;

    public final Object target;

    public final int value;

    public SettingClickListener2(SettingMainPicActivity settingMainPicActivity, int value) {
        this.mode = 1;
        this.target = settingMainPicActivity;
        this.value = value;
    }

    public SettingClickListener2(int value, TimeRangeAdapter timeRangeAdapter) {
        this.mode = 0;
        this.value = value;
        this.target = timeRangeAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        int value = this.value;
        Object target = this.target;
        switch (mode) {
            case 0:
                TimeRangeAdapter timeRangeAdapter = (TimeRangeAdapter) target;
                KotlinIntrinsics.checkNotNullParameter(timeRangeAdapter, "this$0");
                // The tag is set before forwarding because the shared listener receives only the
                // view and must read the value from it.
                view.setTag(Integer.valueOf(value));
                ((View.OnClickListener) timeRangeAdapter.listener).onClick(view);
                return;
            default:
                SettingMainPicActivity settingMainPicActivity = (SettingMainPicActivity) target;
                KotlinIntrinsics.checkNotNullParameter(settingMainPicActivity, "this$0");
                // putPrefInt takes the value first and the key second: 3 goes under settingKey and
                // the chosen value under defaultValueKey, both before finish.
                ResourceHolder.getInstance().putPrefInt(3, settingMainPicActivity.settingKey);
                ResourceHolder.getInstance().putPrefInt(value, settingMainPicActivity.defaultValueKey);
                CompatHelper.showShortResToast(R.string.hint_option_parent_lock_set);
                settingMainPicActivity.finish();
                return;
        }
    }
}
