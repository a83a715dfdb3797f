/*
 * Fragment page that shows app usage for a date range. onCreateView inflates the layout and keeps
 * the binding. onActivityCreated wires the refresh spinner, a click view and an adapter fed by
 * items and info, and setUserVisibleHint asks the base class to refresh whenever the page becomes
 * visible. groupByPackage turns raw usage records into per-app totals with display labels. The
 * binding lives only between onCreateView and onDestroyView, which also disposes any pending
 * subscription.
 */
package app.usage.chart;

import com.w.appusage.R;

import app.traffic.AppUsageRecord2;
import app.ui.list.ViewClickHandler;
import app.ui.list.WeekBarAdapter;
import app.usage2.AppUsageUtils;
import databinding.AppListBinding;
import collections.CollectionUtils;
import com.bumptech.glide.ImageLoader;
import com.w.appusage.App;
import com.w.appusage.ui.main.WeekDataActivity;
import compat.ColorCompat;
import appcontext.ContextHolder;
import io.reactivex.disposables.Disposable;
import refresh.RefreshHandler;
import intrinsics.KotlinIntrinsics;
import app.compare.SortComparator;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class WeekDataFragment extends WeekDataFragment2 {
    public static final BlockManager companion = new BlockManager(2, 0);
    public Disposable disposable;
    public AppListBinding binding;
    /**
     * items must stay declared before dayGroups. Field initialisers run in source order and
     * dayGroups copies this reference, so moving items later would leave dayGroups null.
     */
    public final ArrayList items = new ArrayList();
    public final WeekInfoData info = new WeekInfoData(new ArrayList(), new ArrayList());

    /**
     * Records are grouped by package in first-seen order, and each group becomes one AppInfoData
     * with a label and a summed time. The result is sorted by SortComparator(23) into a new list.
     */
    public static ArrayList groupByPackage(ArrayList list) {
        ArrayList arrayList = new ArrayList();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            String packageName = ((AppUsageRecord2) next).getPackageName();
            Object group = linkedHashMap.get(packageName);
            if (group == null) {
                group = new ArrayList();
                linkedHashMap.put(packageName, group);
            }
            ((List) group).add(next);
        }
        for (String str : (Set<String>) linkedHashMap.keySet()) {
            PackageItemInfo applicationInfo = null;
            PackageInfo packageInfo = null;
            // Any exception from the lookup is swallowed and leaves packageInfo null.
            try {
                packageInfo = WeekDataFragment2.getPackageManager2().getPackageInfo(str, 0);
            } catch (Exception unused) {
            }
            if (packageInfo != null) {
                applicationInfo = packageInfo.applicationInfo;
            }
            CharSequence charSequence;
            // fall back to the package name when no label is available
            if (applicationInfo == null || (charSequence = applicationInfo.loadLabel(WeekDataFragment2.getPackageManager2())) == null) {
                charSequence = str;
            }
            KotlinIntrinsics.checkNotNull(charSequence);
            Iterable records = (List) linkedHashMap.get(str);
            double d2 = 0.0;
            if (records != null) {
                for (AppUsageRecord2 record : (Iterable<AppUsageRecord2>) records) {
                    // Each record's duration is divided by 1000 as a double, so durations 90000
                    // and 30000 give a total of 120.0.
                    d2 += (double) record.duration / 1000;
                }
            }
            // A null package name is stored as an empty packageName.
            arrayList.add(new AppInfoData(charSequence.toString(), str == null ? "" : str, d2));
        }
        return new ArrayList(CollectionUtils.sorted(arrayList, new SortComparator(23)));
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        AppListBinding fVar = this.binding;
        // binding is set in onCreateView, which runs before this method, so these checkNotNull
        // calls hold; they would not hold once onDestroyView has cleared it.
        KotlinIntrinsics.checkNotNull(fVar);
        SwipeRefreshLayout swipeRefreshLayout = fVar.swipeRefresh;
        App app = App.instance;
        swipeRefreshLayout.setColorSchemeColors(ColorCompat.getColor(ContextHolder.getContext(), R.color.colorPrimary));
        AppListBinding fVar2 = this.binding;
        KotlinIntrinsics.checkNotNull(fVar2);
        fVar2.swipeRefresh.setOnRefreshListener(new RefreshHandler(17, this));
        AppListBinding fVar3 = this.binding;
        KotlinIntrinsics.checkNotNull(fVar3);
        ViewClickHandler clickHandler = new ViewClickHandler(12, this);
        fVar3.clickView.setOnClickListener(clickHandler);
        FragmentActivity activity = requireActivity();
        ArrayList items = this.items;
        int mode = ImageLoader.modes[0];
        WeekInfoData info = this.info;
        WeekBarAdapter adapter = new WeekBarAdapter(activity, info, items, mode);
        adapter.option = WeekDataActivity.maxDays;
        AppListBinding fVar4 = this.binding;
        KotlinIntrinsics.checkNotNull(fVar4);
        fVar4.recyclerView.setAdapter(adapter);
        adapter.onItemClick = new CallbackReceiver(this, 1);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        KotlinIntrinsics.checkNotNullParameter(layoutInflater, "inflater");
        AppListBinding fVar = AppListBinding.inflate(layoutInflater, viewGroup);
        this.binding = fVar;
        return (SwipeRefreshLayout) fVar.root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Disposable disposable = this.disposable;
        if (disposable != null) {
            // Any pending subscription is disposed, and binding is cleared so no view is held
            // after destruction.
            disposable.dispose();
        }
        this.binding = null;
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        SwipeRefreshLayout swipeRefreshLayout;
        super.setUserVisibleHint(z);
        StringBuilder sb = new StringBuilder("isVisibleToUser ");
        sb.append(z);
        AppUsageUtils.logDebug((Object) this, sb.toString());
        if (z) {
            // setUserVisibleHint can run before the view exists, hence the null check on binding.
            // The spinner is shown only when hasData is false, while notifyRefresh is called on
            // every visible transition with the current hasData.
            if (!hasData) {
                AppListBinding fVar = this.binding;
                if (fVar != null) {
                    swipeRefreshLayout = fVar.swipeRefresh;
                } else {
                    swipeRefreshLayout = null;
                }
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }
            notifyRefresh(hasData, new CallbackReceiver(this, 2));
        }
    }

    /**
     * The shown range's records, one list per day (oldest first), which the loader refills in place:
     * the same list as items (the adapter's per-day list), under the loader's name.
     */
    @SuppressWarnings("unchecked")
    public final ArrayList<ArrayList<Object>> dayGroups = items;

    /** dayGroups under the name the Kotlin callers read it by. */
    public final ArrayList<ArrayList<Object>> getEntries() {
        return dayGroups;
    }

    /** The companion under the capitalised name the list click handler reads. */
    public static final BlockManager Companion = companion;
}
