/*
 * Broadcast receiver that reacts to system-dialog dismissals and other actions. For
 * CLOSE_SYSTEM_DIALOGS with reason "homekey", it debounces homeKeyTask on the main handler: any
 * pending run is removed and a new one is posted 1.5 s later, so a quick run of presses yields one
 * execution. Every other action, and a null intent, calls setEnabled(context, false) on the
 * helpers of the five launcher widget providers. The static handler and task are created once,
 * when the class loads.
 */
package app.widget;

import app.dialog.AppLimitDialogs;

import app.usage.ui.CleanupTask;

import app.usage2.AppUsageUtils;

import app.util.AppUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.w.appusage.ui.launcher.MarkChart2Provider;
import com.w.appusage.ui.launcher.MarkChartProvider;
import com.w.appusage.ui.launcher.MarkPoetryProvider;
import com.w.appusage.ui.launcher.MarkProvider;
import com.w.appusage.ui.launcher.MarkSimpleProvider;

import intrinsics.KotlinIntrinsics;

public final class SystemDialogReceiver extends BroadcastReceiver {
    public static boolean pendingHomeKey;

    /** Set once AppLimitDialogs.initUserPresentReceiver has registered this receiver for USER_PRESENT. */
    public static boolean initialized;

    public static final AppLimitDialogs receiverHandler;

    public static final CleanupTask homeKeyTask;

    static {
        receiverHandler = new AppLimitDialogs();
        homeKeyTask = new CleanupTask(1);
    }

    public void onReceive(Context context, Intent intent) {
        String action = null;
        if (intent != null) {
            action = intent.getAction();
        }
        AppUsageUtils.logDebug(this, String.valueOf(action));
        // The comparison is null-safe, so a null intent or action takes the else branch.
        if (KotlinIntrinsics.areEqual(action, "android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
            // The intent is non-null here, because a matching action came from it.
            String reason = intent.getStringExtra("reason");
            AppUsageUtils.logDebug(this, "BootReceiver " + reason);
            if (TextUtils.equals(reason, "homekey")) {
                AppUtils.getMainHandler().removeCallbacks(homeKeyTask);
                AppUtils.getMainHandler().postDelayed(homeKeyTask, 1500);
            }
        } else {
            // The four calls are skipped when the context is null; the poetry helper call below
            // runs either way.
            if (context != null) {
                MarkProvider.widgetKey.setEnabled(context, false);
                MarkSimpleProvider.widgetKey.setEnabled(context, false);
                MarkChartProvider.chartSize.setEnabled(context, false);
                MarkChart2Provider.chartSize.setEnabled(context, false);
            }
            MarkPoetryProvider.widgetKey.setEnabled(context, false);
        }
    }
}
