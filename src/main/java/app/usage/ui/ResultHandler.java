/*
 * Serves as a one-argument Kotlin function whose behaviour is picked by switchingField: 1 and 2
 * take a list of usage records and refresh a home screen widget, while 0 and every other value
 * take a server reply. The three captured objects target, arg and context are cast differently in
 * each branch, so the constructor's int must match what was captured. invoke routes its argument
 * to updateWidgets or handleReply and always returns the Unit value.
 */
package app.usage.ui;

import com.w.appusage.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import M3.DialogBinding;
import app.compat.CompatHelper;
import app.config.ConfigStore;
import S4.LambdaBase;
import kotlin.jvm.internal.Ref;
import text.StringFormatter;
import app.result.UnitValue;
import intrinsics.KotlinIntrinsics;
import app.traffic.AppUsageRecord2;
import app.traffic.DailyUseTimeData;
import app.traffic.UsageTracker;
import util.DebugLog;
import app.usage2.DurationFormatter;
import app.usage2.UserSession;
import app.wallpaper.WallpaperHelper;
import app.widget.AppWidgetItem;

import com.tencent.bugly.crashreport.CrashReport;
import com.w.appusage.App;
import com.w.appusage.entity.LoginUser;
import com.w.appusage.entity.Rep;
import com.w.appusage.entity.User;
import com.w.appusage.ui.ExportActivity;
import com.w.appusage.ui.launcher.MarkProvider;
import com.w.appusage.ui.launcher.MarkSimpleProvider;
import com.w.appusage.view.LoadingBtn;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class ResultHandler extends LambdaBase implements Function1 {
    public final int switchingField;
    /**
     * Meaning depends on the branch. For 0, target is the string saved under key "a", arg is the
     * ExportActivity and context is its dialog. For the other reply branch they are a LongRef, a
     * DialogBinding and an Activity. For the widget branches they are the provider, a UsageTracker
     * and a Context.
     */
    public final Object target;
    public final Object arg;
    public final Object context;

    public ResultHandler(Object target, Object arg, Object context, int i) {
        this.switchingField = i;
        this.target = target;
        this.arg = arg;
        this.context = context;
    }

    /**
     * In both branches any exception, including a ClassCastException from a wrongly captured
     * object, is printed and swallowed, so the caller never sees a failure.
     */
    public final void handleReply(Rep rep) {
        int kind = this.switchingField;
        Object context = this.context;
        Object arg = this.arg;
        Object target = this.target;
        switch (kind) {
            case 0:
                try {
                    // On success the target string is saved first. The user's last refresh time is
                    // then stamped on the same object that is published to userLiveData, so
                    // observers see the new stamp, and verifyCode runs last with the activity and
                    // dialog.
                    if (rep.isSuccessful()) {
                        ConfigStore.save((String) target, "a");
                        LoginUser loginUser = (LoginUser) rep.getData();
                        User user = null;
                        if (loginUser != null) {
                            user = loginUser.getUser();
                        }
                        if (user != null) {
                            user.setLastRefreshTime(System.currentTimeMillis());
                        }
                        UserSession.userLiveData.update((LoginUser) rep.getData());
                        ExportActivity.verifyCode((ExportActivity) arg, (AlertDialog) context);
                    } else {
                        // On failure the dialog, if there is one, is shown again so the code can
                        // be entered again.
                        CompatHelper.showShortToast("实验激活码失败，请重试");
                        AlertDialog alertDialog = (AlertDialog) context;
                        if (alertDialog != null) {
                            alertDialog.show();
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // The LongRef gets the reply time, and the button stops loading before the outcome
                // toast, whether or not the submission succeeded.
                try {
                    ((Ref.LongRef)target).element = System.currentTimeMillis();
                    ((LoadingBtn)((DialogBinding)arg).button).stopLoading();
                    if (rep.isSuccessful()) {
                        CompatHelper.showShortResToast(R.string.submit_success);
                    } else {
                        // A failed submission adds the server's message after the localized
                        // failure text, separated by one space.
                        CompatHelper.showShortToast(((Activity)context).getString(R.string.submit_failed) + " " + rep.getMsg());
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
    }

    /**
     * A null or empty list only logs and leaves the widget untouched. Any exception is printed and
     * also reported to the crash service with the text prefix shown.
     */
    public final void updateWidgets(ArrayList arrayList) {
        long noFix = 0;
        int kind = this.switchingField;
        int launchCount = 0;
        Object arg = this.arg;
        double total = 0.0;
        Object target = this.target;
        Object context = this.context;
        switch (kind) {
            case 1:
                try {
                    if (arrayList == null || arrayList.size() == 0) {
                        DebugLog.logDebug((MarkProvider) target, "缓存界面不用刷新2");
                    } else {
                        Iterator timeIterator = arrayList.iterator();
                        while (timeIterator.hasNext()) {
                            // Durations are summed as a double, truncated to long and reduced by
                            // the snapshot's fixTime, or by 0 when there is no snapshot. For
                            // example, durations 60000 and 30000 with fixTime 10000 give usedTime
                            // 80000, and 80 goes to the formatter after the division by 1000.
                            total += (double) ((AppUsageRecord2) timeIterator.next()).duration;
                        }
                        DailyUseTimeData dailyUseTimeData = ((UsageTracker) arg).snapshot;
                        long usedTime = (long) total - (dailyUseTimeData != null ? dailyUseTimeData.fixTime : noFix);
                        App app = App.instance;
                        // The shared AppWidgetItem is filled before applyContent is called, and
                        // getClass() throws if the item is null.
                        AppWidgetItem appInstance = (AppWidgetItem) WallpaperHelper.getAppInstance().widgetItem.get();
                        String timeText = DurationFormatter.format((Context) context, usedTime / 1000);
                        appInstance.getClass();
                        KotlinIntrinsics.checkParameterNotNull(timeText, "<set-?>");
                        appInstance.allTimeWidget = timeText;
                        Iterator countIterator = arrayList.iterator();
                        while (countIterator.hasNext()) {
                            // The launch count is the sum of each record's count, and the app
                            // count is the number of records, so three records with counts 2, 4
                            // and 1 give 7 and 3.
                            launchCount += ((AppUsageRecord2) countIterator.next()).count;
                        }
                        appInstance.launcherCountWidget = String.valueOf(launchCount);
                        appInstance.appCountWidgetTV = String.valueOf(arrayList.size());
                        MarkProvider.applyContent((MarkProvider) target, (Context) context);
                        AppWidgetManager manager = AppWidgetManager.getInstance((Context) context);
                        // Pushes the provider's views to every placed instance of this provider's
                        // widget through AppWidgetManager.
                        manager.updateAppWidget(new ComponentName((Context) context, MarkProvider.class), ((MarkProvider) target).views);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(new Throwable(StringFormatter.concat("wwwwException = ", e)));
                    return;
                }
            // Same computation as branch 1, but for the simple provider; invoke reaches it for
            // switchingField 2.
            default:
                try {
                    if (arrayList == null || arrayList.size() == 0) {
                        DebugLog.logDebug((MarkSimpleProvider) target, "缓存界面不用刷新2");
                        return;
                    }
                    Iterator simpleTimeIterator = arrayList.iterator();
                    while (simpleTimeIterator.hasNext()) {
                        total += (double) ((AppUsageRecord2) simpleTimeIterator.next()).duration;
                    }
                    DailyUseTimeData simpleUseTimeData = ((UsageTracker) arg).snapshot;
                    long simpleUsedTime = (long) total - (simpleUseTimeData != null ? simpleUseTimeData.fixTime : noFix);
                    App simpleApp = App.instance;
                    AppWidgetItem simpleItem = (AppWidgetItem) WallpaperHelper.getAppInstance().widgetItem.get();
                    String simpleTimeText = DurationFormatter.format((Context) context, simpleUsedTime / 1000);
                    simpleItem.getClass();
                    KotlinIntrinsics.checkParameterNotNull(simpleTimeText, "<set-?>");
                    simpleItem.allTimeWidget = simpleTimeText;
                    Iterator simpleCountIterator = arrayList.iterator();
                    while (simpleCountIterator.hasNext()) {
                        launchCount += ((AppUsageRecord2) simpleCountIterator.next()).count;
                    }
                    simpleItem.launcherCountWidget = String.valueOf(launchCount);
                    simpleItem.appCountWidgetTV = String.valueOf(arrayList.size());
                    MarkSimpleProvider.applyContent((MarkSimpleProvider) target, (Context) context);
                    AppWidgetManager simpleManager = AppWidgetManager.getInstance((Context) context);
                    simpleManager.updateAppWidget(new ComponentName((Context) context, MarkSimpleProvider.class), ((MarkSimpleProvider) target).views);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(new Throwable(StringFormatter.concat("wwwwException = ", e)));
                    return;
                }
        }
    }

    /**
     * Cases 1 and 2 share updateWidgets, and 0 and every other value share handleReply. The
     * argument is cast without a check, so it must be an ArrayList or a Rep to match.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.switchingField) {
            case 1:
                updateWidgets((ArrayList) p0);
                break;
            case 2:
                updateWidgets((ArrayList) p0);
                break;
            default:
                handleReply((Rep) p0);
                break;
            case 0:
                handleReply((Rep) p0);
                break;
            }
        return unitValue;
    }
}
