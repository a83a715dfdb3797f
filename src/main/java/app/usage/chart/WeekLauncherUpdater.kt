/*
 * Drives DayAppFragment's weekly unlock-count screen through one callable whose branch depends on
 * kind, built the same way as the weekly app-usage updater. Any kind other than 0 or 1 reloads: it
 * disposes the old subscription and runs an ActionHandler-built Observable on the single
 * scheduler. The result goes on the main thread to a new WeekLauncherUpdater of kind 0. Kind 0
 * merges the WeekLauncherInInfoData into fragment.summary and configures the whole bar chart:
 * renderer, marker, axes, an average line, bar data and legend. Kind 1 only shows a toast.
 */
package app.usage.chart

import android.graphics.DashPathEffect
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import compat.ColorCompat
import text.StringFormatter
import app.toast.ToastHelper
import app.ui.dialog.BarChartRenderer
import app.ui.list.ChartValueFormatter
import app.ui.list.MonthBarAdapter
import app.usage.ui.ActionHandler
import app.usage.ui.SwitchCallback
import app.usage2.AppUsageUtils
import app.usage2.DayRangeList
import app.usage2.DurationAxisFormatter
import app.usage2.DurationFormatter
import app.usage2.DurationMarkerView
import app.usage2.UsageDiffCallback
import app.widget.Function1Consumer
import com.w.appusage.App
import com.w.appusage.R
import com.w.appusage.view.TextWarpSwitcher
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlin.jvm.internal.Lambda

/**
 * One function object whose branch is picked by kind; o must be a WeekLauncherInInfoData for 0 and
 * a SelectionModel for the reload branch.
 */
