/*
 * Dialog button handler: mode 0 opens login for the activity; mode 1 and every other mode open the
 * system settings page for this app's fixed package name.
 */
package app.usage2;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;
import app.usage.chart.BlockManager;
import app.util.AppUtils;
import intrinsics.KotlinIntrinsics;

public final class SettingsClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final AppCompatActivity activity;

    public SettingsClickListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        AppCompatActivity activity = this.activity;
        switch (mode) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter(activity, "$activity");
                BlockManager.launchLogin(activity);
                break;
            case 1:
                KotlinIntrinsics.checkNotNullParameter(activity, "$activity");
                // The package name is a literal, so settings open for that package regardless of
                // the running context.
                String packageName = "com.w.appusage";
                AppUtils.openAppSettings(activity, packageName);
                break;
            // Any mode other than 0 and 1 lands here and behaves exactly like mode 1.
            default:
                KotlinIntrinsics.checkNotNullParameter(activity, "$activity");
                String appPackage = "com.w.appusage";
                AppUtils.openAppSettings(activity, appPackage);
        }
    }
}
