/*
 * Dialog click listener whose mode picks the response to the usage-permission dialog; the button
 * index passed in is not read. Mode 0 opens the system usage-access settings. Mode 1 records a
 * fixed value in ResourceHolder and swaps the date switcher for the no-permission text. Any other
 * mode passes the activity and the string "com.w.appusage" to d_2.o.
 */
package app.usage.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.w.appusage.R;
import com.w.appusage.ui.MainActivity;

import app.compat.CompatHelper;
import app.compat.ResourceHolder;
import databinding.ActivityMainBinding;
import intrinsics.KotlinIntrinsics;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    public PermissionDialogClickListener(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = this.activity;
                int i2 = MainActivity.dayIndex;
                KotlinIntrinsics.checkNotNullParameter(mainActivity, "this$0");
                // When no activity handles this settings action, startActivity throws, and the
                // user gets the not_support toast instead.
                try {
                    mainActivity.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    CompatHelper.showShortToast(mainActivity.getString(R.string.not_support));
                    return;
                }
            case 1:
                MainActivity mainActivity2 = this.activity;
                int i4 = MainActivity.dayIndex;
                KotlinIntrinsics.checkNotNullParameter(mainActivity2, "this$0");
                // The value is stored before the views change, so it is saved even if the binding
                // check below throws.
                ResourceHolder.getInstance().putString("usage_permission_quest_version", "181");
                ActivityMainBinding activityMainBinding = mainActivity2.binding;
                if (activityMainBinding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view = activityMainBinding.dateSwitcher;
                if (view != null) {
                    // Each view is null-checked and skipped when absent.
                    view.setVisibility(View.GONE);
                }
                ActivityMainBinding activityMainBinding2 = mainActivity2.binding;
                if (activityMainBinding2 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Shown after the date switcher is hidden, so the no-permission text takes its
                // place on screen.
                View view2 = activityMainBinding2.noPermissionTv;
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                MainActivity mainActivity3 = this.activity;
                int i3 = MainActivity.dayIndex;
                KotlinIntrinsics.checkNotNullParameter(mainActivity3, "this$0");
                com.bumptech.glide.d_2.o(mainActivity3, "com.w.appusage");
                return;
        }
    }
}
