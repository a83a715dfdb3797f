/*
 * Shows apps ranked by summed usage time in a MonthBarAdapter that reads the summary object and
 * the items list. onCreateView must run first, because it stores the binding that
 * onActivityCreated uses to wire the refresh spinner, the action button and the adapter. When the
 * fragment becomes visible, setUserVisibleHint shows the spinner if nothing is loaded yet and
 * calls notifyRefresh with a WeekLauncherUpdater. onDestroyView disposes pending work and clears
 * the binding. buildAppList turns AppUsageRecord2 entries into sorted AppLauncherInfoData rows.
 */
package app.usage.chart;

import com.w.appusage.R;

import collections.CollectionUtils;
import compat.ColorCompat;
import app.compare.SortComparator;
import databinding.AppListBinding;
import intrinsics.KotlinIntrinsics;
import app.context.AppContext;
import app.ui.list.MonthBarAdapter;
import app.ui.list.ViewClickHandler;

import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.task.TaskDispatcher;
import app.traffic.AppUsageRecord2;
import app.usage2.AppUsageUtils;

import com.w.appusage.App;
import com.w.appusage.ui.main.WeekDataActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class DayAppFragment extends WeekDataFragment2 {

    public static final BlockManager companion = new BlockManager(3, 0);

    /**
     * Final and passed to the adapter by reference, and dayGroups points at the same list, so it
     * is filled in place and never replaced.
     */
    public final ArrayList<ArrayList> items = new ArrayList<>();
    /**
     * Set in onCreateView and cleared in onDestroyView; onActivityCreated requires it, while
     * setUserVisibleHint checks it for null.
     */
    public AppListBinding binding;
    /**
     * The adapter is built with this same instance, so loaded data must go into this object.
     */
    public final WeekLauncherInInfoData summary = new WeekLauncherInInfoData(new ArrayList(), new ArrayList());
    public Disposable disposable;

    // Agrupa los registros por paquete y suma la duración de cada aplicación.
    public static ArrayList buildAppList(ArrayList hourly) {
        // The caller's list is copied and only the copy is read.
        ArrayList hourlyCopy = new ArrayList();
        hourlyCopy.addAll(hourly);
        ArrayList result = new ArrayList();
        LinkedHashMap byPackage = new LinkedHashMap();
        for (Object element : hourlyCopy) {
            String key = ((AppUsageRecord2) element).getPackageName();
            Object group = byPackage.get(key);
            if (group == null) {
                group = new ArrayList();
                byPackage.put(key, group);
            }
            ((List) group).add(element);
        }

        // For each package a label is looked up: any exception from getPackageInfo is swallowed,
        // and a missing applicationInfo or a null label falls back to the package name, so an
        // uninstalled package is listed under its package name.
        for (String pkg : (Set<String>) byPackage.keySet()) {
            PackageItemInfo applicationInfo = null;
            int total = 0;
            PackageInfo packageInfo = null;
            try {
                packageInfo = getPackageManager2().getPackageInfo(pkg, 0);
            } catch (Exception ignored) {
            }
            if (packageInfo != null) {
                applicationInfo = packageInfo.applicationInfo;
            }
            CharSequence pkgName;
            if (applicationInfo == null || (pkgName = applicationInfo.loadLabel(getPackageManager2())) == null) {
                pkgName = pkg;
            }
            KotlinIntrinsics.checkNotNull(pkgName);
            List list = (List) byPackage.get(pkg);
            if (list != null) {
                for (AppUsageRecord2 it : (Iterable<AppUsageRecord2>) list) {
                    // Durations are summed as an int; records of 1200 and 800 give 2000.
                    total += it.duration;
                }
            } else {
                total = 0;
            }
            // Each row gets the label, the package name, null for two fields, scale 1.0 and the
            // total.
            result.add(new AppLauncherInfoData(pkgName.toString(), pkg == null ? "" : pkg, null, null, 1.0F, total));
        }
        // The sorted result is copied into a new ArrayList for the caller.
        return new ArrayList(CollectionUtils.sortedWith(result, new SortComparator(24)));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppListBinding b = binding;
        KotlinIntrinsics.checkNotNull(b);
        SwipeRefreshLayout swipeRefreshLayout = b.swipeRefresh;
        App app = App.instance;
        swipeRefreshLayout.setColorSchemeColors(ColorCompat.getColor(AppContext.get(), R.color.colorPrimary));
        AppListBinding b1 = binding;
        KotlinIntrinsics.checkNotNull(b1);
        b1.swipeRefresh.setOnRefreshListener(new TaskDispatcher(18, this));
        AppListBinding b2 = binding;
        KotlinIntrinsics.checkNotNull(b2);
        ViewClickHandler clickHandler = new ViewClickHandler(13, this);
        b2.actionButton.setOnClickListener(clickHandler);

        androidx.fragment.app.FragmentActivity activity = requireHostActivity();
// --- Recycler view setup ---
        MonthBarAdapter adapter = new MonthBarAdapter(activity, summary, (ArrayList) items, com.bumptech.glide.c_2.b[0]);
        // maxDays is read once from the activity's static field, at adapter setup.
        adapter.maxDays = WeekDataActivity.maxDays;
        AppListBinding b3 = binding;
        KotlinIntrinsics.checkNotNull(b3);
        RecyclerView recyclerView = b3.recyclerView;
        recyclerView.setAdapter(adapter);
        // Item taps go to a WeekLauncherUpdater built with this fragment.
        adapter.onItemClick = (kotlin.jvm.functions.Function1) new WeekLauncherUpdater(this, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KotlinIntrinsics.checkNotNullParameter(inflater, "inflater");
        AppListBinding b = AppListBinding.inflate(inflater, container);
        binding = b;
        SwipeRefreshLayout root = (SwipeRefreshLayout) b.root;
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending work is disposed before the binding is cleared; later visibility changes then
        // find binding null and skip the spinner.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.binding = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppUsageUtils.logDebug(this, "isVisibleToUser " + isVisibleToUser);
        if (isVisibleToUser) {
            // The spinner is shown only when hasData is false and a view exists; notifyRefresh is
            // called either way with the current flag.
            if (!hasData) {
                AppListBinding binding = this.binding;
                SwipeRefreshLayout swipeRefresh = binding != null ? binding.swipeRefresh : null;
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(true);
                }
            }
            notifyRefresh(hasData, new WeekLauncherUpdater(this, 2));
        }
    }

    /**
     * The shown range's records, one list per day (oldest first), which the loader refills in place:
     * the same list as items (the adapter's per-day list), under the loader's name.
     */
    public final ArrayList<ArrayList> dayGroups = items;
}
