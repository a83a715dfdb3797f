/*
 * Applies the result of a background step to a screen. For the main screen it syncs the app list
 * adapter, the pie chart, the header total, the limit and lock cards and the date arrows. For the
 * countdown it writes the remaining time into the heads-up view. invoke returns UnitValue.INSTANCE
 * for both kinds. Kind 0 reads MainActivity.dayIndex and the activity's date list at call time to
 * decide which arrows show, and each of its binding accesses needs the activity's binding to be
 * set, or it throws.
 */
package app.usage.ui;

import android.view.View;

import com.w.appusage.R;

import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.w.appusage.ui.MainActivity;

import app.usage2.DayRangeList;
import databinding.ActivityMainBinding;
import app.databinding.HeadsUpBinding;
import androidx.recyclerview.widget.DiffUtil;
import app.format.ZeroPadder;
import app.health.HealthTipsManager;
import intrinsics.KotlinIntrinsics;
import S4.LambdaBase;
import app.result.SynchronizedLazy;
import app.result.UnitValue;
import app.strings.StringConcat;
import app.traffic.AppUsageRecord2;
import app.traffic.TrafficSummary;
import app.ui.list.PhotoAdapter;
import app.usage2.AppUsageUtils;
import app.usage2.UsageDiffCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0 refreshes the main screen from a TrafficSummary, with target a MainActivity. Any other
 * kind updates the countdown text, with target a HealthTipsManager. In that case baseTime is the
 * total in seconds and the argument is the elapsed seconds.
 */
public final class ChartUpdateAction extends LambdaBase implements Function1 {
    public final Object target;
    public final long baseTime;
    public final int kind;

