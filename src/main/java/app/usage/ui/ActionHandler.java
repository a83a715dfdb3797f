/*
 * Runs background jobs and UI callbacks for the usage screens from one class: each instance
 * carries an action code, a target and an argument, and whichever callback fires casts target and
 * argument to the types it expects. As an RxJava ObservableOnSubscribe it receives a migration
 * archive over a TCP socket and imports it, builds desktop-widget chart data from a usage tracker,
 * or turns a SelectionModel's per-day record lists into daily chart bars plus an app or hour list,
 * emitting one result and completing. As a LiveData observer it updates a login prompt's account
 * label and closes the prompt when the VIP level is 9 or 1. As a popup menu listener it starts a
 * forced app-list refresh.
 */
package app.usage.ui;

import com.w.appusage.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.w.appusage.App;
import com.w.appusage.entity.LoginUser;
import com.w.appusage.entity.User;
import com.w.appusage.ui.CheckAppListActivity;
import com.w.appusage.ui.DesktopThemeActivity;
import com.w.appusage.ui.launcher.MarkProvider;
import com.w.appusage.ui.launcher.MarkSimpleProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import app.helper.ActivityHelper;
import app.binding.ExportBinding;
import app.compat.CompatHelper;
import app.util.AppGlobals;
import app.util.PaletteItem;
import text.StringFormatter;
import app.task.CallbackObserver;
import app.traffic.AppUsageRecord2;
import app.traffic.DailyUseTimeData;
import app.traffic.UsageTracker;
import app.ui.list.DispatchCallback;
import app.usage.chart.AppLauncherInfoData;
import app.usage.chart.BlockManager;
import app.usage.chart.DayAppFragment;
import app.usage.chart.DayInfoData;
import app.usage.chart.DayLauncherInfoData;
import app.usage.chart.DayNotifyInfo;
import app.usage.chart.DayUnlockInfo;
import app.usage.chart.SelectionModel;
import app.usage.chart.UnlockHourlyFragment;
import app.usage.chart.WeekAppFragment;
import app.usage.chart.WeekDataFragment;
import app.usage.chart.WeekInfoData;
import app.usage.chart.WeekLauncherInInfoData;
import app.usage.chart.WeekNotifyInfo;
import app.usage.chart.WeekUnlockInfo;
import app.usage2.AppUsageUtils;
import app.usage2.DurationFormatter;
import app.usage2.LoginPromptSheet;
import app.usage2.UserLiveData;
import app.usage2.UserSession;
import app.wallpaper.WallpaperHelper;
import app.widget.AppChartWidgetItemV2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * One class serves three callback roles. The caller must build it with a target and argument of
 * the types the invoked callback casts to, or that callback fails with ClassCastException.
 * subscribe is driven by action. onChanged expects an ExportBinding and a LoginPromptSheet.
 * onMenuItemClick expects a CheckAppListActivity and an ImageView.
 */
public final class ActionHandler implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener, io.reactivex.ObservableOnSubscribe, androidx.lifecycle.Observer {
    /**
     * Only subscribe reads this; onChanged and onMenuItemClick ignore it.
     */
    public final int action;
    /**
     * The object the callback works on: a view model, activity, widget provider, fragment or
     * binding, depending on the callback and action.
     */
    public final Object target;
    /**
     * The second input, for example the peer IP string for action 1, a Context for action 2, a
     * UsageTracker for actions 3 and 4, or a SelectionModel for the chart actions.
     */
    public final Object argument;