class WeekLauncherUpdater(
    val fragment: DayAppFragment,
    val kind: Int
) : Lambda<Any>(1), Function1<Any?, Any> {

    // kind: 0 = show loaded data, 1 = item click, else = reload
    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                val newInfo = o as WeekLauncherInInfoData
                // The data arrives asynchronously, so the fragment may be detached or its views
                // gone by then; returning here keeps the binding!! calls below from failing.
                if (fragment.binding == null || !fragment.isAdded) {
                    return Unit
                }
                fragment.binding!!.swipeRefresh?.isRefreshing = false
                val info = fragment.summary

                // The old list is diffed against the new one before it is overwritten, so the
                // adapter receives the changes from the old rows to the new ones.
                val diff = DiffUtil.calculateDiff(UsageDiffCallback(info.appList, newInfo.appList, 0))
                diff.dispatchUpdatesTo(fragment.binding!!.recyclerView.adapter!!)
                info.appList.run { clear(); addAll(newInfo.appList) }
                info.daily.run { clear(); addAll(newInfo.daily) }

                (fragment.binding!!.recyclerView.adapter as MonthBarAdapter).run { isCollapsed = true }

                fragment.binding!!.hintTop.visibility = if ((fragment.binding!!.recyclerView.adapter as MonthBarAdapter).hasOverflow()) View.VISIBLE else View.GONE
                fragment.binding!!.hintBottom.visibility = if ((fragment.binding!!.recyclerView.adapter as MonthBarAdapter).hasOverflow()) View.VISIBLE else View.GONE

                val switchCallback = SwitchCallback(2, fragment)
                val list = ArrayList<String>()

                // When the day-start offset is positive, the reference time moves back by that
                // amount before DayRangeList is built.
                val now = System.currentTimeMillis() - (0L * 86400000L)
                val offset = DurationFormatter.dayStartOffset
                val shiftedTime = if (offset > 0) now - offset else now
                val btmTime = shiftedTime
                val dayRangeList = DayRangeList(btmTime)
                val outputFormat: DateFormat = SimpleDateFormat("MM/dd")
                // Labels run from the last index down to the first: last 6 and first 0 give seven
                // MM/dd strings, with index 6 first. If first exceeds last the list stays empty.
                var i = fragment.getLastIndex()
                val firstIndex = fragment.getFirstIndex()
                if (firstIndex <= i) {
                    while (true) {
                        list.add(outputFormat.format(Date(dayRangeList[i])))
                        if (i == firstIndex) {
                            break
                        }
                        --i
                    }
                }

                var xAxisValueFormatter: L2.i_2
                var yAxisValueFormatter: L2.j_2

                var startFillArr: List<Int>

                // All chart setup runs inside run on weekChart, so unqualified calls such as
                // setRenderer, getLegend and a() go to the chart itself.
                fragment.binding!!.weekChart.run {
                    var startTagArr = list
                    // Bars here show each day's times count, not a duration.
                    var startDataArr = info.daily.map { it.times }
                    setRenderer(BarChartRenderer(this, animator, viewPortHandler))
                    getDescription().a = false
                    setPinchZoom(true)
                    setScaleYEnabled(false)
                    setScaleXEnabled(false)
                    setScaleEnabled(false)
                    var markerView = DurationMarkerView(getContext())
                    setMarker(markerView)
                    markerView.setChartView(this)
                    val valueFormatter = ChartValueFormatter(3, getContext(), startTagArr)
                    xAxisValueFormatter = xAxis //X轴
                    xAxisValueFormatter.F = 2 //设置x轴的位置
                    xAxisValueFormatter.r = false //关闭X轴的竖向虚线表层
                    xAxisValueFormatter.i()//移除所有限制线
                    xAxisValueFormatter.f = valueFormatter
                    xAxisValueFormatter.j(7, false)
                    xAxisValueFormatter.e = ColorCompat.getColor(getContext(), R.color.textColorSecond) //X轴上的文本的颜色
                    xAxisValueFormatter.g = ColorCompat.getColor(getContext(), R.color.dividerColor) //X轴上的刻度细线的颜色
                    xAxisValueFormatter.i = ColorCompat.getColor(getContext(), R.color.dividerColor)
                    xAxisValueFormatter.h(-0.5f) // 第一个数据前面预留的边距
                    // The value passed is the label count, raised to at least 7, minus 0.5: 3
                    // labels give 6.5 and 10 labels give 9.5.
                    xAxisValueFormatter.g(startTagArr.size.toFloat().coerceAtLeast(7.0f) - 0.5f)
                    getAxisRight().a = false
                    yAxisValueFormatter = axisLeft
                    yAxisValueFormatter.r = true
                    yAxisValueFormatter.s = false
                    yAxisValueFormatter.d()
                    yAxisValueFormatter.j = T2.g_2.c(0.0f)
                    startFillArr = startDataArr
                    // the left axis reaches at least 3
                    var startMaxValue2 = 3
                    // maxOrNull returns null for an empty list, which is read as 0, so an empty
                    // week still keeps the floor of 3; a maximum of 8 raises it to 8.
                    val max = startDataArr.maxOrNull()
                    val maxValue = max ?: 0
                    if (maxValue >= 3) {
                        startMaxValue2 = maxValue
                    }
                    yAxisValueFormatter.g(startMaxValue2.toFloat())
                    if (startMaxValue2 < 4) {
                        yAxisValueFormatter.j(startMaxValue2 + 1, true)
                    } else {
                        yAxisValueFormatter.j(4, true)
                    }
                    yAxisValueFormatter.a = true
                    yAxisValueFormatter.g = ColorCompat.getColor(getContext(), R.color.dividerColor)
                    yAxisValueFormatter.h(0.0f)
                    yAxisValueFormatter.e = ColorCompat.getColor(getContext(), R.color.textColorSecond)
                    yAxisValueFormatter.f = ChartValueFormatter(0, getContext(), list)
                    try {
                        var startDataArr2 = ArrayList<Int>()
                        // Zero days are left out before averaging, so days without unlocks do not
                        // pull the line down: counts 4, 0, 8 give 12 / 2 = 6. Integer division
                        // truncates, so 5, 0, 8 also give 6. If every count is zero or there are
                        // none, dividing by a size of 0 throws ArithmeticException; the catch
                        // prints it, and this block adds no average line.
                        for (num in startFillArr) {
                            if (num != 0) {
                                startDataArr2.add(num)
                            }
                        }
                        var summary = 0
                        for (num2 in startDataArr2) {
                            summary += num2
                        }
                        // average over the non-zero days, shown as a dashed limit line
                        val avg = summary / startDataArr2.size
                        // The line's label is the average followed by the count word from
                        // resources.
                        var sb = StringBuilder(avg.toString())
                        sb.append(getContext().applicationContext.getString(R.string.word_cishu))
                        var source = sb.toString()
                        var llAverageValue = L2.g_2(avg.toFloat(), source)
                        llAverageValue.b()
                        llAverageValue.a(10.0f)
                        llAverageValue.e = ColorCompat.getColor(getContext(), R.color.textColor)
                        llAverageValue.h = ColorCompat.getColor(getContext(), R.color.average_line)
                        llAverageValue.k = DashPathEffect(floatArrayOf(6.0f, 3.0f), 0.0f)
                        yAxisValueFormatter.v.clear()
                        yAxisValueFormatter.b(llAverageValue)
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                    val legend = getLegend() //底部文字说明
                    legend.i = 1
                    legend.j = 1
                    legend.k = false
                    legend.l = 1
                    legend.m = 4
                    legend.n = 0.0f
                    legend.a(16.0f)
                    // One entry per day: x is the day's position in startFillArr and y is its
                    // count, so entry 0 is the first daily item.
                    val barEntries = ArrayList<M2.c_2>()
                    for (index in startFillArr.indices) {
                        barEntries.add(M2.c_2(index.toFloat(), startFillArr[index].toFloat()))
                    }
                    // A new data set and its styling are built only when the chart has no data or
                    // its c() is not positive. Otherwise the first existing set is cast to M2.b_2
                    // and given the new entries in place, keeping the styling from the first load.
                    if (getData() == null || (getData() as M2.a_2).c() <= 0) {
                        var barDataSet = M2.b_2(barEntries)
                        barDataSet.j = false
                        barDataSet.l(ColorCompat.getColor(getContext(), R.color.colorGary))
                        barDataSet.t = -16777216
                        barDataSet.x = 40
                        var arrayList = ArrayList<M2.b_2>()
                        arrayList.add(barDataSet)
                        var start = M2.a_2(arrayList)
                        start.j(10.0f)
                        start.j = 0.9f
                        start.h(DurationAxisFormatter(getContext(), 1))
                        setData(start)
                    } else {
                        var barDataSet2 = (getData() as M2.a_2).b(0) as M2.b_2
                        barDataSet2.o = barEntries
                        barDataSet2.b()
                        (getData() as M2.a_2).a()
                        this.i()
                    }
                    // The offsets and fit setting are applied on every load, on both the new-data
                    // and the reused-data paths.
                    setExtraBottomOffset(10.0f)
                    setExtraTopOffset(0.0f)
                    setFitBars(true)
                    a()
                }

                fragment.binding!!.weekChart.legend.let { legend ->
                    legend.e = ColorCompat.getColor(App.getAppInstance(), R.color.chart_others)
                    legend.a(11.0f)
                    // The legend shows the total of all daily counts with the count word appended;
                    // with no days the total is 0.
                    var summary = 0
                    for (data in info.daily) {
                        summary += data.times
                    }
                    StringFormatter.concat(summary, fragment.getString(R.string.word_cishu)).let { s ->
                        arrayListOf(
                            L2.f_2(s, 4, 3.0f, 3.0f, ColorCompat.getColor(App.getAppInstance(), R.color.colorPrimary))
                        ).let { legend.b(it) }
                    }
                }

                fragment.binding!!.titleText.text = fragment.getString(R.string.user_unlock_times)
                (fragment.binding!!.summarySwitcher as TextWarpSwitcher).switchText(-2, "" + list.size + fragment.getString(R.string.word_day))

                // The selection listener gets the same label list and the SwitchCallback of type 2
                // created above, with 1 as its last argument.
                fragment.binding!!.weekChart.setOnChartValueSelectedListener(DataSetCallback(fragment, list, switchCallback, 1))
            }
            1 -> {
                // Clicking an item only shows a message; no detail screen opens for this list.
                ToastHelper.show(fragment.getString(R.string.cannot_support_launcher_application))
            }
            else -> {
                val event = o as SelectionModel
                AppUsageUtils.logDebug(fragment, "refreshUI")

                // As in the app-usage reload, the previous subscription is disposed before a new
                // load starts. Work runs on Schedulers.single() and the result is handled on the
                // main thread by a kind 0 updater.
                fragment.hasData = true
                fragment.disposable?.dispose()
                fragment.disposable = Observable.create(ActionHandler(6, fragment, event)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(Function1Consumer(WeekLauncherUpdater(fragment, 0), 11))

            }
        }
        return Unit
    }
}
