/*
 * Builds data for CheckAppListActivity's app-limit screens and handles a few of its UI events.
 * subscribe() does the loading work, and its result depends on the constructor's type. Type 3
 * refreshes UsageTracker if it has gone stale, then rebuilds the activity's limitationGroups from
 * LimitationService.activeLimits, adding up each group's usage. The default type fills or updates
 * the shared tempAppInfos list, sorts it and emits a copy. onActivityResult hands a picked Uri to
 * the live-wallpaper picker, and onRefresh only stops the swipe spinner.
 */
package app.usage.ui;

import android.view.View;

import com.w.appusage.R;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.icu.text.Collator;
import android.net.Uri;
import android.os.Build;

import androidx.activity.result.ActivityResultCallback;

import app.health.LimitationApp;
import app.health.LimitationAppGroup;
import app.result.SynchronizedLazy;
import app.traffic.AppUsageRecord2;
import app.traffic.FunctionComparator;
import app.traffic.UsageTracker;
import app.usage2.AppUsageUtils;
import app.wallpaper.WallpaperHelper;

import com.w.appusage.ui.CheckAppListActivity;
import com.w.appusage.ui.service.LimitationService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import callback.TaskCallback;
import collection.ArrayUtil;
import app.collection.CollectionUtil;
import collection.ListSorter;
import databinding.AppListBinding;
import io.reactivex.ObservableEmitter;
import refresh.RefreshCallback;
import intrinsics.KotlinIntrinsics;
import app.compare.SortComparator;

/**
 * Serves as an activity-result, refresh and task callback for CheckAppListActivity. In subscribe(), type 3
 * builds the limitation-group summary, type 4 resets the cached list, and any other value builds
 * the selectable app list.
 */
public final class AppListCallback implements ActivityResultCallback, TaskCallback, RefreshCallback, io.reactivex.ObservableOnSubscribe {
    /**
     * Chooses the branch in subscribe(): 3 builds groups, 4 resets the cache, and any other value
     * builds the app list. The other callback methods ignore it.
     */
    public final int type;
    /**
     * The owning screen, whose fields (binding, tempAppInfos, selectAll, adapter,
     * limitationGroups, usageTracker) are read and changed directly.
     */
    public final CheckAppListActivity activity;

    public AppListCallback(CheckAppListActivity checkAppListActivity, int i) {
        this.type = i;
        this.activity = checkAppListActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The activity result is expected to be a Uri. A null Uri does nothing.
        Uri uri = (Uri) obj;
        CheckAppListActivity checkAppListActivity = this.activity;
        if (uri != null) {
            WallpaperHelper.startLiveWallpaperPicker(checkAppListActivity, new Intent().setData(uri));
        }
    }

    /**
     * Closing the search (the back key, or a limit saved from it) shows the limit groups again,
     * reloaded, so that a limit just saved is among them.
     */
    @Override
    public final boolean onClose() {
        activity.binding.searchRecycler.setVisibility(View.VISIBLE);
        activity.loadApps();
        return false;
    }

