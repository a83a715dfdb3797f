/*
 * Lists apps by how many UsageEvent entries each has, through a YearBarAdapter that reads a
 * WeekNotifyInfo summary and the items list. buildAppList groups events by package in first-seen
 * order, resolves a label for each package and sorts the resulting NotifyAppInfo rows.
 * onCreateView stores the binding that onActivityCreated uses to wire refresh, the action button
 * and the adapter. setUserVisibleHint loads through notifyRefresh when the fragment is shown, and
 * onDestroyView disposes pending work and clears the binding. Item taps and the refresh call both
 * use WeekNotificationFunction instances built with this fragment.
 */
package app.usage.chart;

import com.w.appusage.R;

import collections.CollectionUtils;
import compat.ColorCompat;
import app.compare.SortComparator;
import databinding.AppListBinding;
import intrinsics.KotlinIntrinsics;
import app.ui.list.YearBarAdapter;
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
import app.traffic.UsageEvent;
import app.usage2.AppUsageUtils;

import com.w.appusage.ui.main.WeekDataActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class WeekAppFragment extends WeekDataFragment2 {

    public static final BlockManager companion = new BlockManager(4, 0);
    /**
     * Final and shared by reference with the adapter and dayGroups, so it is refilled in place.
     */
    public final ArrayList<ArrayList> items = new ArrayList<>();
    public AppListBinding binding;
    /**
     * Starts with two empty lists; the adapter holds this same instance.
     */
    public final WeekNotifyInfo summary = new WeekNotifyInfo(
            new ArrayList<>(), new ArrayList<>()
    );
    public Disposable disposable;

    // Agrupa los eventos por paquete y cuenta cuántos tiene cada aplicación.
    public static ArrayList<NotifyAppInfo> buildAppList(ArrayList events) {
        ArrayList appList = new ArrayList();
        LinkedHashMap groupBy = new LinkedHashMap();

        // Unlike the day fragment's version, the input list is iterated directly, without a copy.
        Iterator iterator = events.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            String packageName = ((UsageEvent) element).packageName;
            Object group = groupBy.get(packageName);
            if (group == null) {
                group = new ArrayList();
                groupBy.put(packageName, group);
            }
            ((List) group).add(element);
        }

        for (String pkg : (Set<String>) groupBy.keySet()) {
            PackageItemInfo applicationInfo = null;
            int count = 0;
            PackageInfo packageInfo = null;
            // Lookup failures of any kind are swallowed, leaving packageInfo null.
            try {
                packageInfo = getPackageManager2().getPackageInfo(pkg, 0);
            } catch (Exception ignored) {
            }
            if (packageInfo != null) {
                applicationInfo = packageInfo.applicationInfo;
            }
            CharSequence label;
            // A missing applicationInfo or a null label falls back to the package name, so an
            // uninstalled package is listed under its package name.
            if (applicationInfo == null || (label = applicationInfo.loadLabel(getPackageManager2())) == null) {
                label = pkg;
            }
            KotlinIntrinsics.checkNotNull(label);
            List list = (List) groupBy.get(pkg);
            if (list != null) {
                // count is the number of events for the package: three events for one package give
                // 3.
                count = list.size();
            }
            // Rows carry the resolved label, the package name and the count; icon and colour are
            // left unset.
            appList.add(new NotifyAppInfo(label.toString(), pkg == null ? "" : pkg, count));
        }

        // Sorted with a SortComparator built with 25 and returned as a new ArrayList.
        return new ArrayList(CollectionUtils.sortedWith(appList, new SortComparator(25)));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppListBinding b = binding;
        KotlinIntrinsics.checkNotNull(b);
        b.swipeRefresh.setColorSchemeColors(ColorCompat.getColor(requireContext(), R.color.colorPrimary));
        AppListBinding b1 = binding;
        KotlinIntrinsics.checkNotNull(b1);
        b1.swipeRefresh.setOnRefreshListener(new TaskDispatcher(19, this));
        AppListBinding b2 = binding;
        KotlinIntrinsics.checkNotNull(b2);
        ViewClickHandler clickHandler = new ViewClickHandler(14, this);
        b2.actionButton.setOnClickListener(clickHandler);

        // The adapter gets summary and items by reference, so both must be filled in place.
        YearBarAdapter adapter = new YearBarAdapter(
                requireHostActivity(), summary, (ArrayList) items,
                com.bumptech.glide.c_2.b[0]
        );
        // maxDays is read once from the activity's static field, at setup.
        adapter.maxDays = WeekDataActivity.maxDays;
        AppListBinding b3 = binding;
        KotlinIntrinsics.checkNotNull(b3);
        b3.recyclerView.setAdapter(adapter);
        // Taps use a WeekNotificationFunction built with 1; setUserVisibleHint uses the same class
        // built with 2.
        adapter.onItemClick = new WeekNotificationFunction(this, 1);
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
        // Pending work is disposed first, then the binding is dropped, so later visibility changes
        // skip the spinner.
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
            // The spinner appears only when hasData is false and a view exists; notifyRefresh runs
            // either way.
            if (!hasData) {
                AppListBinding binding = this.binding;
                SwipeRefreshLayout swipeRefresh = binding != null ? binding.swipeRefresh : null;
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(true);
                }
            }
            notifyRefresh(hasData, new WeekNotificationFunction(this, 2));
        }
    }

    /**
     * The shown range's records, one list per day (oldest first), which the loader refills in place:
     * the same list as items (the adapter's per-day list), under the loader's name.
     */
    public final ArrayList<ArrayList> dayGroups = items;
}
