/*
 * Renders one week of per-day notification counts for WeekAppFragment and also starts its reload.
 * A reload disposes the fragment's previous subscription, runs ActionHandler on RxJava's single
 * scheduler, switches to the main thread and hands the result to a new instance in mode 0. Mode 0
 * writes the loaded app list and daily entries into fragment.summary and diffs the list into the
 * RecyclerView adapter. It then rebuilds the bar chart's day labels, left axis, average line, bars
 * and legend from the daily counts. The fragment's summary, disposable and refreshed fields are
 * the state the two paths share.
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
import app.ui.list.YearBarAdapter
import com.w.appusage.view.TextWarpSwitcher

import app.compat.CompatHelper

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
 * Callback whose behaviour depends on mode. 0 renders a WeekNotifyInfo into the fragment's list
 * and chart, 1 shows a no-data toast, and any other value treats the argument as a SelectionModel
 * and starts a reload. The argument is cast unchecked, so it must match the mode or a
 * ClassCastException is thrown.
 */
class WeekNotificationFunction(val fragment: WeekAppFragment, val mode: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(obj: Any?) {
        when (mode) {
            0 -> {
                val weekNotifyInfo = obj as WeekNotifyInfo
                // A result can arrive after the view is gone or the fragment is detached; both
                // checks make it a no-op then, and the binding!! below relies on the first one.
                if (fragment.binding != null && fragment.isAdded) {
                    val binding = fragment.binding!!
                    // Stops the pull-to-refresh spinner before anything else; the nullable cast
                    // lets a binding without swipeView pass through.
                    val swipeRefreshLayout = binding.swipeView as SwipeRefreshLayout?
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.isRefreshing = false
                    }
                    val summary = fragment.summary
                    // The diff is calculated while summary.appList still holds the previous
                    // entries, before it is cleared and refilled below. DiffUtil therefore
                    // compares the shown list with the new one, and the adapter receives
                    // item-level insert, remove and move notifications rather than a full rebind.
                    val diff = UsageDiffCallback(summary.appList, weekNotifyInfo.appList, 1)
                    val diffResult = DiffUtil.calculateDiff(diff)
                    val adapter = (binding.recyclerView as RecyclerView).adapter!!
                    diffResult.dispatchUpdatesTo(adapter)

                    // The same list objects are cleared and refilled rather than replaced, so
                    // every reference to summary.appList or summary.daily held elsewhere sees the
                    // new data.
                    val appList = summary.appList
                    appList.clear()
                    appList.addAll(weekNotifyInfo.appList)
                    val daily = summary.daily
                    daily.clear()
                    daily.addAll(weekNotifyInfo.daily)

                    ((binding.recyclerView as RecyclerView).adapter as YearBarAdapter).isCollapsed = true
                    // The adapter is collapsed before the check, so showMore and its divider line
                    // are shown exactly when hasOverflow returns true for the collapsed adapter.
                    binding.showMore.visibility =
                        if (((binding.recyclerView as RecyclerView).adapter as YearBarAdapter).hasOverflow()) View.VISIBLE else View.GONE
                    binding.showMoreLine.visibility =
                        if (((binding.recyclerView as RecyclerView).adapter as YearBarAdapter).hasOverflow()) View.VISIBLE else View.GONE

                    //创建点击事件
                    val onClickListener = SwitchCallback(3, fragment)
                    val dataOfPerDay = ArrayList<String>()
                    // today, moved back by the configured start-of-day offset
                    val now = System.currentTimeMillis() - 0 * 86400000L
                    // A positive TimeOffset moves the reference time back by that amount before
                    // DayRangeList is built; an offset of 3600000 ms moves it one hour earlier.
                    // Zero or a negative offset leaves it unchanged.
                    val offset = TimeOffset.value
                    val startDayTimeStamp = if (offset > 0) now - offset else now
                    val dayRangeList = DayRangeList(startDayTimeStamp)
                    // A SimpleDateFormat built without a locale uses the device's default locale
                    // and time zone, so the labels follow the device settings.
                    val oriDateFormat: DateFormat = SimpleDateFormat("MM/dd")
                    // Labels are collected from maxDayIndex down to minDayIndex inclusive; with
                    // max 6 and min 0 the list gets seven labels, for indices 6, 5, …, 0.
                    var j = fragment.maxDayIndex()
                    val i = fragment.minDayIndex()
                    //日期的范围
                    if (i <= j) {
                        // The loop ends only when j equals i exactly, so the i <= j guard above is
                        // what stops it running on past i. When the minimum exceeds the maximum,
                        // the label list stays empty.
                        while (true) {
                            val stamp = (dayRangeList.get(j) as Number).toLong()
                            val s = oriDateFormat.format(Date(stamp))
                            dataOfPerDay.add(s)
                            if (j == i) {
                                break
                            }
                            j--
                        }
                    }
                    val barChart = binding.weekChart as BarChart
                    //计算数据
                    val dailyNotification = daily.map { it.times }
                    // The renderer and the marker are set on every render, before any data is
                    // attached for this pass.
                    barChart.setRenderer(LineAppAdapter(barChart, barChart.animator, barChart.viewPortHandler))
                    barChart.description.isEnabled = false
                    barChart.setPinchZoom(true)
                    barChart.setScaleYEnabled(false)
                    barChart.setScaleXEnabled(false)
                    barChart.setScaleEnabled(false)
                    val mv = DurationMarkerView(barChart.context)
                    barChart.setMarker(mv)
                    // setChartView links the marker back to this chart after setMarker has
                    // installed it.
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
                    // This bound is max(label count, 7) - 0.5: three labels give 6.5 and ten
                    // labels give 9.5, so at least seven slots are laid out even for short ranges.
                    xAxis.g(Math.max(dataOfPerDay.size.toFloat(), 7.0f) - 0.5f)

                    barChart.axisRight.isEnabled = false

                    val axisLeft = barChart.axisLeft
                    axisLeft.r = true
                    axisLeft.s = false
                    axisLeft.d()
                    axisLeft.j = T2.g_2.c(0.0f)
                    // maxOrNull returns null for an empty week, which falls back to 0.
                    val valueMax = dailyNotification.maxOrNull() as Int?
                    val intValue = valueMax ?: 0
                    var axisMax = 3
                    // The axis top is the busiest day's count but never below 3: a peak of 2 gives
                    // 3, and a peak of 12 gives 12.
                    if (intValue >= 3) {
                        axisMax = intValue
                    }
                    axisLeft.g(axisMax.toFloat())
                    // Up to a top of 3 there is one label per whole step, so a top of 3 gets four
                    // labels. Above that, four evenly spaced labels are forced whatever the top.
                    if (axisMax < 4) {
                        axisLeft.setLabelCount(axisMax + 1, true)
                    } else {
                        axisLeft.setLabelCount(4, true)
                    }
                    axisLeft.isEnabled = true
                    axisLeft.g = ContextCompat.getColor(barChart.context, R.color.main_grid_color)
                    axisLeft.h(0.0f)
                    axisLeft.e = ContextCompat.getColor(barChart.context, R.color.text_axis_label)
                    axisLeft.f = ChartValueFormatter(1, barChart.context, ArrayList<String>())

                    // average line over the days that have any notifications
                    try {
                        // The average skips days with zero notifications and uses integer
                        // division: counts 0, 4, 5, 0, 7 give 16 / 3 = 5. If every day is zero or
                        // the week is empty, the division throws ArithmeticException, the catch
                        // prints it, and no new average line is added.
                        val nonZero = dailyNotification.filter { it != 0 }
                        var sum = 0
                        for (element in nonZero) {
                            sum += element
                        }
                        val valueAverage = sum / nonZero.size
                        // The label is the whole-number average followed by the localized times
                        // text.
                        val label = "$valueAverage" + barChart.context.applicationContext.getString(R.string.times)
                        val limit = LimitLine(valueAverage.toFloat(), label)
                        limit.b()
                        limit.a(10.0f)
                        limit.e = ContextCompat.getColor(barChart.context, R.color.limit_color)
                        limit.h = ContextCompat.getColor(barChart.context, R.color.limit_text_color)
                        limit.k = DashPathEffect(floatArrayOf(6.0f, 3.0f), 0.0f)
                        axisLeft.v.clear()
                        axisLeft.addLimitLine(limit)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val legend = barChart.legend
                    legend.i = 1
                    legend.j = 1
                    legend.k = false
                    legend.l = 1
                    legend.m = 4
                    legend.n = 0.0f
                    legend.a(16.0f)
                    // One bar per day, at x positions 0, 1, 2 and so on, in the order of
                    // summary.daily.
                    val values = ArrayList<BarEntry>()
                    val size = dailyNotification.size
                    for (index in 0 until size) {
                        val y = dailyNotification[index].toFloat()
                        values.add(BarEntry(index.toFloat(), y))
                    }
                    // When the chart already holds data, the first data set's entries are swapped
                    // for the new ones and the existing styling is kept. Only the first render
                    // builds a new BarDataSet and BarData with bar_color and the
                    // DurationAxisFormatter for values.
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
                    barChart.setExtraBottomOffset(10.0f)
                    barChart.setExtraTopOffset(0.0f)
                    barChart.setFitBars(true)
                    barChart.a()

                    val legend1 = (binding.weekChart as BarChart).legend
                    legend1.e = ContextCompat.getColor(fragment.requireContext(), R.color.text_legend_label)
                    legend1.a(11.0f)
                    // The legend total sums every day's count, zeros included; days of 3, 0 and 5
                    // give 8. StringFormatter then joins it with the times text.
                    var sum2 = 0
                    for (day in daily) {
                        sum2 += day.times
                    }
                    val label2 = StringFormatter.format(sum2, fragment.getString(R.string.times))
                    val color = ContextCompat.getColor(fragment.requireContext(), R.color.main_line)
                    legend1.b(mutableListOf(LegendEntry(label2, 4, 3.0f, 3.0f, color)))

                    (binding.titleView as TextView).text = fragment.getString(R.string.period_title)
                    (binding.daySwitcher as TextWarpSwitcher).setText(-2, dataOfPerDay.size.toString() + fragment.getString(R.string.day))
                    (binding.weekChart as BarChart).setOnChartValueSelectedListener(DataSetCallback(fragment, dataOfPerDay, onClickListener, 2))
                }
            }
            // Mode 1 ignores its argument and only shows the no-data toast.
            1 -> {
                CompatHelper.showShortToast(fragment.getString(R.string.toast_not_data))
            }
            else -> {
                // The SelectionModel is passed unchanged to ActionHandler as the load request.
                val refreshEvent = obj as SelectionModel
                AppUsageUtils.logDebug(fragment, "refreshUI")
                fragment.refreshed = true
                // Disposing the previous subscription before starting the next one stops an
                // earlier, slower load from delivering over a newer one.
                val disposable = fragment.disposable
                if (disposable != null) {
                    disposable.dispose()
                }
                // The load runs on RxJava's single shared background thread, and observeOn moves
                // the emission to the Android main thread, where the views in mode 0 may be
                // touched.
                val observable = Observable.create(ActionHandler(7, fragment, refreshEvent))
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                // Each emission reaches a new mode-0 instance through Function1Consumer. The
                // returned Disposable is kept on the fragment so the next refresh can cancel it.
                val weekNotificationFunction = WeekNotificationFunction(fragment, 0)
                fragment.disposable = observable.subscribe(Function1Consumer(weekNotificationFunction, 12))
            }
        }
    }
}
