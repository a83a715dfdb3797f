/*
 * One click listener whose mode picks an action on the main screen. Mode 0 checks whether any
 * installed app handles a custom URI scheme and either shows a tip toast or passes a fixed address
 * to d_2.s. Mode 1 starts WeeklyNewspaperActivity through DEFAULT_RANGE, and mode 2 shows the
 * permission dialog. Any other mode expands the photo list by hiding its footer controls and
 * notifying the newly shown rows.
 */
package app.usage.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.w.appusage.R;
import com.w.appusage.ui.MainActivity;
import com.w.appusage.ui.WeeklyNewspaperActivity;

import app.ui.list.PhotoAdapter;
import app.compat.CompatHelper;
import databinding.ActivityMainBinding;
import intrinsics.KotlinIntrinsics;

public final class MainActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    public MainActivityClickListener(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        boolean canOpenAlipay;
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = this.activity;
                int i = MainActivity.dayIndex;
                KotlinIntrinsics.checkNotNullParameter(mainActivity, "this$0");
                try {
                    // resolveActivity returns null when no installed activity accepts the intent.
                    // Any exception while building or resolving the intent is printed and counted
                    // as not handled.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("alipays://platformapi/startApp"));
                    if (intent.resolveActivity(mainActivity.getPackageManager()) != null) {
                        canOpenAlipay = true;
                    } else {
                        canOpenAlipay = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    canOpenAlipay = false;
                }
                // When the scheme is handled, only a toast is shown and nothing is launched from
                // here.
                if (canOpenAlipay) {
                    CompatHelper.showShortResToast(R.string.alimm_tips);
                    return;
                }
                com.bumptech.glide.d_2.s(mainActivity, "http://promo.example/");
                return;
            case 1:
                MainActivity mainActivity2 = this.activity;
                int i4 = MainActivity.dayIndex;
                KotlinIntrinsics.checkNotNullParameter(mainActivity2, "this$0");
                WeeklyNewspaperActivity.DEFAULT_RANGE.start(mainActivity2);
                return;
            case 2:
                MainActivity mainActivity3 = this.activity;
                int i3 = MainActivity.dayIndex;
                KotlinIntrinsics.checkNotNullParameter(mainActivity3, "this$0");
                mainActivity3.showPermissionDialog();
                return;
            default:
                MainActivity mainActivity4 = this.activity;
                int i6 = MainActivity.dayIndex;
                KotlinIntrinsics.checkNotNullParameter(mainActivity4, "this$0");
                ActivityMainBinding activityMainBinding = mainActivity4.binding;
                if (activityMainBinding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The button and its mask are hidden together, and both binding
                // reads throw if the binding is unset.
                activityMainBinding.actionTv.setVisibility(View.GONE);
                ActivityMainBinding activityMainBinding2 = mainActivity4.binding;
                if (activityMainBinding2 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityMainBinding2.footerLl.setVisibility(View.GONE);
                // The adapter field may be null; the rows are then not notified, but the views
                // above are already hidden.
                PhotoAdapter photoAdapter = mainActivity4.adapter;
                if (photoAdapter != null) {
                    photoAdapter.truncated = false;
                }
                if (photoAdapter != null) {
                    // Row 6 is rebound (its divider shows again) and the rows after it are
                    // announced as inserted.
                    photoAdapter.notifyItemRangeChanged(6, 1, null);
                    // The inserted count comes from getItemCount after truncated was cleared; for
                    // example, 12 items gives 5 rows inserted at positions 7 to 11.
                    photoAdapter.notifyItemRangeInserted(7, photoAdapter.getItemCount() - 7);
                    return;
                }
                return;
        }
    }
}