    @Override
    public final void onRefresh() {
        CheckAppListActivity checkAppListActivity = this.activity;
        AppListBinding appListBinding = checkAppListActivity.binding;
        // Only stops the refresh indicator and reloads no data. A binding that was never set is
        // reported as an uninitialized-property error instead.
        if (appListBinding != null) {
            appListBinding.swipeRefresh.setRefreshing(false);
        } else {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        CheckAppListActivity checkAppListActivity = this.activity;
        switch (this.type) {
            case 3: {
                SynchronizedLazy usageTracker = checkAppListActivity.usageTracker;
                // Refreshes only when the tracker reports state 0 and its last update is more than
                // 60000 ms old. For example, an update 45 s ago is reused, but one 61 s ago
                // triggers refresh(false).
                if (((UsageTracker) usageTracker.getValue()).getState() == 0
                        && System.currentTimeMillis() - ((UsageTracker) usageTracker.getValue()).getLastUpdateTime() > 60000L) {
                    ((UsageTracker) usageTracker.getValue()).refresh(false);
                }
                Iterable records = ((UsageTracker) usageTracker.getValue()).getRecords();
                CopyOnWriteArrayList limitationGroups = checkAppListActivity.limitationGroups;
                // The list is emptied and refilled in place, so the activity keeps the same list
                // object.
                limitationGroups.clear();
                for (LimitationAppGroup group : (Iterable<LimitationAppGroup>) (List) LimitationService.activeLimits) {
                    long usedTime = 0L;
                    for (LimitationApp app : (Iterable<LimitationApp>) group.apps) {
                        long appTime;
                        // usedTime is the sum of each member's duration in milliseconds. A group
                        // listing both "-1" and a single app counts that app twice.
                        if (!KotlinIntrinsics.areEqual("-1", app.app)) {
                            AppUsageRecord2 found = null;
                            // Takes the first record whose package matches. An app with no record
                            // adds 0.
                            for (AppUsageRecord2 record : (Iterable<AppUsageRecord2>) records) {
                                if (KotlinIntrinsics.areEqual(record.getPackageName(), app.app)) {
                                    found = record;
                                    break;
                                }
                            }
                            appTime = found != null ? found.duration : 0L;
                        } else {
                            // "-1" stands for all apps: sum the usage of every record
                            double total = 0.0;
                            for (AppUsageRecord2 record : (Iterable<AppUsageRecord2>) ((UsageTracker) usageTracker.getValue()).getRecords()) {
                                total += (double) record.duration;
                            }
                            // The total is added up as a double and then truncated back to whole
                            // milliseconds.
                            appTime = (long) total;
                        }
                        usedTime += appTime;
                    }
                    int groupId = group.groupId;
                    Iterable groupApps = group.apps;
                    // The display items hold only a label and a package. Their time is 0 because
                    // usage is kept at group level in useTime.
                    ArrayList items = new ArrayList<>(CollectionUtil.sizeOrDefault(groupApps));
                    for (LimitationApp app : (Iterable<LimitationApp>) groupApps) {
                        String label;
                        try {
                            PackageManager packageManager = checkAppListActivity.getPackageManager();
                            CharSequence sequence = null;
                            if (packageManager != null) {
                                PackageInfo packageInfo = packageManager.getPackageInfo(app.app, 0);
                                if (packageInfo != null) {
                                    PackageItemInfo applicationInfo = packageInfo.applicationInfo;
                                    if (applicationInfo != null) {
                                        sequence = applicationInfo.loadLabel(checkAppListActivity.getPackageManager());
                                    }
                                }
                            }
                            // Uses the label from PackageManager when the package, its PackageInfo
                            // and its applicationInfo all resolve.
                            label = String.valueOf(sequence);
                        } catch (Exception e) {
                            if (KotlinIntrinsics.areEqual("-1", app.app)) {
                                label = checkAppListActivity.getString(R.string.all_apps);
                            } else {
                                label = app.app;
                            }
                        }
                        items.add(new AppLimitationItem(label, app.app, 0L));
                    }
                    ArrayList limitTimes = group.limitTimes;
                    // Converts milliseconds to whole seconds by integer division, so 90500 ms
                    // becomes 90.
                    long totalSeconds = usedTime / 1000;
                    AppLimitationGroup limitationGroup = new AppLimitationGroup();
                    limitationGroup.groupId = groupId;
                    limitationGroup.apps = items;
                    limitationGroup.limitTimes = limitTimes;
                    limitationGroup.useTime = totalSeconds;
                    limitationGroups.add(limitationGroup);
                }
                // Only the completion signal matters here. The results are in limitationGroups,
                // not in the emitted value.
                emitter.onNext("");
                emitter.onComplete();
                return;
            }
            case 4: {
                // Empties the cache and flips selectAll. The next default-type run then rebuilds
                // the list from the other package source.
                checkAppListActivity.tempAppInfos.clear();
                checkAppListActivity.selectAll ^= true;
                emitter.onNext("");
                emitter.onComplete();
                return;
            }
            default: {
                List tempAppInfos = checkAppListActivity.tempAppInfos;
                // An empty cache means a full build. Otherwise only the time flags of the cached
                // items are recomputed.
                if (tempAppInfos.isEmpty()) {
                    // -1 marks an entry that is already part of a limitation group
                    long allAppsTime = 0L;
                    for (LimitationAppGroup group : (Iterable<LimitationAppGroup>) (List) LimitationService.activeLimits) {
                        LimitationApp found = null;
                        for (LimitationApp app : (Iterable<LimitationApp>) group.apps) {
                            if (KotlinIntrinsics.areEqual(app.app, "-1")) {
                                found = app;
                                break;
                            }
                        }
                        if (found != null) {
                            allAppsTime = -1L;
                            break;
                        }
                    }
                    String string = checkAppListActivity.getString(R.string.all_apps);
                    tempAppInfos.add(new AppLimitationItem(string, "-1", allAppsTime));
                    ArrayList packageNames;
                    // When selectAll is true, every installed application is listed. When it is
                    // false, only packages with a MAIN/LAUNCHER activity are listed, and a package
                    // with several launcher activities can appear more than once.
                    if (checkAppListActivity.selectAll) {
                        // every installed package
                        List<ApplicationInfo> installedApplications = checkAppListActivity.getPackageManager().getInstalledApplications(0);
                        packageNames = new ArrayList<>(CollectionUtil.sizeOrDefault(installedApplications));
                        for (ApplicationInfo info : installedApplications) {
                            packageNames.add(info.packageName);
                        }
                    } else {
                        // only packages with a launcher entry
                        Intent intent = new Intent("android.intent.action.MAIN", null);
                        intent.addCategory("android.intent.category.LAUNCHER");
                        List<ResolveInfo> resolveInfos = checkAppListActivity.getPackageManager().queryIntentActivities(intent, 0);
                        packageNames = new ArrayList<>(CollectionUtil.sizeOrDefault(resolveInfos));
                        for (ResolveInfo info : resolveInfos) {
                            packageNames.add(info.activityInfo.packageName);
                        }
                    }
                    for (String packageName : (ArrayList<String>) packageNames) {
                        // One fixed package name is always left out of the list.
                        if (KotlinIntrinsics.areEqual(packageName, "com.w.appusage")) {
                            continue;
                        }
                        // Becomes -1 as soon as any active group contains this package. Scanning
                        // stops at the first hit.
                        long limited = 0L;
                        for (LimitationAppGroup group : (Iterable<LimitationAppGroup>) (List) LimitationService.activeLimits) {
                            LimitationApp found = null;
                            for (LimitationApp app : (Iterable<LimitationApp>) group.apps) {
                                if (KotlinIntrinsics.areEqual(app.app, packageName)) {
                                    found = app;
                                    break;
                                }
                            }
                            if (found != null) {
                                limited = -1L;
                                break;
                            }
                        }
                        try {
                            PackageManager packageManager = checkAppListActivity.getPackageManager();
                            PackageInfo packageInfo;
                            PackageItemInfo applicationInfo;
                            CharSequence sequence;
                            if (packageManager != null
                                    && (packageInfo = packageManager.getPackageInfo(packageName, 0)) != null
                                    && (applicationInfo = packageInfo.applicationInfo) != null) {
                                sequence = applicationInfo.loadLabel(checkAppListActivity.getPackageManager());
                            } else {
                                sequence = null;
                            }
                            String label = String.valueOf(sequence);
                            tempAppInfos.add(new AppLimitationItem(label, packageName, limited));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // The cached path keeps items, labels and order. It only resets each time to 0
                    // and marks -1 again, so changes to activeLimits are picked up.
                    for (AppLimitationItem item : (List<AppLimitationItem>) tempAppInfos) {
                        item.time = 0L;
                        groupLoop:
                        for (LimitationAppGroup group : (Iterable<LimitationAppGroup>) (List) LimitationService.activeLimits) {
                            for (LimitationApp app : (Iterable<LimitationApp>) group.apps) {
                                if (KotlinIntrinsics.areEqual(app.app, item.packageName)) {
                                    item.time = -1L;
                                    // The labeled break leaves both loops after the first match,
                                    // so each item is marked at most once.
                                    break groupLoop;
                                }
                            }
                        }
                    }
                }
                // When a group is being edited, its apps get time 1. This overrides the -1 they
                // would otherwise have, because that group is also in activeLimits.
                if (checkAppListActivity.adapter != null) {
                    // apps of the group being edited are marked with 1
                    AppLimitationGroup editingGroup = checkAppListActivity.adapter;
                    List groupApps;
                    if (editingGroup == null || (groupApps = editingGroup.apps) == null) {
                        groupApps = new ArrayList<>();
                    }
                    // A working copy of the edited group's apps. Each match is removed, so what is
                    // left are group apps missing from the list, such as apps with no launcher
                    // entry while selectAll is off.
                    ArrayList remaining = new ArrayList<>(groupApps);
                    for (AppLimitationItem item : (List<AppLimitationItem>) tempAppInfos) {
                        for (AppLimitationItem groupItem : (ArrayList<AppLimitationItem>) remaining) {
                            if (KotlinIntrinsics.areEqual(groupItem.packageName, item.packageName)) {
                                item.time = 1L;
                                // Removing during the for-each is followed straight away by break,
                                // so iteration never continues over the changed list.
                                remaining.remove(groupItem);
                                break;
                            }
                        }
                    }
                    // Group apps not found in the list are appended with time 1, so an edited
                    // group never loses members just because they are not shown.
                    for (AppLimitationItem groupItem : (ArrayList<AppLimitationItem>) remaining) {
                        try {
                            String packageName = groupItem.packageName;
                            String label;
                            try {
                                PackageItemInfo applicationInfo = checkAppListActivity.getPackageManager().getApplicationInfo(packageName, 0);
                                label = String.valueOf(applicationInfo != null
                                        ? applicationInfo.loadLabel(checkAppListActivity.getPackageManager()) : null);
                            } catch (Exception e) {
                                // If the application info cannot be found, the package name is
                                // used as the label.
                                label = packageName;
                            }
                            tempAppInfos.add(new AppLimitationItem(label, packageName, 1L));
                        } catch (Exception e) {
                            AppUsageUtils.logDebug(checkAppListActivity, "编辑原有限额组 " + e);
                        }
                    }
                }
                // The head item is kept out of the sort and put back afterwards. In a fresh build
                // that item is the all-apps entry.
                AppLimitationItem firstItem = (AppLimitationItem) (tempAppInfos.isEmpty() ? null : tempAppInfos.remove(0));
                int sdkInt = Build.VERSION.SDK_INT;
                Locale[] availableLocales;
                // The Chinese collator path is used only on API 24+ and only when ICU's Collator
                // lists Locale.CHINESE among its available locales.
                boolean hasChinese = sdkInt >= 24 && (availableLocales = Collator.getAvailableLocales()) != null
                        && ArrayUtil.contains(availableLocales, Locale.CHINESE);
                if (sdkInt >= 24 && hasChinese) {
                    Collator instance = Collator.getInstance(Locale.CHINESE);
                    // Sorts with a Locale.CHINESE Collator wrapped in CollatorFunction and
                    // FunctionComparator.
                    ListSorter.sort(tempAppInfos, new FunctionComparator(new CollatorFunction(instance, 0), 3));
                } else if (tempAppInfos.size() > 1) {
                    // Fallback ordering via SortComparator(8), skipped when there are 0 or 1
                    // items.
                    ListSorter.sort(tempAppInfos, new SortComparator(8));
                }
                if (firstItem != null) {
                    // A head item that is already limited goes to the end of the list.
                    if (firstItem.time == -1L) {
                        tempAppInfos.add(firstItem);
                    } else {
                        // insert after the leading items of the edited group
                        int index = 0;
                        Iterator iterator = tempAppInfos.iterator();
                        while (iterator.hasNext() && ((AppLimitationItem) iterator.next()).time == 1L) {
                            index++;
                        }
                        tempAppInfos.add(index, firstItem);
                    }
                }
                // Emits a new ArrayList, so later changes to tempAppInfos do not alter the emitted
                // list. The item objects themselves are still shared.
                emitter.onNext(new ArrayList<>(tempAppInfos));
                emitter.onComplete();
                return;
            }
        }
    }
}
