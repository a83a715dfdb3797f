/*
 * Works out the data behind a weekly usage report and emits it through RxJava, with the mode
 * passed at construction choosing the job. Mode 1 loads day by day from the activity's
 * UsageStatsCache into its shared SelectionModel. Once per activity, and only while the last-week
 * view is visible, it also fills last-week totals. Mode 1 then replaces allMergedEvents with one
 * summary record per package. Modes 3 and 4 group whatever allMergedEvents then holds, and mode 5
 * and the default mode read the event and record lists that mode 1 filled. Mode 2 draws the report
 * layout into a JPEG file. Each mode emits one value and then completes, unless the activity is
 * finishing or going back. onFinish stops the pull-to-refresh spinner.
 */
package app.usage.ui;

import com.w.appusage.R;

import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import actions.FinishAction;
import app.traffic.AppUsageRecord2;
import app.traffic.UsageEvent;
import app.traffic.UsageStatsCache;
import app.usage.chart.AppInfoData;
import app.usage.chart.AppLauncherInfoData;
import app.usage.chart.NotifyAppInfo;
import app.usage.chart.SelectionModel;
import app.usage.chart.UnlockAppInfo;
import app.usage2.AppUsageUtils;
import app.wallpaper.WallpaperHelper;
import collections.CollectionUtils;
import com.w.appusage.App;
import com.w.appusage.ui.WeeklyNewspaperActivity;
import io.reactivex.ObservableEmitter;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import app.compare.SortComparator;
import app.helper.ActivityHelper;
import databinding.WeeklyNewspaperBinding;

public final class WeeklyReportLoader implements io.reactivex.ObservableOnSubscribe, FinishAction {
    /**
     * Chosen at construction and selects the branch that subscribe runs.
     */
    public final int mode;
    public final WeeklyNewspaperActivity activity;

    public WeeklyReportLoader(WeeklyNewspaperActivity weeklyNewspaperActivity, int i) {
        this.mode = i;
        this.activity = weeklyNewspaperActivity;
    }

