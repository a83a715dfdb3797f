/*
 * Callback that receives a loaded result for the weekly report activity; the mode decides what the
 * result is and how it is shown. Modes 0 to 3 receive a list of app entries and route it through
 * run(List), which trims it to three entries and installs a fresh adapter on one of four lists.
 * Mode 4 receives a selection and redraws the pie chart through the activity's chart controller.
 * Any higher mode receives a saved file path or an empty value. Every list branch reads the
 * activity's binding, so the activity must have created it before the result arrives.
 */
package app.usage.ui;

import com.w.appusage.R;

import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.PieChart;
import com.w.appusage.ui.WeeklyNewspaperActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import S4.LambdaBase;
import databinding.WeeklyNewspaperBinding;
import intrinsics.KotlinIntrinsics;
import app.result.UnitValue;
import app.compat.CompatHelper;
import app.usage2.AppUsageUtils;
import app.ui.list.DispatchCallback;
import app.usage.chart.SelectionModel;
import app.usage.chart.WeekInfoData;
import app.usage.chart.WeekLauncherInInfoData;
import app.usage.chart.WeekNotifyInfo;
import app.usage.chart.WeekUnlockInfo;

public final class AdapterUpdateTask extends LambdaBase implements Function1 {
    // Selects which result this instance handles.
    public final int mMode;
    public final WeeklyNewspaperActivity activity;

    public AdapterUpdateTask(WeeklyNewspaperActivity weeklyNewspaperActivity, int i) {
        this.mMode = i;
        this.activity = weeklyNewspaperActivity;
    }

