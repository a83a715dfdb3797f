/*
 * Renders one week of per-day unlock counts for UnlockHourlyFragment and also starts its reload. A
 * reload disposes the fragment's earlier subscription, runs ActionHandler on RxJava's single
 * scheduler and delivers the result on the main thread to a new instance in mode 0. Mode 0 swaps
 * the loaded apps and daily entries into fragment.summary and lets DiffUtil update the
 * AppIconBarAdapter. It then rebuilds the bar chart: day labels, a left axis scaled to the peak,
 * an average line, the bars and a legend total. The fragment's summary, disposable and refreshed
 * fields carry the state between these steps.
 */
package app.usage.chart

import android.graphics.DashPathEffect
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import chart.LineAppAdapter

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.w.appusage.R
import app.ui.list.ChartValueFormatter
import app.ui.list.AppIconBarAdapter
import com.w.appusage.view.TextWarpSwitcher

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.jvm.internal.Lambda

import app.usage.ui.ActionHandler
import app.usage.ui.SwitchCallback

import app.widget.Function1Consumer

import text.StringFormatter

import app.usage2.AppUsageUtils
import app.usage2.DayRangeList
import app.usage2.DurationAxisFormatter
import app.usage2.DurationMarkerView
import util.TimeOffset
import app.usage2.UsageDiffCallback

/**
 * Callback for unlock data. Mode 0 renders a WeekUnlockInfo into the fragment's list and chart;
 * any other mode treats the argument as a SelectionModel and reloads, so there is no toast mode
 * here. Casts are unchecked and must match the mode.
 */