    /**
     * Stops the swipe-refresh indicator after work ends; throws an uninitialized-property
     * exception if the binding was never set.
     */
    @Override
    public final void onFinish() {
        ActivityHelper activityHelper = WeeklyNewspaperActivity.DEFAULT_RANGE;
        WeeklyNewspaperActivity this$0 = this.activity;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        WeeklyNewspaperBinding weeklyNewspaperBinding = this$0.binding;
        if (weeklyNewspaperBinding != null) {
            weeklyNewspaperBinding.swipeRefresh.setRefreshing(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (this.mode) {
            case 1:
                WeeklyNewspaperActivity this$0 = this.activity;
                ActivityHelper activityHelper = WeeklyNewspaperActivity.DEFAULT_RANGE;

                Intrinsics.checkNotNullParameter(this$0, "this$0");
                AppUsageUtils.logDebug(this$0, "week \u5f00\u59cb\u8ba1\u7b97\u65f6\u95f4\u6bb5\u5185\u7684\u6570\u636e");
                // The shared model lists are emptied before loading, so repeated refreshes replace
                // earlier results instead of appending to them.
                SelectionModel selectionModel1 = this$0.selectionModel;
                selectionModel1.overlapTimes.clear();
                selectionModel1.mergedEvents.clear();
                selectionModel1.allMergedEvents.clear();
                selectionModel1.appEventLists.clear();
                selectionModel1.allAppEvents.clear();
                selectionModel1.usageRecordLists.clear();
                selectionModel1.allUsageRecords.clear();
                AppUsageUtils.logDebug(this$0, "fragment isDetached 1");
                // Start time for the elapsed-time log written just before emitting.
                long currentTimeMillis = System.currentTimeMillis();
                // Last-week data is computed only while weekNavigator is null, so it is computed
                // once and later refreshes reuse it.
                if (this$0.weekNavigator == null) {
                    WeeklyNewspaperBinding weeklyNewspaperBinding = this$0.binding;
                    if (weeklyNewspaperBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The previous week is only computed while its view is
                    // shown.
                    if (weeklyNewspaperBinding.lastWeekView.getVisibility() == View.VISIBLE) {
                        AppUsageUtils.logDebug(this$0, "\u67e5\u8be2\u4e0a\u5468\u6570\u636e \u5f00\u59cb");
                        LastWeekData lastWeekData = new LastWeekData();
                        long j = 0;
                        lastWeekData.allTime = 0L;
                        lastWeekData.avgTime = 0L;
                        // Stored on the activity before the loop, so the totals below accumulate
                        // directly into the object the activity holds.
                        this$0.weekNavigator = lastWeekData;
                        int i = this$0.daysBefore;
                        // With daysBefore 7, i2 starts at 14 and i3 is 8, so the loop loads days
                        // 14, 13, down to 8: seven calls to loadDay, counting down.
                        int i2 = i + 7;
                        int i3 = i + 1;
                        int i11 = 0;
                        // walks the seven days before the shown week, newest first
                        if (i3 <= i2) {
                            while (true) {
                                UsageStatsCache usageStatsCache = this$0.repository;
                                if (usageStatsCache == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mUseTimeDataManager");
                                    throw null;
                                }
                                // loadDay must come first; the overlap and merged-event getters
                                // below read the state this call leaves in the cache.
                                usageStatsCache.loadDay(i2);
                                // Stops without emitting or completing, so subscribers get no
                                // value for an abandoned load.
                                if (this$0.isFinishing() || this$0.isBackPressed) {
                                    AppUsageUtils.logDebug(this$0, "\u8df3\u8fc7 " + i2);
                                    return;
                                }
                                AppUsageUtils.logDebug(this$0, "\u67e5\u8be2 " + i2);
                                LastWeekData lastWeekData2 = this$0.weekNavigator;
                                if (lastWeekData2 != null) {
                                    UsageStatsCache usageStatsCache2 = this$0.repository;
                                    if (usageStatsCache2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mUseTimeDataManager");
                                        throw null;
                                    }
                                    // allTime adds each day's merged duration minus its overlap,
                                    // while j adds only the durations. A day with 3,600,000 ms of
                                    // events and 600,000 ms overlap adds 3,000,000 to allTime and
                                    // 3,600,000 to j.
                                    lastWeekData2.allTime = lastWeekData2.allTime - usageStatsCache2.getOverlapTime();
                                    UsageStatsCache usageStatsCache3 = this$0.repository;
                                    if (usageStatsCache3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mUseTimeDataManager");
                                        throw null;
                                    }
                                    Iterator it = usageStatsCache3.getMergedEvents().iterator();
                                    double sum = 0.0;
                                    while (it.hasNext()) {
                                        sum += (double) ((AppUsageRecord2) it.next()).duration;
                                    }
                                    long j4 = (long) sum;
                                    lastWeekData2.allTime = lastWeekData2.allTime + j4;
                                    j += j4;
                                    // Days whose merged duration is zero are not counted, so the
                                    // average covers only days with usage.
                                    if (j4 != 0) {
                                        i11++;
                                    }
                                }
                                if (i2 == i3) {
                                    break;
                                }
                                i2--;
                            }
                        }
                        LastWeekData lastWeekData3 = this$0.weekNavigator;
                        if (lastWeekData3 != null) {
                            // Average per counted day; the divisor falls back to 1 when no day had
                            // usage, giving 0 rather than a division by zero. For example, j of
                            // 7,200,000 over 2 days gives 3,600,000.
                            lastWeekData3.avgTime = j / (i11 == 0 ? 1 : i11);
                        }
                        AppUsageUtils.logDebug(this$0, "\u67e5\u8be2\u4e0a\u5468\u6570\u636e \u5b8c\u6210");
                    }
                }
                // The loop runs from daysBefore down to daysAfter inclusive, so 6 and 0 load seven
                // days. If daysAfter is greater than daysBefore, no day is loaded and every list
                // stays empty.
                int i12 = this$0.daysBefore;
                int i13 = this$0.daysAfter;
                if (i13 <= i12) {
                    while (true) {
                        UsageStatsCache usageStatsCache4 = this$0.repository;
                        if (usageStatsCache4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mUseTimeDataManager");
                            throw null;
                        }
                        usageStatsCache4.loadDay(i12);
                        if (this$0.isFinishing() || this$0.isBackPressed) {
                            AppUsageUtils.logDebug(this$0, "\u8df3\u8fc7 " + i12);
                            return;
                        }
                        AppUsageUtils.logDebug(this$0, "\u67e5\u8be2 " + i12);
                        ArrayList arrayList7 = selectionModel1.overlapTimes;
                        UsageStatsCache usageStatsCache5 = this$0.repository;
                        if (usageStatsCache5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mUseTimeDataManager");
                            throw null;
                        }
                        // The per-day lists are appended in the same order, so index k of
                        // overlapTimes, mergedEvents, appEventLists and usageRecordLists all
                        // describe the same day.
                        arrayList7.add(usageStatsCache5.getOverlapTime());
                        ArrayList arrayList8 = selectionModel1.mergedEvents;
                        UsageStatsCache usageStatsCache6 = this$0.repository;
                        if (usageStatsCache6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mUseTimeDataManager");
                            throw null;
                        }
                        // A new ArrayList is a snapshot of the list returned after this day's
                        // load; the snapshot stays as it was when the next loadDay runs.
                        ArrayList arrayList9 = new ArrayList(usageStatsCache6.getMergedEvents());
                        arrayList8.add(arrayList9);
                        selectionModel1.allMergedEvents.addAll(arrayList9);
                        ArrayList arrayList10 = selectionModel1.appEventLists;
                        UsageStatsCache usageStatsCache7 = this$0.repository;
                        if (usageStatsCache7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mUseTimeDataManager");
                            throw null;
                        }
                        ArrayList arrayList11 = new ArrayList(usageStatsCache7.getAppEvents());
                        arrayList10.add(arrayList11);
                        selectionModel1.allAppEvents.addAll(arrayList11);
                        ArrayList arrayList12 = selectionModel1.usageRecordLists;
                        UsageStatsCache usageStatsCache8 = this$0.repository;
                        if (usageStatsCache8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mUseTimeDataManager");
                            throw null;
                        }
                        ArrayList arrayList13 = new ArrayList(usageStatsCache8.getUsageRecords());
                        arrayList12.add(arrayList13);
                        selectionModel1.allUsageRecords.addAll(arrayList13);
                        if (i12 == i13) {
                            break;
                        }
                        i12--;
                    }
                }
                AppUsageUtils.logDebug(this$0, "fragment isDetached 2");
                ArrayList appList = new ArrayList();
                AppUsageUtils.logDebug(this$0, "fragment isDetached 3");
                ArrayList arrayList15 = selectionModel1.allMergedEvents;
                // Total duration of every merged record in the range, used below as the
                // denominator for each package's share.
                double sum = 0.0;
                Iterator it2 = arrayList15.iterator();
                while (it2.hasNext()) {
                    sum += (double) ((AppUsageRecord2) it2.next()).duration;
                }
                Iterator it3 = arrayList15.iterator();
                while (it3.hasNext()) {
                    int count = ((AppUsageRecord2) it3.next()).count;
                }
                // LinkedHashMap keeps packages in first-seen order; each key maps to all records
                // of that package.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                for (Object obj : arrayList15) {
                    String a10 = ((AppUsageRecord2) obj).getPackageName();
                    Object obj2 = linkedHashMap.get(a10);
                    if (obj2 == null) {
                        obj2 = new ArrayList();
                        linkedHashMap.put(a10, obj2);
                    }
                    ((List) obj2).add(obj);
                }
                AppUsageUtils.logDebug(this$0, "fragment isDetached 4");
                for (String str : (Set<String>) linkedHashMap.keySet()) {
                    // Once the activity is finishing, later packages are skipped, but the code
                    // still goes on to emit whatever was summed.
                    if (!this$0.isFinishing() && !this$0.isBackPressed) {
                        List list = (List) linkedHashMap.get(str);
                        if (list != null) {
                            Iterator it4 = list.iterator();
                            double d = 0.0;
                            while (it4.hasNext()) {
                                d += (double) ((AppUsageRecord2) it4.next()).duration;
                            }
                            Iterator it5 = list.iterator();
                            int i14 = 0;
                            while (it5.hasNext()) {
                                i14 += ((AppUsageRecord2) it5.next()).count;
                            }
                            // Share is the package's duration over the total as a double. For
                            // example, 1,800,000 of 7,200,000 gives 0.25. A total of 0 yields NaN
                            // here, not an exception.
                            appList.add(new AppUsageRecord2(str, (long) d, i14, d / sum));
                        }
                    }
                }
                AppUsageUtils.logDebug(this$0, "fragment isDetached 5");
                List summaryList = CollectionUtils.sortedWith(appList, new SortComparator(18));
                ArrayList summaries = new ArrayList(summaryList);
                // allMergedEvents now holds one summary record per package, while mergedEvents
                // keeps each day's raw records.
                ArrayList arrayList16 = selectionModel1.allMergedEvents;
                arrayList16.clear();
                arrayList16.addAll(summaries);
                AppUsageUtils.logDebug(this$0, "fragment isDetached 6");
                AppUsageUtils.logDebug(this$0, "\u67e5\u8be2\u6570\u636e " + (System.currentTimeMillis() - currentTimeMillis));
                // The shared model itself is emitted, not a copy, so the subscriber and later
                // modes see the same lists.
                emitter.onNext(selectionModel1);
                emitter.onComplete();
                return;
            case 2:
                WeeklyNewspaperActivity this$02 = this.activity;
                ActivityHelper activityHelper2 = WeeklyNewspaperActivity.DEFAULT_RANGE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                try {
                    WeeklyNewspaperBinding weeklyNewspaperBinding2 = this$02.binding;
                    if (weeklyNewspaperBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The bitmap height is the sum of the children's heights, so the whole report
                    // is captured even if it is taller than the screen. Children of 400 and 1200
                    // px give 1600 px.
                    int childCount = weeklyNewspaperBinding2.contentLayout.getChildCount();
                    int i15 = 0;
                    for (int i16 = 0; i16 < childCount; i16++) {
                        WeeklyNewspaperBinding weeklyNewspaperBinding3 = this$02.binding;
                        if (weeklyNewspaperBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        i15 += weeklyNewspaperBinding3.contentLayout.getChildAt(i16).getHeight();
                    }
                    WeeklyNewspaperBinding weeklyNewspaperBinding4 = this$02.binding;
                    if (weeklyNewspaperBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // A zero width or height makes createBitmap throw IllegalArgumentException,
                    // which the catch below turns into an empty result.
                    Bitmap bitmap = Bitmap.createBitmap(weeklyNewspaperBinding4.contentLayout.getWidth(), i15, Bitmap.Config.ARGB_8888);
                    Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                    Canvas canvas = new Canvas(bitmap);
                    WeeklyNewspaperBinding weeklyNewspaperBinding5 = this$02.binding;
                    if (weeklyNewspaperBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    weeklyNewspaperBinding5.contentLayout.draw(canvas);
                    App app = App.instance;
                    File externalCacheDir = WallpaperHelper.getAppInstance().getExternalCacheDir();
                    String str2 = externalCacheDir != null ? externalCacheDir.getPath() : null;
                    String str3 = str2 + "/AppUsage/share/appUsageWeekly.jpg";
                    File file = new File(str3);
                    // Any previous file is deleted and recreated with its parent folders, so each
                    // share overwrites the same fixed file name.
                    if (file.exists()) {
                        file.delete();
                    }
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // JPEG at quality 100; the stream is flushed and closed before the path is
                    // emitted, so the file is complete when subscribers read it.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    emitter.onNext(file.getPath());
                    emitter.onComplete();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext("");
                    emitter.onComplete();
                    return;
                }
            case 3:
                WeeklyNewspaperActivity this$03 = this.activity;

                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // The list is read as it stands; after mode 1 has run it holds one summary per
                // package, so each group here has one record.
                List<AppUsageRecord2> records = this$03.selectionModel.allMergedEvents;
                ArrayList newData = new ArrayList();

                LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                for (Object obj3 : records) {
                    String a11 = ((AppUsageRecord2) obj3).getPackageName();
                    Object obj4 = linkedHashMap2.get(a11);
                    if (obj4 == null) {
                        obj4 = new ArrayList();
                        linkedHashMap2.put(a11, obj4);
                    }
                    ((List) obj4).add(obj3);
                }
                for (String str4 : (Set<String>) linkedHashMap2.keySet()) {
                    // Exits without emitting or completing when the activity is finishing or going
                    // back.
                    if (this$03.isFinishing() || this$03.isBackPressed) {
                        AppUsageUtils.logDebug(this$03, "fragment isDetached");
                        return;
                    }
                    PackageInfo packageInfo = null;
                    try {
                        // Packages that cannot be looked up, for example uninstalled ones, leave
                        // packageInfo null, and the label falls back to the package name.
                        packageInfo = this$03.getPackageManager().getPackageInfo(str4, 0);
                    } catch (Exception unused) {
                    }
                    PackageItemInfo applicationInfo = packageInfo != null ? packageInfo.applicationInfo : null;
                    CharSequence loadLabel = applicationInfo != null ? applicationInfo.loadLabel(this$03.getPackageManager()) : null;
                    if (loadLabel == null) {
                        loadLabel = str4;
                    }
                    Intrinsics.checkNotNull(loadLabel);
                    List list2 = (List) linkedHashMap2.get(str4);
                    double d4 = 0.0;
                    if (list2 != null) {
                        Iterator it6 = list2.iterator();
                        while (it6.hasNext()) {
                            // Durations are converted from milliseconds to seconds as doubles, so
                            // 90,500 ms adds 90.5.
                            d4 += ((double) ((AppUsageRecord2) it6.next()).duration) / 1000;
                        }
                    }
                    String obj5 = loadLabel.toString();
                    // A null package key becomes an empty string before the data object is built.
                    if (str4 == null) {
                        str4 = "";
                    }
                    newData.add(new AppInfoData(obj5, str4, d4));
                }
                emitter.onNext(CollectionUtils.sortedWith(newData, new SortComparator(22)));
                emitter.onComplete();
                return;
            case 4:
                WeeklyNewspaperActivity this$04 = this.activity;

                Intrinsics.checkNotNullParameter(this$04, "this$0");
                ArrayList records2 = new ArrayList();
                // Grouping runs over a copy of the list, so the loop is not affected if the shared
                // list is replaced while it runs.
                records2.addAll(this$04.selectionModel.allMergedEvents);
                ArrayList newData2 = new ArrayList();

                LinkedHashMap map = new LinkedHashMap();
                Iterator it7 = records2.iterator();
                while (it7.hasNext()) {
                    Object next = it7.next();
                    String a10 = ((AppUsageRecord2) next).getPackageName();
                    Object obj6 = map.get(a10);
                    if (obj6 == null) {
                        obj6 = new ArrayList();
                        map.put(a10, obj6);
                    }
                    ((List) obj6).add(next);
                }
                for (String str5 : (Set<String>) map.keySet()) {
                    if (this$04.isFinishing() || this$04.isBackPressed) {
                        AppUsageUtils.logDebug(this$04, "fragment isDetached");
                        return;
                    }
                    PackageInfo packageInfo2 = null;
                    try {
                        packageInfo2 = this$04.getPackageManager().getPackageInfo(str5, 0);
                    } catch (Exception unused2) {
                    }
                    PackageItemInfo applicationInfo2 = packageInfo2 != null ? packageInfo2.applicationInfo : null;
                    CharSequence loadLabel2 = applicationInfo2 != null ? applicationInfo2.loadLabel(this$04.getPackageManager()) : null;
                    if (loadLabel2 == null) {
                        loadLabel2 = str5;
                    }
                    Intrinsics.checkNotNull(loadLabel2);
                    List list3 = (List) map.get(str5);
                    int i17 = 0;
                    if (list3 != null) {
                        Iterator it8 = list3.iterator();
                        while (it8.hasNext()) {
                            // Sums the count field of every record for the package rather than
                            // counting records.
                            i17 += ((AppUsageRecord2) it8.next()).count;
                        }
                    }
                    String obj7 = loadLabel2.toString();
                    if (str5 == null) {
                        str5 = "";
                    }
                    newData2.add(new AppLauncherInfoData(obj7, str5, null, null, 1.0f, i17));
                }
                List summaryList2 = CollectionUtils.sortedWith(newData2, new SortComparator(19));
                ArrayList summaries2 = new ArrayList(summaryList2);
                emitter.onNext(summaries2);
                emitter.onComplete();
                return;

            case 5:
                WeeklyNewspaperActivity this$05 = this.activity;

                Intrinsics.checkNotNullParameter(this$05, "this$0");
                ArrayList appEvents = this$05.selectionModel.allAppEvents;
                if (!appEvents.isEmpty()) {
                    // A task is posted to the UI thread only when there are events; grouping
                    // continues on the current thread.
                    this$05.runOnUiThread(new ActivityVisibilityTask(this$05, 1));
                }
                ArrayList mData = new ArrayList();

                LinkedHashMap linkedHashMap3 = new LinkedHashMap();
                for (Object obj8 : appEvents) {
                    String packageName2 = ((UsageEvent) obj8).packageName;
                    Object obj9 = linkedHashMap3.get(packageName2);
                    if (obj9 == null) {
                        obj9 = new ArrayList();
                        linkedHashMap3.put(packageName2, obj9);
                    }
                    ((List) obj9).add(obj8);
                }
                for (String str6 : (Set<String>) linkedHashMap3.keySet()) {
                    if (this$05.isFinishing() || this$05.isBackPressed) {
                        AppUsageUtils.logDebug(this$05, "fragment isDetached");
                        return;
                    }
                    PackageInfo packageInfo3 = null;
                    try {
                        packageInfo3 = this$05.getPackageManager().getPackageInfo(str6, 0);
                    } catch (Exception unused3) {
                    }
                    PackageItemInfo applicationInfo3 = packageInfo3 != null ? packageInfo3.applicationInfo : null;
                    CharSequence loadLabel3 = applicationInfo3 != null ? applicationInfo3.loadLabel(this$05.getPackageManager()) : null;
                    if (loadLabel3 == null) {
                        loadLabel3 = str6;
                    }
                    Intrinsics.checkNotNull(loadLabel3);
                    List list4 = (List) linkedHashMap3.get(str6);
                    // Here the value is the number of events for the package, not a sum of any
                    // field.
                    int size = list4 != null ? list4.size() : 0;
                    String obj10 = loadLabel3.toString();
                    if (str6 == null) {
                        str6 = "";
                    }
                    mData.add(new NotifyAppInfo(obj10, str6, size));
                }
                List summaryList3 = CollectionUtils.sortedWith(mData, new SortComparator(20));
                ArrayList summaries3 = new ArrayList(summaryList3);
                emitter.onNext(summaries3);
                emitter.onComplete();
                return;
            default:
                WeeklyNewspaperActivity this$06 = this.activity;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                SelectionModel selectionModel6 = this$06.selectionModel;
                if (!selectionModel6.allUsageRecords.isEmpty()) {
                    this$06.runOnUiThread(new ActivityVisibilityTask(this$06, 0));
                }
                ArrayList newData3 = new ArrayList();

                LinkedHashMap byHour = new LinkedHashMap();
                // Records are bucketed by the hour of day of their timestamp in the device's
                // default time zone; LinkedHashMap keeps first-seen hour order.
                for (Object obj11 : selectionModel6.allUsageRecords) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(((UsageEvent) obj11).timeStamp);
                    // 11 is Calendar.HOUR_OF_DAY
                    Integer valueOf = calendar.get(11);
                    Object obj12 = byHour.get(valueOf);
                    if (obj12 == null) {
                        obj12 = new ArrayList();
                        byHour.put(valueOf, obj12);
                    }
                    ((List) obj12).add(obj11);
                }
                Iterator hourIterator = byHour.keySet().iterator();
                while (hourIterator.hasNext()) {
                    int intValue = ((Number) hourIterator.next()).intValue();
                    if (this$06.isFinishing() || this$06.isBackPressed) {
                        AppUsageUtils.logDebug(this$06, "fragment isDetached");
                        return;
                    }
                    // Label is the hour number followed by two string resources. For example, hour
                    // 9 gives "9" + hour_of_day + " " + unlock.
                    String str7 = intValue + this$06.getString(R.string.hour_of_day) + " " + this$06.getString(R.string.unlock);
                    List list5 = (List) byHour.get(Integer.valueOf(intValue));
                    // The value is how many records fell in that hour; the list is then sorted
                    // before it is emitted.
                    newData3.add(new UnlockAppInfo(str7, list5 != null ? list5.size() : 0));
                }
                List summaryList4 = CollectionUtils.sortedWith(newData3, new SortComparator(21));
                ArrayList summaries4 = new ArrayList(summaryList4);
                emitter.onNext(summaries4);
                emitter.onComplete();
                return;
        }
    }
}