    public ActionHandler(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Every branch does blocking work, and action 1 does network I/O, which Android refuses on the
     * main thread. Subscribers must therefore run this on a background scheduler. Each branch ends
     * with exactly one terminal call or a plain return.
     */
    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        int action = this.action;
        Object obj = this.argument;
        Object obj2 = this.target;
        // Actions 1 to 7 have their own branches. Any other code, 0 included, falls through to the
        // unlock-chart branch in default.
        switch (action) {
            case 1: {
                // Receives a migration archive from another device and imports it
                MigrationViewModel viewModel = (MigrationViewModel) obj2;
                // The argument holds the peer's address, passed to InetSocketAddress.
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(str, "$ip");
                // Connecting has a 5 s limit. The 30 s read timeout then covers only the handshake
                // and is lifted once the peer is accepted. A connect failure is rethrown
                // unchecked, so it leaves subscribe as is.
                Socket socket = new Socket();
                try {
                    socket.connect(new InetSocketAddress(str, 39527), 5000);
                    socket.setSoTimeout(30000);
                } catch (IOException connectError) {
                    throw sneakyThrow(connectError);
                }
                // Ties the socket to the subscription through SocketCanceller, so disposing the
                // observer reaches the socket while a read is blocked.
                io.reactivex.internal.disposables.CancellableDisposable disposable = new io.reactivex.internal.disposables.CancellableDisposable(
                        new SocketCanceller(socket));
                emitter.setDisposable(disposable);
                try {
                    DataOutputStream dataOutputStream = new DataOutputStream(socket.getOutputStream());
                    DataInputStream dataInputStream = new DataInputStream(socket.getInputStream());
                    emitter.onNext(MigrationViewModel.getStringResource(R.string.migration_connecting));
                    // Handshake: the peer first sends an int. Above 181 the receiver replies with
                    // the single byte 0, closes and errors with the rejected message; otherwise it
                    // replies 1 below.
                    if (dataInputStream.readInt() > 181) {
                        dataOutputStream.write(0);
                        dataOutputStream.flush();
                        socket.close();
                        emitter.onError(new RuntimeException(MigrationViewModel.getStringResource(R.string.migration_rejected)));
                        return;
                    }
                    dataOutputStream.write(1);
                    dataOutputStream.flush();
                    // A timeout of 0 means reads may block indefinitely, so a large archive is not
                    // cut off after 30 s.
                    socket.setSoTimeout(0);
                    emitter.onNext(MigrationViewModel.getStringResource(R.string.migration_connected));
                    // The announced size is read as an int, so it cannot exceed about 2 GiB. A
                    // non-positive size ends the transfer as a connection failure before any file
                    // is created.
                    long totalSize = (long) dataInputStream.readInt();
                    if (totalSize <= 0) {
                        emitter.onError(new RuntimeException(MigrationViewModel.getStringResource(R.string.migration_connect_failed)));
                        return;
                    }
                    App app = App.instance;
                    // The file name is fixed, so each transfer overwrites any leftover archive in
                    // the external cache directory.
                    File file = new File(WallpaperHelper.getAppInstance().getExternalCacheDir(), "migration_recv.zip");

                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        long received = 0;
                        try {
                            byte[] buffer = new byte[8192];
                            // Stops at the announced size or at end of stream. A read can return
                            // up to 8192 bytes, so a peer sending extra bytes pushes received past
                            // totalSize.
                            while (received < totalSize) {
                                int read = dataInputStream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                fileOutputStream.write(buffer, 0, read);
                                received += (long) read;
                                // Whole-percent progress in long arithmetic: 4096 of 10000 bytes
                                // gives 409600 / 10000 = 40. It is emitted after every chunk.
                                Object[] progress = {100 * received / totalSize};

                                App app2 = App.instance;
                                String string = WallpaperHelper.getAppInstance().getString(R.string.migration_receive_progress, Arrays.copyOf(progress, 1));
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                emitter.onNext(string);
                            }
                        } catch (Throwable writeError) {
                            // Closes the stream, keeping the original failure
                            com.bumptech.glide.d_2.d(fileOutputStream, writeError);
                            throw writeError;
                        }
                        // Closes the file on the normal path before the size check and import read
                        // it.
                        com.bumptech.glide.d_2.d(fileOutputStream, null);
                        socket.close();
                        // Any mismatch, from an early end of stream or extra bytes, counts as
                        // failure, and the archive is not imported.
                        if (received != totalSize) {
                            emitter.onError(new RuntimeException(MigrationViewModel.getStringResource(R.string.migration_failed)));
                        } else {
                            emitter.onNext(MigrationViewModel.getStringResource(R.string.migration_receiving));
                            // Import runs only after an exact-size transfer, and before the final
                            // done message and completion.
                            MigrationViewModel.importZip(file);
                            emitter.onNext(MigrationViewModel.getStringResource(R.string.migration_done_restart));
                            emitter.onComplete();
                        }
                        // The received archive is deleted on every path, after import or after a
                        // size failure.
                        file.delete();
                        return;
                    } catch (Throwable failure) {
                        // Deletes the partial archive on any failure, then rethrows to the handler
                        // below.
                        file.delete();
                        throw failure;
                    }
                } catch (Exception error) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(error);
                        return;
                    }
                    return;
                }
            }
            case 2: {
                // Builds the desktop chart: top apps plus one merged entry for the rest
                final DesktopThemeActivity desktopThemeActivity = (DesktopThemeActivity) obj2;
                Context context = (Context) obj;
                ActivityHelper activityHelper = DesktopThemeActivity.Companion;
                Intrinsics.checkNotNullParameter(desktopThemeActivity, "this$0");
                // The activity's usage tracker, read afresh at each use below.
                final J4.e_2 synchronizedLazy = desktopThemeActivity.useTimeDataManager;
                Intrinsics.checkNotNullParameter(context, "$context");
                try {
                    // Forces a usage refresh only when the tracker has no launch count and more
                    // than 60000 ms separate the current time from the value getDuration returns.
                    if (((UsageTracker) synchronizedLazy.a()).getLaunchCount() == 0 && System.currentTimeMillis() - ((UsageTracker) synchronizedLazy.a()).getDuration() > 60000) {
                        ((UsageTracker) synchronizedLazy.a()).refreshUsage(true);
                    }
                } catch (Exception refreshError) {
                    // A failed refresh is printed and reported to Bugly, and the chart is still
                    // built from whatever the tracker already holds.
                    refreshError.printStackTrace();
                    String message = StringFormatter.concat("wwwwException = ", refreshError);
                    CrashReport.postCatchedException(new Throwable(message));
                }
                ArrayList sortedSummaries = ((UsageTracker) synchronizedLazy.a()).getSortedSummaries();
                DailyUseTimeData dailyUseTimeData = ((UsageTracker) synchronizedLazy.a()).snapshot;
                // Without a snapshot nothing is subtracted.
                long fixTime = dailyUseTimeData != null ? dailyUseTimeData.fixTime : 0L;
                Iterator summaryIterator = sortedSummaries.iterator();
                double totalUseTime = 0.0d;
                while (summaryIterator.hasNext()) {
                    totalUseTime += (double) ((AppUsageRecord2) summaryIterator.next()).duration;
                }
                // Example: durations of 3600000 and 1800000 ms with fixTime 600000 give 4800000
                // ms, shown as 4800 s at the end.
                long usedTime = ((long) totalUseTime) - fixTime;
                App app3 = App.instance;
                int othersColor = androidx.core.content.ContextCompat.getColor(WallpaperHelper.getAppInstance(), R.color.chart_others);
                ArrayList items = new ArrayList();
                int index = 0;
                // With four or fewer records every app gets its own entry. With more, indexes 0 to
                // 2 are kept and at index 3 the rest is folded into one others entry and the loop
                // stops. Six apps thus give four chart items.
                for (Object next : sortedSummaries) {
                    int nextIndex = index + 1;
                    // The index only goes negative if the counter overflows. throwIndexOverflow
                    // then throws, so the throw null after it is never reached.
                    if (index >= 0) {
                        AppUsageRecord2 record = (AppUsageRecord2) next;
                        if (index <= 2 || sortedSummaries.size() <= 4) {
                            PaletteItem palette = BlockManager.getIconPalette(record.getPackageName());
                            Bitmap bitmap = palette.iconBitmap;
                            int rgb = palette.rgb;
                            String label;
                            try {
                                PackageManager packageManager = context.getPackageManager();
                                // The label comes from the installed application's label. Any
                                // lookup failure, such as an uninstalled package, falls back to
                                // the raw package name.
                                PackageInfo packageInfo = packageManager != null ? packageManager.getPackageInfo(record.getPackageName(), 0) : null;
                                PackageItemInfo applicationInfo = packageInfo != null ? packageInfo.applicationInfo : null;
                                CharSequence loadLabel = applicationInfo != null ? applicationInfo.loadLabel(context.getPackageManager()) : null;
                                label = String.valueOf(loadLabel);
                            } catch (Exception unused) {
                                label = record.getPackageName();
                            }
                            String packageName = record.getPackageName();
                            Integer valueOf = Integer.valueOf(rgb);
                            // Duration is turned from milliseconds to whole seconds, truncated:
                            // 59999 ms becomes 59.
                            AppLauncherInfoData appLauncherInfoData = new AppLauncherInfoData(label, packageName, bitmap, valueOf, (float) record.ratio, (int) (record.duration / 1000));
                            items.add(appLauncherInfoData);
                            index = nextIndex;
                        } else {
                            // subList is a view of the sorted list from index 3 to the end. It is
                            // read twice below, for summed ratio and summed seconds.
                            Iterable subList = sortedSummaries.subList(3, sortedSummaries.size());
                            Intrinsics.checkNotNullExpressionValue(subList, "subList(...)");
                            String othersLabel = context.getString(R.string.others);
                            Intrinsics.checkNotNullExpressionValue(othersLabel, "getString(...)");
                            Bitmap othersBitmap = BlockManager.drawableToBitmap(AppGlobals.walletConfig, context.getDrawable(R.mipmap.icon_others));
                            Integer othersColorValue = Integer.valueOf(othersColor);
                            Iterator percentIterator = subList.iterator();
                            double othersPercent = 0.0d;
                            while (percentIterator.hasNext()) {
                                othersPercent += ((AppUsageRecord2) percentIterator.next()).ratio;
                            }
                            float percent = (float) othersPercent;
                            Iterator timeIterator = subList.iterator();
                            int othersSeconds = 0;
                            while (timeIterator.hasNext()) {
                                othersSeconds += (int) (((AppUsageRecord2) timeIterator.next()).duration / 1000);
                            }
                            // The others entry has an empty package name and the fixed others icon
                            // and color.
                            AppLauncherInfoData othersData = new AppLauncherInfoData(othersLabel, "", othersBitmap, othersColorValue, percent, othersSeconds);
                            items.add(othersData);
                            break;
                        }
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
                // The sum of all scales must be taken before any scale is overwritten below.
                double totalPercent = 0.0d;
                for (Object item : items) {
                    totalPercent += (double) ((AppLauncherInfoData) item).scale;
                }
                Iterator itemIterator = items.iterator();
                while (itemIterator.hasNext()) {
                    AppLauncherInfoData itemData = (AppLauncherInfoData) itemIterator.next();
                    // Each scale is recomputed by AppUsageUtils.ratio from its own value and that
                    // sum over the shown items.
                    itemData.scale = AppUsageUtils.ratio(itemData.scale, (float) totalPercent).floatValue();
                }
                // The headline time is usedTime in seconds, formatted for the Context.
                AppChartWidgetItemV2 appChartWidgetItemV2 = new AppChartWidgetItemV2(DurationFormatter.format(context, usedTime / 1000), items);
                emitter.onNext(appChartWidgetItemV2);
                emitter.onComplete();
                return;
            }
            case 3: {
                MarkProvider markProvider = (MarkProvider) obj2;
                UsageTracker usageTracker = (UsageTracker) obj;
                ActivityHelper companion = MarkProvider.widgetKey;
                Intrinsics.checkNotNullParameter(markProvider, "this$0");
                Intrinsics.checkNotNullParameter(usageTracker, "$useTimeDataManager");
                try {
                    // Skips the refresh when the widget was updated recently
                    if (System.currentTimeMillis() - MarkProvider.lastUpdateTime < 40000) {
                        AppUsageUtils.log(markProvider, "缓存界面不用刷新1");
                        emitter.onNext(new ArrayList());
                        emitter.onComplete();
                        return;
                    }
                    // Same refresh rule as the desktop chart: no launch count and more than a
                    // minute from the getDuration value.
                    if (usageTracker.getLaunchCount() == 0 && System.currentTimeMillis() - usageTracker.getDuration() > 60000) {
                        usageTracker.refreshUsage(true);
                    }
                    // The timestamp is set only when the refresh path finishes without an
                    // exception, so a failed refresh is retried on the next call.
                    MarkProvider.lastUpdateTime = System.currentTimeMillis();
                } catch (Exception refreshError) {
                    refreshError.printStackTrace();
                    String message = StringFormatter.concat("wwwwException = ", refreshError);
                    CrashReport.postCatchedException(new Throwable(message));
                }
                // Emitted in both the success and the failed-refresh case, so the widget always
                // receives the tracker's current groups.
                ArrayList snapshotGroups = usageTracker.getSnapshotGroups();
                snapshotGroups.size();
                emitter.onNext(snapshotGroups);
                emitter.onComplete();
                return;
            }
            case 4: {
                MarkSimpleProvider markSimpleProvider = (MarkSimpleProvider) obj2;
                UsageTracker usageTracker = (UsageTracker) obj;
                ActivityHelper companion = MarkSimpleProvider.widgetKey;
                Intrinsics.checkNotNullParameter(markSimpleProvider, "this$0");
                Intrinsics.checkNotNullParameter(usageTracker, "$useTimeDataManager");
                try {
                    // Skips the refresh when the widget was updated recently
                    if (System.currentTimeMillis() - MarkSimpleProvider.lastUpdateTime < 40000) {
                        AppUsageUtils.log(markSimpleProvider, "缓存界面不用刷新1");
                        emitter.onNext(new ArrayList());
                        emitter.onComplete();
                        return;
                    }
                    if (usageTracker.getLaunchCount() == 0 && System.currentTimeMillis() - usageTracker.getDuration() > 60000) {
                        usageTracker.refreshUsage(true);
                    }
                    MarkSimpleProvider.lastUpdateTime = System.currentTimeMillis();
                } catch (Exception refreshError) {
                    refreshError.printStackTrace();
                    String message = StringFormatter.concat("wwwwException = ", refreshError);
                    CrashReport.postCatchedException(new Throwable(message));
                }
                ArrayList snapshotGroups = usageTracker.getSnapshotGroups();
                snapshotGroups.size();
                emitter.onNext(snapshotGroups);
                emitter.onComplete();
                return;
            }
            case 5: {
                // Weekly usage time per day
                WeekDataFragment weekDataFragment = (WeekDataFragment) obj2;
                SelectionModel selectionModel = (SelectionModel) obj;
                BlockManager companion = WeekDataFragment.companion;
                Intrinsics.checkNotNullParameter(weekDataFragment, "this$0");
                Intrinsics.checkNotNullParameter(selectionModel, "$weekDataBean");
                // The fragment's items list is shared state: it is cleared and refilled from
                // mergedEvents here, off the main thread, before the bars are built.
                ArrayList dayGroups = weekDataFragment.items;
                dayGroups.clear();
                dayGroups.addAll(selectionModel.mergedEvents);
                long currentTimeMillis = System.currentTimeMillis();
                ArrayList chartItems = new ArrayList();
                int index = 0;
                for (Object next : dayGroups) {
                    int nextIndex = index + 1;
                    if (index >= 0) {
                        Iterable records = (ArrayList) next;
                        Activity activity = weekDataFragment.getActivity();
                        // If the fragment's activity is gone or finishing, the branch returns
                        // without onNext, onError or onComplete.
                        if (activity == null || activity.isFinishing()) {
                            AppUsageUtils.log(weekDataFragment, "fragment isDetached");
                            return;
                        }
                        double seconds = 0.0d;
                        for (Object record : records) {
                            // Durations are summed as fractional seconds: 90500 and 30000 ms give
                            // 120.5.
                            seconds = (double) ((AppUsageRecord2) record).duration / 1000 + seconds;
                        }
                        // The overlap for the same day index is taken off in whole seconds,
                        // because the long division truncates first. With 10999 ms overlap, 120.5
                        // becomes 110.5. overlapTimes needs at least as many entries as
                        // mergedEvents.
                        double usedSeconds = seconds - ((Number) selectionModel.overlapTimes.get(index)).longValue() / 1000;
                        App app2 = App.instance;
                        int color = androidx.core.content.ContextCompat.getColor(WallpaperHelper.getAppInstance(), R.color.colorPrimary);
                        chartItems.add(new DayInfoData(usedSeconds, color));
                        index = nextIndex;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
                AppUsageUtils.log(weekDataFragment, "上表计算 " + (currentTimeMillis - System.currentTimeMillis()));
                long listStartTime = System.currentTimeMillis();
                AppUsageUtils.log(weekDataFragment, " 下表分组" + (listStartTime - System.currentTimeMillis()));
                // The lower list groups all merged events of the selection by package, apart from
                // the per-day bars.
                ArrayList appItems = WeekDataFragment.groupByPackage(selectionModel.allMergedEvents);
                AppUsageUtils.log(weekDataFragment, "下表 app 信息读取 " + (listStartTime - System.currentTimeMillis()));
                WeekInfoData weekInfoData = new WeekInfoData();
                weekInfoData.daily = chartItems;
                weekInfoData.appList = appItems;
                emitter.onNext(weekInfoData);
                emitter.onComplete();
                return;
            }
            case 6: {
                // Launch counts per day
                DayAppFragment dayAppFragment = (DayAppFragment) obj2;
                SelectionModel selectionModel = (SelectionModel) obj;
                BlockManager companion = DayAppFragment.companion;
                Intrinsics.checkNotNullParameter(dayAppFragment, "this$0");
                Intrinsics.checkNotNullParameter(selectionModel, "$weekDataBean");
                // Refills the fragment's list from the same mergedEvents as the usage-time chart,
                // but here each bar counts launches.
                ArrayList dayGroups = dayAppFragment.items;
                dayGroups.clear();
                dayGroups.addAll(selectionModel.mergedEvents);
                long currentTimeMillis = System.currentTimeMillis();
                ArrayList chartItems = new ArrayList();
                int index = 0;
                for (Object next : dayGroups) {
                    int nextIndex = index + 1;
                    if (index >= 0) {
                        Iterable records = (ArrayList) next;
                        Activity activity = dayAppFragment.getActivity();
                        if (activity == null || activity.isFinishing()) {
                            AppUsageUtils.log(dayAppFragment, "fragment isDetached");
                            return;
                        }
                        int launches = 0;
                        for (Object record : records) {
                            // Each record's count field is added, so a day's bar is the total
                            // number of launches over all its records.
                            launches += ((AppUsageRecord2) record).count;
                        }
                        App app3 = App.instance;
                        int color = androidx.core.content.ContextCompat.getColor(WallpaperHelper.getAppInstance(), R.color.colorPrimary);
                        DayLauncherInfoData dayLauncherInfoData = new DayLauncherInfoData();
                        dayLauncherInfoData.times = launches;
                        dayLauncherInfoData.color = color;
                        chartItems.add(dayLauncherInfoData);
                        index = nextIndex;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
                AppUsageUtils.log(dayAppFragment, "上表计算 " + (currentTimeMillis - System.currentTimeMillis()));
                long listStartTime = System.currentTimeMillis();
                ArrayList appItems = DayAppFragment.buildAppList(selectionModel.allMergedEvents);
                AppUsageUtils.log(dayAppFragment, "下表 app 信息读取 " + (listStartTime - System.currentTimeMillis()));
                WeekLauncherInInfoData weekLauncherInInfoData = new WeekLauncherInInfoData();
                weekLauncherInInfoData.daily = chartItems;
                weekLauncherInInfoData.appList = appItems;
                emitter.onNext(weekLauncherInInfoData);
                emitter.onComplete();
                return;
            }
            case 7: {
                // Notification counts per day
                WeekAppFragment weekAppFragment = (WeekAppFragment) obj2;
                SelectionModel selectionModel = (SelectionModel) obj;
                BlockManager companion = WeekAppFragment.companion;
                Intrinsics.checkNotNullParameter(weekAppFragment, "this$0");
                Intrinsics.checkNotNullParameter(selectionModel, "$weekDataBean");
                ArrayList dayGroups = weekAppFragment.items;
                dayGroups.clear();
                // This chart reads appEventLists. Each day's list length is that day's bar height.
                dayGroups.addAll(selectionModel.appEventLists);
                long currentTimeMillis = System.currentTimeMillis();
                ArrayList chartItems = new ArrayList();
                int index = 0;
                for (Object next : dayGroups) {
                    int nextIndex = index + 1;
                    if (index >= 0) {
                        ArrayList dayList = (ArrayList) next;
                        Activity activity = weekAppFragment.getActivity();
                        if (activity == null || activity.isFinishing()) {
                            AppUsageUtils.log(weekAppFragment, "fragment isDetached");
                            return;
                        }
                        int size = dayList.size();
                        App app4 = App.instance;
                        int color = androidx.core.content.ContextCompat.getColor(WallpaperHelper.getAppInstance(), R.color.colorPrimary);
                        DayNotifyInfo dayNotifyInfo = new DayNotifyInfo();
                        dayNotifyInfo.times = size;
                        dayNotifyInfo.color = color;
                        chartItems.add(dayNotifyInfo);
                        index = nextIndex;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
                AppUsageUtils.log(weekAppFragment, "上表计算 " + (currentTimeMillis - System.currentTimeMillis()));
                long listStartTime = System.currentTimeMillis();
                // The app list is built from allAppEvents, the combined events across the
                // selection.
                ArrayList appItems = WeekAppFragment.buildAppList(selectionModel.allAppEvents);
                AppUsageUtils.log(weekAppFragment, "下表 app 信息读取 " + (listStartTime - System.currentTimeMillis()));
                WeekNotifyInfo weekNotifyInfo = new WeekNotifyInfo();
                weekNotifyInfo.daily = chartItems;
                weekNotifyInfo.appList = appItems;
                emitter.onNext(weekNotifyInfo);
                emitter.onComplete();
                return;
            }
            default: {
                // Unlock counts per day
                UnlockHourlyFragment unlockHourlyFragment = (UnlockHourlyFragment) obj2;
                SelectionModel selectionModel = (SelectionModel) obj;
                BlockManager companion = UnlockHourlyFragment.companion;
                Intrinsics.checkNotNullParameter(unlockHourlyFragment, "this$0");
                Intrinsics.checkNotNullParameter(selectionModel, "$weekDataBean");
                ArrayList dayGroups = unlockHourlyFragment.items;
                dayGroups.clear();
                // This chart reads usageRecordLists. Each day's bar is that day's list length.
                dayGroups.addAll(selectionModel.usageRecordLists);
                long currentTimeMillis = System.currentTimeMillis();
                ArrayList chartItems = new ArrayList();
                int index = 0;
                for (Object next : dayGroups) {
                    int nextIndex = index + 1;
                    if (index >= 0) {
                        ArrayList dayList = (ArrayList) next;
                        Activity activity = unlockHourlyFragment.getActivity();
                        if (activity == null || activity.isFinishing()) {
                            AppUsageUtils.log(unlockHourlyFragment, "fragment isDetached");
                            return;
                        }
                        int size = dayList.size();
                        // Unlike the other chart branches, the color comes from the fragment's own
                        // context, and requireContext throws if the fragment is detached.
                        int color = androidx.core.content.ContextCompat.getColor(unlockHourlyFragment.requireContext(), R.color.colorPrimary);
                        DayUnlockInfo dayUnlockInfo = new DayUnlockInfo();
                        dayUnlockInfo.times = size;
                        dayUnlockInfo.color = color;
                        chartItems.add(dayUnlockInfo);
                        index = nextIndex;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
                AppUsageUtils.log(unlockHourlyFragment, "上表计算 " + (currentTimeMillis - System.currentTimeMillis()));
                long listStartTime = System.currentTimeMillis();
                // The lower list groups allUsageRecords by hour through the fragment instance
                // rather than a static helper.
                ArrayList appItems = unlockHourlyFragment.groupByHour(selectionModel.allUsageRecords);
                AppUsageUtils.log(unlockHourlyFragment, "下表 app 信息读取 " + (listStartTime - System.currentTimeMillis()));
                System.currentTimeMillis();
                WeekUnlockInfo weekUnlockInfo = new WeekUnlockInfo();
                weekUnlockInfo.daily = chartItems;
                weekUnlockInfo.appList = appItems;
                emitter.onNext(weekUnlockInfo);
                emitter.onComplete();
                return;
            }
        }
    }

    /**
     * Called with each LiveData value, but the label is read from BlockManager's current login
     * user, not from the value passed in.
     */
    @Override
    public final void onChanged(Object obj) {
        ExportBinding exportBinding = (ExportBinding) this.target;
        LoginPromptSheet loginPromptSheet = (LoginPromptSheet) this.argument;
        LoginUser loginUser = (LoginUser) obj;
        int state = LoginPromptSheet.defaultFlag;
        Intrinsics.checkNotNullParameter(exportBinding, "$this_apply");
        Intrinsics.checkNotNullParameter(loginPromptSheet, "this$0");
        UserLiveData userLiveData = UserSession.userLiveData;
        LoginUser currentUser = BlockManager.getLoginUser();
        String str = null;
        // A logged-in user's mail is shown. If the user object is missing the label is set to
        // null, and with no login user it shows the login string.
        if (currentUser != null) {
            TextView textView = exportBinding.levelText;
            LoginUser loginUser2 = BlockManager.getLoginUser();
            if (loginUser2 != null) {
                User user = loginUser2.getUser();
                if (user != null) {
                    str = user.getMail();
                }
            }
            textView.setText(str);
        } else {
            TextView textView2 = exportBinding.levelText;
            Context activity = loginPromptSheet.getActivity();
            // When the sheet has no activity, str is still null, so the label is cleared.
            textView2.setText(activity != null ? activity.getString(R.string.login) : str);
        }
        App app = App.instance;
        WallpaperHelper.getAppInstance();
        // Only VIP levels 9 and 1 pass. Any other level returns here and leaves the sheet open.
        if (9 != App.getVipLevel()) {
            WallpaperHelper.getAppInstance();
            if (1 != App.getVipLevel()) {
                return;
            }
        }
        CompatHelper.showToast(R.string.already_vip);
        // The inner dialog and the sheet are both dismissed, after the toast.
        Dialog dialog = loginPromptSheet.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        loginPromptSheet.dismiss();
    }

    /**
     * Reacts only to the force-refresh item. AppListCallback action 4 runs on the single-thread
     * scheduler, and its result reaches a DispatchCallback for this activity and search button on
     * the main thread.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        CheckAppListActivity checkAppListActivity = (CheckAppListActivity) this.target;
        ImageView imageView = (ImageView) this.argument;
        ActivityHelper companion = CheckAppListActivity.Companion;
        Intrinsics.checkNotNullParameter(checkAppListActivity, "this$0");
        Intrinsics.checkNotNullParameter(imageView, "$searchGoBtn");
        if (menuItem.getItemId() == R.id.force_refresh) {
            Observable.create(new AppListCallback(checkAppListActivity, 4)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver(new DispatchCallback(5, checkAppListActivity, imageView), 18));
        }
        // Always returns false, so the click is never reported as consumed, even for force
        // refresh.
        return false;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
