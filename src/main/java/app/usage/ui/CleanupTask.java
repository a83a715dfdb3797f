/*
 * Runnable that does one of five fixed jobs, picked by the action code given at construction. Code
 * 0 finishes every activity the app client lists and then kills the current process. Code 1 calls
 * updateWidgets on four widget providers. Code 2 refreshes the block list. Code 3 clears a
 * vibration flag, and any other code clears an alarm flag.
 */
package app.usage.ui;

import android.app.Activity;

import com.w.appusage.App;
import com.w.appusage.ui.launcher.MarkChart2Provider;
import com.w.appusage.ui.launcher.MarkChartProvider;
import com.w.appusage.ui.launcher.MarkProvider;
import com.w.appusage.ui.launcher.MarkSimpleProvider;
import com.w.appusage.ui.service.BlackHoleListActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.usage.chart.BlockManager;
import app.usage2.AppUsageUtils;
import app.dialog.AppLimitDialogs;
import app.wallpaper.WallpaperHelper;
import app.util.AppUtils;
import app.widget.SystemDialogReceiver;

public final class CleanupTask implements Runnable {
    public final int action;

    public CleanupTask(int action) {
        this.action = action;
    }

    @Override
    public final void run() {

        switch (this.action) {
            case 0: {
                // The cast means getActivities must hand back an ArrayList or a subclass of it;
                // any other list type throws ClassCastException here.
                Iterator it = ((ArrayList) App.appClient.getActivities()).iterator();
                while (it.hasNext()) {
                    ((Activity) it.next()).finish();
                }
                // This runs after the loop, so finish has been requested on each listed activity
                // before the process is killed. Code placed after this call should not be relied
                // on to run.
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            }
            case 1: {
                AppLimitDialogs receiverHandler = SystemDialogReceiver.receiverHandler;
                App instance = App.instance;
                App app = WallpaperHelper.getAppInstance();
                // All four providers get the same application instance and the same false flag.
                MarkProvider.Companion.updateWidgets(app, false);

                MarkSimpleProvider.Companion.updateWidgets(app, false);

                MarkChartProvider.chartSize.updateWidgets(app, false);

                MarkChart2Provider.chartSize.updateWidgets(app, false);

                break;
            }
            case 2: {
                BlockManager companion = BlackHoleListActivity.Companion;
                App instance = App.instance;

                BlockManager.refresh(WallpaperHelper.getAppInstance(), true);
                break;
            }
            case 3:
                AppUsageUtils.vibrated = false;
                break;
            // Any code outside 0 to 3, including negative ones, lands here.
            default:
                AppUtils.alarmPlaying = false;
                break;
        }

    }
}
