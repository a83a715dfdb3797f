/*
 * Loads the app list for the skip-list screen and handles its refresh controls, with the int mode
 * picking the job inside subscribe. Mode 1 fills the activity's selectedItems, marks the entries
 * found in the skip list, sorts them and emits the list. Every other mode clears selectedItems,
 * flips the activity's loading flag and emits an empty string. The force-refresh menu item runs a
 * mode 3 loader on a background thread and delivers its result on the main thread, and
 * finishRefresh stops the pull-to-refresh spinner. selectedItems and loading live on the activity
 * and are shared by every instance.
 */
package app.usage.ui;

import app.helper.ActivityHelper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.icu.text.Collator;
import android.os.Build;
import android.view.MenuItem;

import io.reactivex.ObservableEmitter;
import app.load.LoadCallback;
import app.traffic.FunctionComparator;
import binding.ActivityBinding;
import collection.ArrayUtil;
import app.collection.CollectionUtil;
import collection.ListSorter;
import app.compare.SortComparator;
import com.w.appusage.R;
import com.w.appusage.ui.SkipHealthAppListActivity;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class AppListLoader implements LoadCallback, io.reactivex.ObservableOnSubscribe, androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    public final int mode;
    public final SkipHealthAppListActivity activity;

    public AppListLoader(SkipHealthAppListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws PackageManager.NameNotFoundException {
        Object nameNotFound;
        int mode = this.mode;
        SkipHealthAppListActivity activity = this.activity;
        switch (mode) {
            case 1:
                ActivityHelper companion = SkipHealthAppListActivity.companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // loading picks the source: true lists every installed application, false only
                // packages that own a launcher activity. A package with several launcher
                // activities appears once per activity, and each occurrence becomes its own item.
                if (activity.loading) { // 已安装
                    Iterable installedApplications = activity.getPackageManager().getInstalledApplications(0);
                    Intrinsics.checkNotNullExpressionValue(installedApplications, "getInstalledApplications(...)");
                    ArrayList arrayList = new ArrayList(CollectionUtil.countOf(installedApplications));
                    Iterator iterator = installedApplications.iterator();
                    while (iterator.hasNext()) {
                        arrayList.add(((ApplicationInfo) iterator.next()).packageName);
                    }
                    nameNotFound = arrayList;
                } else { // 启动器
                    Intent intent = new Intent("android.intent.action.MAIN", null);
                    intent.addCategory("android.intent.category.LAUNCHER");
                    Iterable queryIntentActivities = activity.getPackageManager().queryIntentActivities(intent, 0);
                    Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "queryIntentActivities(...)");
                    ArrayList arrayList2 = new ArrayList(CollectionUtil.countOf(queryIntentActivities));
                    Iterator iterator2 = queryIntentActivities.iterator();
                    while (iterator2.hasNext()) {
                        arrayList2.add(((ResolveInfo) iterator2.next()).activityInfo.packageName);
                    }
                    nameNotFound = arrayList2;
                }
                // Each package name becomes an unchecked item (time 0) with its label. Items are
                // appended rather than replacing the list, so selectedItems must already be empty,
                // which the other mode arranges.
                for (Object obj : (Iterable) nameNotFound) {
                    String packageName = (String) obj;
                    PackageManager packageManager = activity.getPackageManager();
                    PackageInfo packageInfo;
                    ApplicationInfo applicationInfo;
                    CharSequence loadLabel;
                    // getPackageInfo throws NameNotFoundException for a package removed since the
                    // listing. The exception leaves subscribe, and Observable.create reports it to
                    // the observer as an error.
                    if (packageManager != null && (packageInfo = packageManager.getPackageInfo(packageName, 0)) != null
                            && (applicationInfo = packageInfo.applicationInfo) != null) {
                        loadLabel = applicationInfo.loadLabel(activity.getPackageManager());
                    } else {
                        loadLabel = null;
                    }
                    // A null label turns into the text "null" here, not an empty name.
                    String appName = String.valueOf(loadLabel);
                    Intrinsics.checkNotNull((Object) packageName);
                    AppLimitItem limitationItem = new AppLimitItem();
                    limitationItem.appName = appName;
                    limitationItem.packageName = packageName;
                    limitationItem.icon = null;
                    limitationItem.color = null;
                    limitationItem.time = 0L;
                    limitationItem.useTime = 0L;
                    activity.selectedItems.add(limitationItem);
                }
                ActivityHelper activityHelper2 = SkipHealthAppListActivity.companion;
                // For each skip-list package, the first item with that package is checked by
                // setting time to 1. Skip entries with no matching item are ignored, and a second
                // item for the same package stays unchecked.
                Iterator iterator4 = ActivityHelper.getSkipList().iterator();
                while (iterator4.hasNext()) {
                    String skipPkg = (String) iterator4.next();
                    Intrinsics.checkNotNull((Object) activity.selectedItems);
                    Iterator iterator5 = activity.selectedItems.iterator();
                    while (true) {
                        if (!iterator5.hasNext()) {
                            nameNotFound = null;
                            break;
                        }
                        nameNotFound = iterator5.next();
                        if (Intrinsics.areEqual(((AppLimitItem) nameNotFound).packageName, skipPkg)) {
                            break;
                        }
                    }
                    AppLimitItem limitationItem2 = (AppLimitItem) nameNotFound;
                    if (limitationItem2 != null) {
                        limitationItem2.time = 1L;
                    }
                }
                int sdkInt = Build.VERSION.SDK_INT;
                boolean isChinese = false;
                // Chinese collation is used only on API 24 and up, where android.icu Collator
                // exists and lists Locale.CHINESE among its locales; otherwise the list is sorted
                // with SortComparator(17).
                if (sdkInt >= 24) {
                    Locale[] avail = Collator.getAvailableLocales();
                    if (avail != null && ArrayUtil.contains(avail, Locale.CHINESE)) {
                        isChinese = true;
                    }
                }
                if (sdkInt < 24 || !isChinese) {
                    Intrinsics.checkNotNull((Object) activity.selectedItems);
                    if (activity.selectedItems.size() > 1) {
                        ListSorter.sort(activity.selectedItems, new SortComparator(17));
                    }
                } else {
                    Collator collator = Collator.getInstance(Locale.CHINESE);
                    Intrinsics.checkNotNull((Object) activity.selectedItems);
                    UsageItemComparator comparator = new UsageItemComparator(collator, 1);
                    ListSorter.sort(activity.selectedItems, new FunctionComparator(comparator, 4));
                }
                // Emits the activity's own list object, so the observer and the activity work on
                // the same instance.
                emitter.onNext(activity.selectedItems);
                emitter.onComplete();
                break;
            default:
                ActivityHelper companion2 = SkipHealthAppListActivity.companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Clearing here and toggling loading means the next mode 1 load starts from an
                // empty list and switches between the installed and launcher sources.
                activity.selectedItems.clear();
                activity.loading ^= true;
                emitter.onNext("");
                emitter.onComplete();
                break;
        }
    }

    @Override
    public final void finishRefresh() {
        ActivityHelper companion = SkipHealthAppListActivity.companion;
        SkipHealthAppListActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityBinding binding = activity.binding;
        // A binding that was never set throws UninitializedPropertyAccessException instead of
        // returning.
        if (binding != null) {
            binding.swipeRefresh.setRefreshing(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ActivityHelper companion = SkipHealthAppListActivity.companion;
        SkipHealthAppListActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only force_refresh starts work, and false is returned for every item, so the click is
        // reported as not consumed.
        if (menuItem.getItemId() == R.id.force_refresh) {
            // Mode 3 takes the default branch of subscribe, so this clears the list and flips
            // loading on a single background thread. It then hands the empty-string signal to
            // SkipHealthListHandler on the main thread.
            Observable.create(new AppListLoader(activity, 3)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FunctionObserver(new SkipHealthListHandler(activity, 1), 20));
        }
        return false;
    }
}
