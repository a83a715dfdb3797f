/*
 * Click listener tied to one SettingActivity: every click passes that activity and a fixed web
 * address to a static helper call, and touches no other state of the activity.
 */
package app.usage.ui;

import android.view.View;

import com.w.appusage.ui.SettingActivity;

import intrinsics.KotlinIntrinsics;
import app.helper.ActivityHelper;
import app.result.SynchronizedLazy;
import app.util.MusicAppsHolder;

public final class ActivityLinkClickListener implements View.OnClickListener {
    /**
     * Captured at construction, so every click works on this same activity instance.
     */
    public final SettingActivity activity;

    public ActivityLinkClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityHelper companion = SettingActivity.Companion;

        SettingActivity settingActivity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(settingActivity, "this$0");




        SynchronizedLazy musicAppsLazy = MusicAppsHolder.musicAppsLazy;
        com.bumptech.glide.d_2.s(settingActivity, "http://act.site.example/");
    }
}
