/*
 * Shows unlock counts through an AppIconBarAdapter that reads a WeekUnlockInfo summary.
 * onCreateView stores the binding that onActivityCreated needs to wire the refresh spinner, the
 * action button and the adapter. setUserVisibleHint starts loading through notifyRefresh once the
 * fragment is visible, and onDestroyView disposes pending work and drops the binding. groupByHour
 * buckets UsageEvent entries by the local hour of their timestamps and makes one UnlockAppInfo per
 * hour, labelled with the hour and holding the number of events.
 */
package app.usage.chart;

import com.w.appusage.R;

import collections.CollectionUtils;
import compat.ColorCompat;
import app.compare.SortComparator;
import databinding.AppListBinding;
import intrinsics.KotlinIntrinsics;
import app.ui.list.ViewClickHandler;
import app.ui.list.AppIconBarAdapter;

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
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class UnlockHourlyFragment extends WeekDataFragment2 {

    public static final BlockManager companion = new BlockManager(5, 0);
    /**
     * Not passed to the adapter in this fragment; it is reached only through dayGroups.
     */
    public final ArrayList<ArrayList> items = new ArrayList<>();
    public AppListBinding binding;
    /**
     * Passed to the adapter by reference, so loaded data must go into this instance.
     */
    public final WeekUnlockInfo summary = new WeekUnlockInfo(
            new ArrayList<>(), new ArrayList<>()
    );
    public Disposable disposable;

    /**
     * An instance method because the labels come from getString.
     */
    public final ArrayList<UnlockAppInfo> groupByHour(ArrayList list) {
        ArrayList hourly = new ArrayList();

        // Agrupación por hora del día
        LinkedHashMap hourMap = new LinkedHashMap();

        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            UsageEvent it = (UsageEvent) element;
            // Each event gets its own Calendar in the default time zone. Field 11 is
            // Calendar.HOUR_OF_DAY, from 0 to 23, so an event at 14:35 lands in key 14.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(it.timeStamp);
            Integer hour = calendar.get(11);
            Object group = hourMap.get(hour);
            if (group == null) {
                group = new ArrayList();
                hourMap.put(hour, group);
            }
            ((List) group).add(element);
        }

        Iterator hours = hourMap.keySet().iterator();
        while (hours.hasNext()) {
            // Hours are visited in first-seen order; only the final sort reorders them.
            int it = ((Number) hours.next()).intValue();
            // The label is the hour number followed by the hour_of_day and unlock strings.
            String textHour = it + getString(R.string.hour_of_day) + " " + getString(R.string.unlock);
            List times = (List) hourMap.get(it);
            int timeCount;
            if (times != null) {
                // The count is the bucket size: events at 14:05, 14:20 and 14:50 give 3.
                timeCount = times.size();
            } else {
                timeCount = 0;
            }

            hourly.add(new UnlockAppInfo(textHour, timeCount));
        }

        // Sorted with a SortComparator built with 26; an empty input gives an empty list.
        return new ArrayList(CollectionUtils.sortedWith(hourly, new SortComparator(26)));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppListBinding b = binding;
        KotlinIntrinsics.checkNotNull(b);
        SwipeRefreshLayout swipeRefreshLayout = b.swipeRefresh;
        // requireContext throws if the fragment is not attached.
        swipeRefreshLayout.setColorSchemeColors(ColorCompat.getColor(requireContext(), R.color.colorPrimary));
        AppListBinding b1 = binding;
        KotlinIntrinsics.checkNotNull(b1);
        b1.swipeRefresh.setOnRefreshListener(new TaskDispatcher(20, this));
        AppListBinding b2 = binding;
        KotlinIntrinsics.checkNotNull(b2);
        ViewClickHandler clickHandler = new ViewClickHandler(15, this);
        b2.actionButton.setOnClickListener(clickHandler);

// -----------------------------
// Recycler adapter
        androidx.fragment.app.FragmentActivity activity = requireHostActivity();

        // This adapter gets no item list and no click callback, unlike those in the app-list
        // fragments.
        AppIconBarAdapter adapter = new AppIconBarAdapter(activity, summary, com.bumptech.glide.c_2.b[0]);
        adapter.maxDays = WeekDataActivity.maxDays;
        AppListBinding b9 = binding;
        KotlinIntrinsics.checkNotNull(b9);
        RecyclerView recyclerView = b9.recyclerView;
        recyclerView.setAdapter(adapter);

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
            // The spinner is shown only when nothing is loaded yet and a view exists.
            if (!hasData) {
                AppListBinding binding = this.binding;
                SwipeRefreshLayout swipeRefresh = binding != null ? binding.swipeRefresh : null;
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(true);
                }
            }
            // notifyRefresh receives a WeekUnlockFunction built with this fragment.
            notifyRefresh(hasData, new WeekUnlockFunction(this, 1));
        }
    }

    /**
     * The shown range's records, one list per day (oldest first), which the loader refills in place:
     * the same list as items (the adapter's per-day list), under the loader's name.
     */
    public final ArrayList<ArrayList> dayGroups = items;
}
