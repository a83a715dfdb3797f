/*
 * Supplies the work for two observables, chosen by mode. Mode 1 treats target as a MainActivity:
 * it stores value as the shared day index and has the view model load that day. It then turns each
 * sorted usage record into a display row with its app label and stats, and emits a TrafficSummary
 * carrying those rows, the raw records, sessions and limits. Every other mode treats target as a
 * SplashActivity2 and waits value milliseconds before emitting an empty string. A target of the
 * wrong class fails at the cast.
 */
package app.usage.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;

import app.dialog.TaskSource;
import io.reactivex.ObservableEmitter;
import app.traffic.AppSessionStats;
import app.traffic.AppUsageRecord2;
import app.traffic.TrafficSummary;
import app.usage2.AppUsageUtils;
import app.collection.CollectionUtil;
import app.wallpaper.WallpaperHelper;
import com.w.appusage.App;
import com.w.appusage.ui.MainActivity;
import com.w.appusage.ui.SplashActivity2;
import kotlin.jvm.internal.Intrinsics;

import app.ui.list.MainUseInfoData;

import java.util.ArrayList;
import java.util.HashMap;

public final class LimitLoader implements TaskSource, io.reactivex.ObservableOnSubscribe {
    public final int mode;
    public final int value;
    public final Object target;

    /**
     * Arguments arrive as value, mode, target, an order that differs from the field order.
     */
    public LimitLoader(int value, int mode, Object target) {
        this.mode = mode;
        this.value = value;
        this.target = target;
    }

    /**
     * Splash constructor: mode 2 reaches the delay branch, and value is the delay in milliseconds.
     */
    public LimitLoader(SplashActivity2 activity, int delay) {
        this.mode = 2;
        this.target = activity;
        this.value = delay;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws InterruptedException {
        int mode = this.mode;
        int value = this.value;
        Object target = this.target;
        switch (mode) {
            case 1:
                MainActivity activity = (MainActivity) target;
                int i = MainActivity.dayIndex;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // dayIndex is static, so every reader of MainActivity.dayIndex sees this write at
                // once, before the load below finishes.
                MainActivity.dayIndex = value;

                activity.getViewModel().setDayIndex(MainActivity.dayIndex);

                ArrayList usageRecords = activity.getViewModel().getSortedSummaries();
                HashMap appInfoMap = activity.getViewModel().getAppInfoMap("x");

                Iterable iterable = usageRecords;
                ArrayList arrayList = new ArrayList(CollectionUtil.countOf(iterable));
                for (Object obj : iterable) {
                    AppUsageRecord2 dVar = (AppUsageRecord2) obj;
                    String packageName = dVar.getPackageName();
                    String str;
                    // Label lookup. Any exception, such as a package that is no longer installed,
                    // falls back to the package name, while a null label becomes the text "null".
                    try {
                        App app = App.instance;
                        PackageManager packageManager = WallpaperHelper.getAppInstance().getPackageManager();
                        CharSequence charSequence = null;
                        if (packageManager != null) {
                            PackageInfo packageInfo = packageManager.getPackageInfo(dVar.getPackageName(), 0);
                            if (packageInfo != null) {
                                PackageItemInfo applicationInfo = packageInfo.applicationInfo;
                                if (applicationInfo != null) {
                                    charSequence = applicationInfo.loadLabel(WallpaperHelper.getAppInstance().getPackageManager());
                                }
                            }
                        }

                        str = String.valueOf(charSequence);
                    } catch (Exception e) {
                        str = dVar.getPackageName();
                    }
                    long time = dVar.duration;
                    int i2 = dVar.count;
                    // Packages missing from appInfoMap get 0 for both the time and the count taken
                    // from that map.
                    AppSessionStats dailyUsageStat = (AppSessionStats) appInfoMap.get(dVar.getPackageName());
                    long j = 0;
                    if (dailyUsageStat != null) {
                        j = dailyUsageStat.totalTime;
                    }
                    AppSessionStats dailyUsageStat2 = (AppSessionStats) appInfoMap.get(dVar.getPackageName());
                    int i3 = 0;
                    if (dailyUsageStat2 != null) {
                        i3 = dailyUsageStat2.count;
                    }
                    MainUseInfoData item = new MainUseInfoData();
                    item.packageName = packageName;
                    item.appName = str;
                    item.icon = null;
                    // Integer division truncates, so a duration of 90500 becomes 90.
                    item.time = time / 1000;
                    item.count = i2;
                    item.foreGroundServiceTime = j;
                    item.foreGroundServiceCount = i3;

                    arrayList.add(item);
                }
                ArrayList sessions = activity.getViewModel().getAppSessions();
                ArrayList limits = activity.getViewModel().getLimits();
                TrafficSummary summary = new TrafficSummary();
                summary.items = arrayList;
                summary.records = usageRecords;
                summary.sessions = sessions;
                summary.limits = limits;
                emitter.onNext(summary);
                emitter.onComplete();
                break;
            default:
                SplashActivity2 activity2 = (SplashActivity2) target;
                int i4 = SplashActivity2.defaultValue;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                AppUsageUtils.logDebug(activity2, "AD_DEMO deplayed ing");
                // Blocks the subscribing thread for value ms. An interrupt throws
                // InterruptedException, which Observable.create delivers as an error instead of
                // the empty string.
                Thread.sleep(value);
                emitter.onNext("");
                emitter.onComplete();
                break;
        }
    }
}
