/*
 * Drives WeekDataFragment's weekly app-usage screen through one callable whose branch depends on
 * kind. Any kind other than 0 or 1 reloads: it disposes the fragment's previous subscription, runs
 * an ActionHandler-built Observable on the single scheduler, and delivers the result on the main
 * thread to a new WeekAppUpdater of kind 0. Kind 0 merges the loaded WeekInfoData into
 * fragment.info, rebuilds the day labels, chart and legend, and installs a chart selection
 * listener. Kind 1 stores the clicked package and the fragment's index range in AppWeekActivity's
 * static fields and then starts that activity.
 */
package app.usage.chart

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.chart.bar.BarChartStyler
import compat.ColorCompat
import app.ui.list.WeekBarAdapter
import app.usage.ui.ActionHandler
import app.usage.ui.SwitchCallback
import app.usage2.AppUsageUtils
import app.usage2.DayRangeList
import app.usage2.DurationFormatter
import app.usage2.UsageDiffCallback
import app.widget.Function1Consumer
import com.w.appusage.App
import com.w.appusage.R
import com.w.appusage.ui.AppWeekActivity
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
 * One function object whose branch is picked by kind; o must match that branch (WeekInfoData, the
 * clicked row's AppInfoData, or SelectionModel), or the cast below throws ClassCastException.
 */
class WeekAppUpdater(
    val fragment: WeekDataFragment,
    val kind: Int
) : Lambda<Any>(1), Function1<Any?, Any> {

    // kind: 0 = show loaded data, 1 = open the week detail of an app, else = reload
    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                val newInfo = o as WeekInfoData
                fragment.binding!!.swipeRefresh?.isRefreshing = false
                val info = fragment.info

                // The diff compares the old info.appList with the new list before the copy below
                // replaces it, so the adapter is told how the old rows changed into the new ones;
                // refilling first would leave nothing to compare against.
                val diff = DiffUtil.calculateDiff(UsageDiffCallback(info.appList, newInfo.appList, 3))
                diff.dispatchUpdatesTo(fragment.binding!!.recyclerView.adapter!!)
                // Both lists are refilled in place rather than reassigned, so anything holding
                // these same list objects sees the new contents.
                info.appList.run { clear(); addAll(newInfo.appList) }
                info.daily.run { clear(); addAll(newInfo.daily) }

                (fragment.binding!!.recyclerView.adapter as WeekBarAdapter).run { isCollapsed = true }

                // Both hints use the same hasOverflow check, taken after the adapter has been
                // collapsed.
                fragment.binding!!.hintTop.visibility = if ((fragment.binding!!.recyclerView.adapter as WeekBarAdapter).hasOverflow()) View.VISIBLE else View.GONE
                fragment.binding!!.hintBottom.visibility = if ((fragment.binding!!.recyclerView.adapter as WeekBarAdapter).hasOverflow()) View.VISIBLE else View.GONE

                val switchCallback = SwitchCallback(1, fragment)
                val list = ArrayList<String>()

                // When the day-start offset is positive, the reference time moves back by that
                // amount before DayRangeList is built; a zero or negative offset leaves it as is.
                val now = System.currentTimeMillis() - (0L * 86400000L)
                val offset = DurationFormatter.dayStartOffset
                val shiftedTime = if (offset > 0) now - offset else now
                val btmTime = shiftedTime
                val dayRangeList = DayRangeList(btmTime)
                val outputFormat: DateFormat = SimpleDateFormat("MM/dd")
                // One MM/dd label per day, from the last index down to the first: last 6 and first
                // 0 give seven labels, with index 6 first. If first exceeds last the list stays
                // empty, and the summary below shows 0 days.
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

                fragment.binding!!.titleText.text = fragment.getString(R.string.pull_down_to_see_app_list)
                (fragment.binding!!.summarySwitcher as TextWarpSwitcher).switchText(-2, "" + list.size + fragment.getString(R.string.word_day))
                // Each daily entry's time becomes a float bar value, charted against the labels
                // built above.
                BarChartStyler.applyDurationStyle(fragment.binding!!.weekChart, list, info.daily.map { it.time.toFloat() }, null, 3)

                fragment.binding!!.weekChart.legend.let { legend ->
                    legend.e = ColorCompat.getColor(App.getAppInstance(), R.color.textColorSecond)
                    legend.a(11.0f)
                    val activity = fragment.activity
                    // The legend shows the sum of all daily times, formatted as a duration; with
                    // no daily entries the sum is 0.
                    var summary = 0.0
                    for (data in info.daily) {
                        summary += data.time
                    }
                    DurationFormatter.formatDuration(activity, summary.toFloat()).toString().let { s ->
                        legend.b(arrayListOf(L2.f_2(s, 4, 3.0f, 3.0f, ColorCompat.getColor(App.getAppInstance(), R.color.colorPrimary))))
                    }
                }

                fragment.binding!!.weekChart.setOnChartValueSelectedListener(DataSetCallback(fragment, list, switchCallback, 0))
            }
            1 -> {
                val clickedPackage = (o as AppInfoData).packageName
                AppWeekActivity.packageName.let {
                    val context = fragment.requireActivity()
                    fragment.entries.let { list ->
                        val lastIndex = fragment.getLastIndex()
                        val firstIndex = fragment.getFirstIndex()
                        var selected = clickedPackage
                        // Nothing is put in the Intent; the values travel through
                        // AppWeekActivity's static fields, set just before startActivity.
                        // startIndex takes getLastIndex() and endIndex takes getFirstIndex().
                        AppWeekActivity.packageName = selected
                        AppWeekActivity.weekAllTimeList = list
                        AppWeekActivity.startIndex = lastIndex
                        AppWeekActivity.endIndex = firstIndex
                        context.startActivity(Intent(context, AppWeekActivity::class.java))
                    }
                }
            }
            else -> {
                val event = o as SelectionModel
                AppUsageUtils.logDebug(fragment, "refreshUI")

                // The old subscription is disposed first, so a load still running from an earlier
                // refresh cannot deliver its result over this one. Loading runs on
                // Schedulers.single(), and the result is handled on the main thread, where kind 0
                // changes views.
                fragment.hasData = true
                fragment.disposable?.dispose()
                fragment.disposable = Observable.create(ActionHandler(5, fragment, event)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(Function1Consumer(WeekAppUpdater(fragment, 0), 10))

            }
        }
        return Unit
    }
}