    public ChartUpdateAction(Object target, long baseTime, int kind) {
        this.kind = kind;
        this.target = target;
        this.baseTime = baseTime;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object result) {
        final UnitValue unitValue = UnitValue.INSTANCE;
        TextView view = null;

        // Any kind other than 0 is treated as the countdown.
        switch (kind) {
            case 0: {
                final TrafficSummary usageQueryResult = (TrafficSummary) result;
                final MainActivity activity = (MainActivity) target;
                AppUsageUtils.logDebug(activity, "showView end");

                // Kept as an Iterable so the header total below can sum each record's count.
                final Iterable<AppUsageRecord2> timeAppUsage = (Iterable<AppUsageRecord2>) usageQueryResult.records;
                final PhotoAdapter photoAdapter = activity.adapter;
                // With no adapter the list step is skipped, but the chart, header, cards and
                // arrows are still refreshed.
                if (photoAdapter != null) {
                    final ArrayList list = usageQueryResult.items;
                    // The diff compares the adapter's current photos with the new items. It must
                    // run before photos is replaced below, or it would compare the new list with
                    // itself.
                    DiffUtil.calculateDiff(new UsageDiffCallback(photoAdapter.photos, list, 4)).dispatchUpdatesTo(photoAdapter);
                    // The activity's lazily created list is cleared and refilled in place, and the
                    // adapter is then pointed at that same list, so both hold one instance.
                    final SynchronizedLazy usageListLazy = activity.items;
                    ((ArrayList) usageListLazy.getValue()).clear();
                    ((ArrayList) usageListLazy.getValue()).addAll(list);
                    final ArrayList currentList = (ArrayList) usageListLazy.getValue();
                    KotlinIntrinsics.checkParameterNotNull(currentList, "List");
                    photoAdapter.photos = currentList;
                    photoAdapter.contentShown = photoAdapter.hasContent();
                    final ActivityMainBinding binding = activity.binding;
                    // Like every binding check below, a missing binding ends in an exception
                    // because throw null follows, and nothing in this method catches it.
                    if (binding == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    // 0 is View.VISIBLE and 8 is View.GONE, so the list and its title are shown or
                    // hidden together based on hasContent.
                    final int layoutVisibility = photoAdapter.hasContent() ? 0 : 8;
                    binding.appListRv.setVisibility(layoutVisibility);
                    final ActivityMainBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    final int titleVisibility = photoAdapter.hasContent() ? 0 : 8;
                    binding2.listTitleTv.setVisibility(titleVisibility);
                }
                final PieChartController pieController = (PieChartController) activity.pieChartHelper.getValue();
                final ActivityMainBinding pieBinding = activity.binding;
                if (pieBinding == null) {
                    KotlinIntrinsics.throwUninitialized("binding");
                    throw null;
                }
                final PieChart pieChart = pieBinding.appSituationPie;
                KotlinIntrinsics.checkExpressionNotNull(pieChart, "appSituationPie");
                // The view model's overlap time is passed as the chart total, together with the
                // records and an ActivityAction of kind 4 as the callback.
                final long totalTime = activity.getViewModel().getOverlapTime();
                KotlinIntrinsics.checkExpressionNotNull(new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(baseTime)), "format(...)");
                final ActivityAction activityAction = new ActivityAction(activity, 4);
                pieController.loadChart(pieChart, usageQueryResult.records, totalTime, activityAction);
                final ActivityMainBinding countBinding = activity.binding;
                if (countBinding == null) {
                    KotlinIntrinsics.throwUninitialized("binding");
                    throw null;
                }
                Integer totalCount;
                if (timeAppUsage != null) {
                    int sum = 0;
                    // For records with counts 3 and 5 the header reads "8 ". A null records value
                    // leaves totalCount null.
                    for (AppUsageRecord2 record : timeAppUsage) {
                        sum += record.count;
                    }
                    totalCount = sum;
                } else {
                    totalCount = null;
                }
                countBinding.headerValueTv.setText(totalCount + " ");
                // limits drives the first card and sessions the second. A zero count hides its
                // card with GONE, which frees its space; otherwise the card is shown with the
                // count.
                final int limitedCount = usageQueryResult.limits.size();
                final int lockedCount = usageQueryResult.sessions.size();
                if (limitedCount == 0) {
                    final ActivityMainBinding limitBinding = activity.binding;
                    if (limitBinding == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    limitBinding.firstCardLl.setVisibility(View.GONE);
                } else {
                    final ActivityMainBinding limitBinding = activity.binding;
                    if (limitBinding == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    limitBinding.firstCardLl.setVisibility(View.VISIBLE);
                    final ActivityMainBinding limitTextBinding = activity.binding;
                    if (limitTextBinding == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    limitTextBinding.firstCardValueTv.setText(StringConcat.join(limitedCount, " "));
                }
                if (lockedCount == 0) {
                    final ActivityMainBinding lockBinding = activity.binding;
                    if (lockBinding == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    lockBinding.secondCardLl.setVisibility(View.GONE);
                } else {
                    final ActivityMainBinding lockBinding = activity.binding;
                    if (lockBinding == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    lockBinding.secondCardLl.setVisibility(View.VISIBLE);
                    final ActivityMainBinding lockTextBinding = activity.binding;
                    if (lockTextBinding == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    lockTextBinding.secondCardValueTv.setText(String.valueOf(lockedCount));
                }
                // On the first day the back arrow is INVISIBLE, so it keeps its place in the
                // layout.
                if (MainActivity.dayIndex <= 0) {
                    final ActivityMainBinding previousBinding = activity.binding;
                    if (previousBinding == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    previousBinding.dateLeftIv.setVisibility(View.INVISIBLE);
                } else {
                    final ActivityMainBinding previousBinding = activity.binding;
                    if (previousBinding == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    previousBinding.dateLeftIv.setVisibility(View.VISIBLE);
                }
                // From index 6 on, the forward arrow's image is cleared to transparent unless the
                // theme type is 9 or 1. In every other case it uses ic_back.
                if (MainActivity.dayIndex >= 6 && 9 != BaseAppActivity.getThemeType() && 1 != BaseAppActivity.getThemeType()) {
                    final ActivityMainBinding nextBinding = activity.binding;
                    if (nextBinding == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    nextBinding.dateRightIv.setImageResource(android.R.color.transparent);
                } else {
                    final ActivityMainBinding nextBinding = activity.binding;
                    if (nextBinding == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    nextBinding.dateRightIv.setImageResource(R.drawable.ic_back);
                }
                final int dayIndex = MainActivity.dayIndex;
                final DayRangeList dateList = activity.dateList;
                // Without a date list, a week of days is assumed
                if (dayIndex < (dateList != null ? dateList.getSize() : 7) - 1) {
                    // With 7 dates, dayIndex 5 shows the forward arrow and dayIndex 6 hides it,
                    // because 6 is not below 7 - 1.
                    final ActivityMainBinding nextBinding = activity.binding;
                    if (nextBinding == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    nextBinding.dateRightIv.setVisibility(View.VISIBLE);
                } else {
                    final ActivityMainBinding nextBinding = activity.binding;
                    if (nextBinding == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    nextBinding.dateRightIv.setVisibility(View.INVISIBLE);
                }
                return unitValue;
            }

            default: {
                final Long elapsed = (Long) result;
                final HealthTipsManager manager = (HealthTipsManager) target;
                AppUsageUtils.logDebug(manager, "\u5012\u8ba1\u65f6");
                // A null argument fails here, before the subtraction unboxes it.
                KotlinIntrinsics.checkNotNull(elapsed);
                final long remaining = baseTime - elapsed;
                // Stored on the manager even when there is no view to show it in.
                manager.remainingSeconds = remaining;
                final long secondsPerMinute = 60;
                // For baseTime 300 and elapsed 125, remaining is 175, which gives 2 minutes and 55
                // seconds.
                final long minutes = remaining / secondsPerMinute;
                final long seconds = remaining % secondsPerMinute;
                final HeadsUpBinding headsUpBinding = manager.binding;
                // Without a heads-up binding, view stays null and only remainingSeconds changes.
                if (headsUpBinding != null) {
                    view = headsUpBinding.countdownText;
                }
                if (view != null) {
                    // Show the remaining time as mm:ss
                    final long padThreshold = 10;
                    // Values under 10 go through ZeroPadder.concat with "0" and the rest print as
                    // plain numbers, so 2 and 55 give "02:55".
                    final Object minuteText = minutes < padThreshold ? ZeroPadder.concat("0", minutes) : Long.valueOf(minutes);
                    final Object secondText = seconds < padThreshold ? ZeroPadder.concat("0", seconds) : Long.valueOf(seconds);
                    view.setText(minuteText + ":" + secondText);
                }
                return unitValue;
            }

        }
    }
}