    /**
     * Builds the adapter for one list from the received entries. Each branch first returns without
     * touching any view when the activity is finishing or back has been pressed, so a late result
     * does not update a closing screen.
     */
    public final void run(List list) {
        int i = this.mMode;
        WeeklyNewspaperActivity weeklyNewspaperActivity = this.activity;
        switch (i) {
            case 0:
                if (weeklyNewspaperActivity.isFinishing() || weeklyNewspaperActivity.isBackPressed) {
                    return;
                }
                WeeklyNewspaperBinding weeklyNewspaperBinding = weeklyNewspaperActivity.binding;
                if (weeklyNewspaperBinding == null) {
                    KotlinIntrinsics.throwUninitialized("binding");
                    throw null;
                }
                ArrayList arrayList = new ArrayList();
                // Only the first three entries are kept: a list of 5 becomes its entries 0 to 2,
                // while a list of 3 or fewer, including an empty one, passes unchanged. subList is
                // a view of the caller's list, so it is copied into a new ArrayList below before
                // the data object holds it.
                if (list.size() > 3) {
                    list = list.subList(0, 3);
                }
                WeekInfoData weekInfoData = new WeekInfoData();
                // The daily series is left as a fresh empty list; only appList carries the
                // received entries.
                weekInfoData.daily = arrayList;
                weekInfoData.appList = new ArrayList(list);
                // Each adapter here gets a new empty list as its third argument; the unlock
                // adapter in the last branch takes no such list.
                app.ui.list.WeekBarAdapter pieAppAdapter = new app.ui.list.WeekBarAdapter(weeklyNewspaperActivity, weekInfoData, new ArrayList(), com.bumptech.glide.c_2.b[0]);
                weeklyNewspaperBinding.usageList.setAdapter(pieAppAdapter);
                return;
            case 1:
                if (weeklyNewspaperActivity.isFinishing() || weeklyNewspaperActivity.isBackPressed) {
                    return;
                }
                WeeklyNewspaperBinding weeklyNewspaperBinding2 = weeklyNewspaperActivity.binding;
                if (weeklyNewspaperBinding2 == null) {
                    KotlinIntrinsics.throwUninitialized("binding");
                    throw null;
                }
                ArrayList arrayList2 = new ArrayList();
                // Same three-entry cap as mode 0, here for the launch list.
                if (list.size() > 3) {
                    list = list.subList(0, 3);
                }
                WeekLauncherInInfoData weekLauncherInInfoData = new WeekLauncherInInfoData();
                weekLauncherInInfoData.daily = arrayList2;
                weekLauncherInInfoData.appList = new ArrayList(list);
                app.ui.list.MonthBarAdapter barAppAdapter = new app.ui.list.MonthBarAdapter(weeklyNewspaperActivity, weekLauncherInInfoData, new ArrayList(), com.bumptech.glide.c_2.b[0]);
                weeklyNewspaperBinding2.launchList.setAdapter(barAppAdapter);
                return;
            case 2:
                if (weeklyNewspaperActivity.isFinishing() || weeklyNewspaperActivity.isBackPressed) {
                    return;
                }
                WeeklyNewspaperBinding weeklyNewspaperBinding3 = weeklyNewspaperActivity.binding;
                if (weeklyNewspaperBinding3 == null) {
                    KotlinIntrinsics.throwUninitialized("binding");
                    throw null;
                }
                ArrayList arrayList3 = new ArrayList();
                if (list.size() > 3) {
                    list = list.subList(0, 3);
                }
                WeekNotifyInfo weekNotifyInfo = new WeekNotifyInfo();
                weekNotifyInfo.daily = arrayList3;
                weekNotifyInfo.appList = new ArrayList(list);
                app.ui.list.YearBarAdapter lineAppAdapter = new app.ui.list.YearBarAdapter(weeklyNewspaperActivity, weekNotifyInfo, new ArrayList(), com.bumptech.glide.c_2.b[0]);
                weeklyNewspaperBinding3.notifyList.setAdapter(lineAppAdapter);
                return;
            // Reached by mode 3 and by any value other than 0 to 2. Besides filling the unlock
            // list, this is the only branch that stops the swipe refresh indicator.
            default:
                if (weeklyNewspaperActivity.isFinishing() || weeklyNewspaperActivity.isBackPressed) {
                    return;
                }
                WeeklyNewspaperBinding weeklyNewspaperBinding4 = weeklyNewspaperActivity.binding;
                if (weeklyNewspaperBinding4 == null) {
                    KotlinIntrinsics.throwUninitialized("binding");
                    throw null;
                }
                ArrayList arrayList4 = new ArrayList();
                if (list.size() > 3) {
                    list = list.subList(0, 3);
                }
                WeekUnlockInfo weekUnlockInfo = new WeekUnlockInfo();
                weekUnlockInfo.daily = arrayList4;
                weekUnlockInfo.appList = new ArrayList(list);
                app.ui.list.AppIconBarAdapter rankAppAdapter = new app.ui.list.AppIconBarAdapter(weeklyNewspaperActivity, weekUnlockInfo, com.bumptech.glide.c_2.b[0]);
                weeklyNewspaperBinding4.unlockList.setAdapter(rankAppAdapter);
                WeeklyNewspaperBinding weeklyNewspaperBinding5 = weeklyNewspaperActivity.binding;
                if (weeklyNewspaperBinding5 == null) {
                    KotlinIntrinsics.throwUninitialized("binding");
                    throw null;
                }
                SwipeRefreshLayout swipeRefreshLayout = weeklyNewspaperBinding5.swipeRefresh;
                // The refresh layout is null-checked, so when it is absent only the stopping of
                // the indicator is skipped.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        int i = this.mMode;
        WeeklyNewspaperActivity weeklyNewspaperActivity = this.activity;
        switch (i) {
            case 0:
                run((List) obj);
                return unitValue;
            case 1:
                run((List) obj);
                return unitValue;
            case 2:
                run((List) obj);
                return unitValue;
            case 3:
                run((List) obj);
                return unitValue;
            case 4:
                // The chart is drawn from the activity's own selectionModel fields, while the
                // received selection is only passed on inside the DispatchCallback.
                SelectionModel selectionModel = (SelectionModel) obj;
                AppUsageUtils.logDebug(weeklyNewspaperActivity, "fragment isDetached 7");
                PieChartController pieChartController = (PieChartController) weeklyNewspaperActivity.configProvider.get();
                WeeklyNewspaperBinding weeklyNewspaperBinding = weeklyNewspaperActivity.binding;
                if (weeklyNewspaperBinding == null) {
                    KotlinIntrinsics.throwUninitialized("binding");
                    throw null;
                }
                PieChart pieChart = weeklyNewspaperBinding.appSituationPie;
                KotlinIntrinsics.checkNotNullValue(pieChart, "appSituationPie");
                SelectionModel currentModel = weeklyNewspaperActivity.selectionModel;
                ArrayList entries = currentModel.allMergedEvents;
                // The total time is the sum of every overlapTimes value, iterated over a copy of
                // the list. For the values 1000 and 2500 it is 3500, accumulated as a double and
                // cast back to long for loadChart.
                double total = 0.0d;
                Iterator it = new ArrayList(currentModel.overlapTimes).iterator();
                while (it.hasNext()) {
                    total += (double) ((Long) it.next()).longValue();
                }
                KotlinIntrinsics.checkNotNullValue(new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(0L)), "format(...)");
                pieChartController.loadChart(pieChart, entries, (long) total, new DispatchCallback(12, weeklyNewspaperActivity, selectionModel));
                return unitValue;
            default:
                // The argument is a string here. TextUtils.isEmpty treats both null and "" as
                // failure and shows the save-failed toast; any other value is handed on with the
                // app name and the ".provider" suffix.
                String str = (String) obj;
                if (TextUtils.isEmpty(str)) {
                    CompatHelper.showShortResToast(R.string.save_file_failed);
                } else {
                    com.bumptech.glide.d_2.D(weeklyNewspaperActivity, weeklyNewspaperActivity.getString(R.string.app_name), " ", " ", str, ".provider");
                }
                return unitValue;
        }
    }
}