class WeekUnlockFunction(val fragment: UnlockHourlyFragment, val mode: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(obj: Any?) {
        when (mode) {
            0 -> {
                val weekUnlockInfo = obj as WeekUnlockInfo
                // Late results are dropped when the view has been destroyed or the fragment is no
                // longer added; the binding!! below depends on the null check.
                if (fragment.binding != null && fragment.isAdded) {
                    val binding = fragment.binding!!
                    // The refresh spinner is stopped first, and the nullable cast tolerates a
                    // binding without swipeView.
                    val swipeRefreshLayout = binding.swipeView as SwipeRefreshLayout?
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.isRefreshing = false
                    }

                    val summary = fragment.summary
                    // DiffUtil runs before summary.appList is cleared, so it still compares the
                    // previously shown apps with the loaded ones and dispatches item-level changes
                    // to the adapter.
                    val diff = UsageDiffCallback(summary.appList, weekUnlockInfo.appList, 2)
                    val diffResult = DiffUtil.calculateDiff(diff)
                    val adapter = (binding.recyclerView as RecyclerView).adapter!!
                    diffResult.dispatchUpdatesTo(adapter)

                    // The lists are refilled in place rather than reassigned, so any other
                    // reference to these list objects sees the new contents.
                    val appList = summary.appList
                    appList.clear()
                    appList.addAll(weekUnlockInfo.appList)
                    val daily = summary.daily
                    daily.clear()
                    daily.addAll(weekUnlockInfo.daily)

                    ((binding.recyclerView as RecyclerView).adapter as AppIconBarAdapter).isCollapsed = true
                    // Collapsing comes first, so the show-more row and its line are visible
                    // exactly when hasOverflow is true for the collapsed adapter.
                    binding.showMore.visibility =
                        if (((binding.recyclerView as RecyclerView).adapter as AppIconBarAdapter).hasOverflow()) View.VISIBLE else View.GONE
                    binding.showMoreLine.visibility =
                        if (((binding.recyclerView as RecyclerView).adapter as AppIconBarAdapter).hasOverflow()) View.VISIBLE else View.GONE

                    // The click listener built here is passed to DataSetCallback at the end,
                    // together with the day labels.
                    val onClickListener = SwitchCallback(4, fragment)
                    val dataOfPerDay = ArrayList<String>()
                    //解锁次数图表的设置
                    // today, moved back by the configured start-of-day offset
                    val now = System.currentTimeMillis() - 0 * 86400000L
                    // Only a positive TimeOffset shifts the reference time back; an offset of
                    // 7200000 ms starts the day range two hours earlier.
                    val offset = TimeOffset.value
                    val startDayTimeStamp = if (offset > 0) now - offset else now
                    val dayRangeList = DayRangeList(startDayTimeStamp)
                    // Without an explicit locale, the MM/dd labels use the device's default locale
                    // and time zone.
                    val oriDateFormat: DateFormat = SimpleDateFormat("MM/dd")
                    // j walks down from maxDayIndex to minDayIndex inclusive; max 4 and min 0 give
                    // five labels, for indices 4, 3, 2, 1, 0.
                    var j = fragment.maxDayIndex()
                    val i2 = fragment.minDayIndex()
                    if (i2 <= j) {
                        // The break fires only when j equals i2 exactly; the guard above keeps the
                        // loop from starting below i2, where it would never stop.
                        while (true) {
                            val stamp = (dayRangeList.get(j) as Number).toLong()
                            val s = oriDateFormat.format(Date(stamp))
                            dataOfPerDay.add(s)
                            if (j == i2) {
                                break
                            }
                            j--
                        }
                    }
                    val barChart = binding.weekChart as BarChart
                    // Per-day values are each day's unlock count (times). They set the bar
                    // heights, the axis top, the average line and the legend total.
                    val colorList = daily.map { it.times }

                    // Renderer and marker are set again on each render, before this pass attaches
                    // data.
                    barChart.setRenderer(LineAppAdapter(barChart, barChart.animator, barChart.viewPortHandler))
                    barChart.description.isEnabled = false
                    barChart.setPinchZoom(true)
                    barChart.setScaleYEnabled(false)
                    barChart.setScaleXEnabled(false)
                    barChart.setScaleEnabled(false)
                    val mv = DurationMarkerView(barChart.context)
                    barChart.setMarker(mv)
                    mv.setChartView(barChart)

                    //设置X坐标
                    val xAxisLabelFormatter = ChartValueFormatter(3, barChart.context, dataOfPerDay)
                    val xAxis = barChart.xAxis
                    xAxis.F = 2
                    xAxis.r = false
                    xAxis.i()
                    xAxis.f = xAxisLabelFormatter
                    xAxis.setLabelCount(7, false)
                    xAxis.e = ContextCompat.getColor(barChart.context, R.color.text_axis_label)
                    xAxis.g = ContextCompat.getColor(barChart.context, R.color.main_grid_color)
                    xAxis.i = ContextCompat.getColor(barChart.context, R.color.main_grid_color)
                    xAxis.h(-0.5f)
                    // The upper bound is max(label count, 7) - 0.5: five labels still give 6.5,
                    // and nine give 8.5.
                    xAxis.g(Math.max(dataOfPerDay.size.toFloat(), 7.0f) - 0.5f)

                    barChart.axisRight.isEnabled = false

                    val axisLeft = barChart.axisLeft
                    axisLeft.r = true
                    axisLeft.s = false
                    axisLeft.d()
                    axisLeft.j = T2.g_2.c(0.0f)
                    // An empty week makes maxOrNull return null, which becomes 0.
                    val valueMax = colorList.maxOrNull() as Int?
                    var i = valueMax ?: 0
                    // The axis top is raised to at least 3: a peak of 1 unlock still gives 3, and
                    // a peak of 25 gives 25.
                    if (i < 3) {
                        i = 3
                    }
                    axisLeft.g(i.toFloat())
                    // Tops up to 3 get one label per unit, for example four labels for a top of 3.
                    // Larger tops get four forced, evenly spaced labels.
                    if (i < 4) {
                        axisLeft.setLabelCount(i + 1, true)
                    } else {
                        axisLeft.setLabelCount(4, true)
                    }
                    axisLeft.isEnabled = true
                    axisLeft.g = ContextCompat.getColor(barChart.context, R.color.main_grid_color)
                    axisLeft.h(0.0f)
                    axisLeft.e = ContextCompat.getColor(barChart.context, R.color.text_axis_label)
                    axisLeft.f = ChartValueFormatter(2, barChart.context, ArrayList<String>())

                    // average line over the days that have any unlocks
                    try {
                        // Days without unlocks are left out of the average, and integer division
                        // truncates it: 10, 0, 5 and 6 give 21 / 3 = 7. A week of all zeros, or no
                        // days at all, divides by zero; the catch prints the exception and no new
                        // line is added.
                        val nonZero = colorList.filter { it != 0 }
                        var sum = 0
                        for (element in nonZero) {
                            sum += element
                        }
                        val valueAverage = sum / nonZero.size
                        val label = "$valueAverage" + barChart.context.applicationContext.getString(R.string.times)
                        val limit = LimitLine(valueAverage.toFloat(), label)
                        limit.b()
                        limit.a(10.0f)
                        limit.e = ContextCompat.getColor(barChart.context, R.color.limit_color)
                        limit.h = ContextCompat.getColor(barChart.context, R.color.limit_text_color)
                        val dashIntervals = floatArrayOf(6.0f, 3.0f)
                        limit.k = DashPathEffect(dashIntervals, 0.0f)
                        axisLeft.v.clear()
                        axisLeft.addLimitLine(limit)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val l = barChart.legend
                    l.i = 1
                    l.j = 1
                    l.k = false
                    l.l = 1
                    l.m = 4
                    l.n = 0.0f
                    l.a(16.0f)
                    // Bars are placed at x = 0, 1, 2 and so on, in the order of summary.daily,
                    // with heights taken from colorList.
                    val values = ArrayList<BarEntry>()
                    val size = colorList.size
                    for (index in 0 until size) {
                        val y = colorList[index].toFloat()
                        values.add(BarEntry(index.toFloat(), y))
                    }
                    // Existing chart data keeps its styling and only has the first set's entries
                    // replaced. A chart without data gets a new set in bar_color, with
                    // DurationAxisFormatter for the value labels.
                    if (barChart.data != null && barChart.data.c() > 0) {
                        val set1 = barChart.data.b(0) as BarDataSet
                        set1.o = values
                        set1.b()
                        barChart.data.a()
                        barChart.i()
                    } else {
                        val set1 = BarDataSet(values)
                        set1.j = false
                        set1.l(ContextCompat.getColor(barChart.context, R.color.bar_color))
                        set1.t = -16777216
                        set1.x = 40
                        val dataSets = ArrayList<BarDataSet>()
                        dataSets.add(set1)
                        val data = BarData(dataSets)
                        data.j(10.0f)
                        data.j = 0.9f
                        data.h(DurationAxisFormatter(barChart.context, 1))
                        barChart.data = data
                    }
                    // The extra bottom offset and setFitBars(true) are applied on every render,
                    // whichever branch built the data.
                    barChart.setExtraBottomOffset(10.0f)
                    barChart.setExtraTopOffset(0.0f)
                    barChart.setFitBars(true)
                    barChart.a()

                    val legend1 = (binding.weekChart as BarChart).legend
                    legend1.e = ContextCompat.getColor(fragment.requireContext(), R.color.text_legend_label)
                    legend1.a(11.0f)
                    // The total counts every day's unlocks, including zero days; 4, 0 and 9 give
                    // 13, which StringFormatter joins with the times text.
                    var sum2 = 0
                    for (day in daily) {
                        sum2 += day.times
                    }
                    val label2 = StringFormatter.format(sum2, fragment.getString(R.string.times))
                    val color = ContextCompat.getColor(fragment.requireContext(), R.color.main_line)
                    legend1.b(mutableListOf(LegendEntry(label2, 4, 3.0f, 3.0f, color)))

                    (binding.titleView as TextView).text = fragment.getString(R.string.unlock_title)
                    (binding.daySwitcher as TextWarpSwitcher).setText(-2, dataOfPerDay.size.toString() + fragment.getString(R.string.day))
                    (binding.weekChart as BarChart).setOnChartValueSelectedListener(DataSetCallback(fragment, dataOfPerDay, onClickListener, 3))
                }
            }
            else -> {
                // The argument must be a SelectionModel; it is handed unchanged to ActionHandler
                // as the load request.
                val refreshEvent = obj as SelectionModel
                AppUsageUtils.logDebug(fragment, "refreshUI")
                fragment.refreshed = true
                // The earlier subscription is disposed first, so a slower older load cannot
                // overwrite a newer result.
                val disposable = fragment.disposable
                if (disposable != null) {
                    disposable.dispose()
                }
                // Loading runs on RxJava's single background thread, and the emission is observed
                // on the Android main thread for the view updates in mode 0.
                val observable = Observable.create(ActionHandler(8, fragment, refreshEvent))
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                // The result is rendered by a new mode-0 instance, and the stored Disposable lets
                // the next refresh cancel this load.
                val weekUnlockFunction = WeekUnlockFunction(fragment, 0)
                fragment.disposable = observable.subscribe(Function1Consumer(weekUnlockFunction, 13))
            }
        }
    }
}
