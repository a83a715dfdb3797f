/*
 * Receives an asynchronously produced value and routes it by the kind fixed at construction, using
 * target and arg as the objects each kind casts them to, such as a list item, a view holder, an
 * activity, a binding or a widget provider. Kinds 2–3 go to applyIconAndColor, 5–7 and 11 to
 * filterApps, 9 and 14 to updateWidget, and 10, 15 and every unlisted kind to onResponse; the rest
 * are handled inline in invoke. Because each kind trusts its casts, the caller must pass the exact
 * types that kind expects or a ClassCastException follows, and only some kinds catch it. Every
 * path returns Unit.
 */
package app.ui.list

import S4.h_2
import app.binding.ExportBinding
import app.chart.bar.BarChartStyler
import app.compat.CompatHelper
import app.dialog.AppLimitDialogs
import app.compare.SortComparator
import app.task.DelayedAction
import app.traffic.AppUsageRecord2
import app.usage.chart.AppInfoData
import app.usage.chart.AppLauncherInfoData
import app.usage.chart.NotifyAppInfo
import app.usage.chart.SelectionModel
import app.usage.chart.BlockManager
import app.usage.chart.UnlockAppInfo
import app.usage.ui.AdapterUpdateTask
import app.usage.ui.AppLimitItem
import app.usage.ui.AppLimitationItem
import app.usage.ui.AppLimitationTime
import app.usage.ui.ExportDialogListener
import app.usage.ui.ExportRunnable
import app.usage.ui.FunctionObserver
import app.usage.ui.SwitchCallback
import app.usage.ui.WeeklyReportLoader
import app.usage2.AppUsageUtils
import app.usage2.DurationFormatter
import app.usage2.LoginPromptSheet
import app.util.GenericDispatcher
import app.util.PaletteItem
import com.w.appusage.databinding.DialogLimitTimeBinding
import app.widget.AppChartWidgetItem
import app.widget.AppChartWidgetItemV2
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.tencent.bugly.crashreport.CrashReport
import com.w.appusage.App
import com.w.appusage.R
import com.w.appusage.entity.GoodsInfo
import com.w.appusage.entity.Rep
import com.w.appusage.entity.SkuItem
import com.w.appusage.ui.CheckAppListActivity
import com.w.appusage.ui.DesktopThemeActivity
import com.w.appusage.ui.ExportActivity
import com.w.appusage.ui.SkipHealthAppListActivity
import com.w.appusage.ui.WeeklyNewspaperActivity
import com.w.appusage.ui.launcher.MarkChart2Provider
import com.w.appusage.ui.launcher.MarkChartProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.Function1
import android.app.AlertDialog
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.core.content.ContextCompat

// One callback class shared by several call sites; kind selects which behaviour runs.
class DispatchCallback(
    val kind: Int,
    val target: Any?,
    val arg: Any?,
) : h_2(), Function1<Any?, Any?> {
    /**
     * Switches on kind only; value's type is decided by kind, so each branch casts it immediately,
     * and any kind outside 0–15 falls through to onResponse.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // The bitmap is always cached on the data, but the image view is set only when the
            // holder's tag is that same data object, so a holder now bound to a different item
            // keeps its own image.
            0 -> { val bitmap = value as Bitmap; val data = target as MainUseInfoData; val holder = arg as AppUsageViewHolder; data.icon = bitmap; if (holder.itemView.tag === data) holder.iconView.setImageBitmap(bitmap) }
            // A null info.color throws at the !! and is caught with the rest of the block, so in
            // that case the icon from arg is not applied either.
            1 -> { val info = value as AppInfoData; try { val holder = target as DetailViewHolder; AppUsageUtils.setTextBackgroundColor(holder.subtitleView, info.color!!); holder.iconView.setImageBitmap((arg as AppInfoData).icon) } catch (e: Exception) { e.printStackTrace() } }
            2 -> applyIconAndColor(value as PaletteItem)
            3 -> applyIconAndColor(value as PaletteItem)
            // The colour is set to a fixed value just before use, so the widget background
            // fallback after the elvis only matters if that assignment is removed.
            4 -> { val drawable = value as Drawable; try { val data = target as UnlockAppInfo; val holder = arg as AppItemViewHolder; data.icon = drawable; holder.iconView.setImageDrawable(data.icon); data.color = Color.parseColor("#FF643A"); AppUsageUtils.setTextBackgroundColor(holder.timeText, data.color ?: ContextCompat.getColor(App.appInstance, R.color.widget_background_dark)) } catch (e: Exception) { e.printStackTrace() } }
            5 -> filterApps((value as String?))
            6 -> filterApps((value as String?))
            7 -> filterApps((value as String?))
            // Removes the time range at the given index, re-sorts only when more than one remains,
            // then lets the dialog helper refresh the list's visibility from the updated data.
            8 -> { val index = (value as Number).toInt(); val data = target as AppLimitationTime; data.timeRanges.removeAt(index); if (data.timeRanges.size > 1) data.timeRanges.sortWith(SortComparator(11)); AppLimitDialogs.updateListVisibility(data, arg as DialogLimitTimeBinding) }
            9 -> updateWidget(value as AppChartWidgetItemV2)
            10 -> onResponse(value as Rep<*>)
            11 -> filterApps((value as String?))
            12 -> {
                // Builds the weekly usage view only while the activity is neither finishing nor
                // back-pressed; otherwise the value is dropped.
                val avgDuration = (value as Number).toLong()
                val fragment = target as WeeklyNewspaperActivity
                if (!fragment.isFinishing && !fragment.isBackPressed) {
                    val overallSpan = fragment.binding.appSituationPie.centerText as SpannableString
                    val color = ForegroundColorSpan(ContextCompat.getColor(fragment, R.color.blue_text_color))
                    // Recolours the whole pie centre text, from index 0 to its length, with the
                    // blue text colour.
                    overallSpan.setSpan(color, 0, overallSpan.length, 0)
                    val groups = ArrayList<ArrayList<AppUsageRecord2>?>((arg as SelectionModel).mergedEvents)
                    val dailyDurations = ArrayList<app.usage.chart.DayInfoData>()
                    // One entry of mergedEvents per day, in order; idx also indexes overlapTimes,
                    // so both lists must have the same length.
                    groups.forEachIndexed { idx, day ->
                        if (fragment.isFinishing || fragment.isBackPressed) {
                            AppUsageUtils.logDebug(fragment, "fragment isDetached")
                            // This return leaves invoke itself, not just the lambda, because
                            // forEachIndexed is inline, so no chart or summary is built once the
                            // activity starts closing.
                            return Unit
                        }
                        var total = 0.0
                        for (record in day!!) {
                            total += (record.duration).toDouble().div(1000)
                        }
                        // Day total is in seconds as a double, while the overlap is converted with
                        // integer division: records of 90,500 ms and 30,000 ms give 120.5 s, and
                        // an overlap of 10,999 ms subtracts 10, leaving 110.5.
                        val correctedTime = total - (fragment.selectionModel.overlapTimes[idx] as Number).toLong().div(1000)
                        val color = ContextCompat.getColor(App.appInstance, R.color.svg3)
                        val dayInfo = app.usage.chart.DayInfoData(correctedTime, color)
                        dailyDurations.add(dayInfo)
                    }
                    val labels = java.util.ArrayList<String>()
                    val dateFormat = SimpleDateFormat("MM/dd")
                    val startMillis = System.currentTimeMillis()
                    var dayOffset = fragment.daysBefore
                    val totalDays = fragment.daysAfter
                    // Labels run from daysBefore down to daysAfter inclusive, oldest first; with
                    // daysBefore 6 and daysAfter 0 there are seven labels, and none at all when
                    // daysAfter exceeds daysBefore.
                    if (totalDays <= dayOffset) {
                        do {
                            val relevantDay = startMillis - dayOffset.toLong() * 86400000
                            val offset = DurationFormatter.dayStartOffset
                            var dayMillis = relevantDay
                            // A positive dayStartOffset shifts each timestamp back before
                            // formatting, so a day that starts after midnight is labelled with the
                            // date it began on.
                            if (offset > 0) {
                                dayMillis -= offset.toLong()
                            }
                            val label = dateFormat.format(Date(dayMillis))
                            labels.add(label)
                            if (dayOffset == totalDays) break
                            dayOffset -= 1
                        } while (true)
                    }
                    val chart = fragment.binding.usageBarChart
                    val maxima = dailyDurations.map { it.time.toFloat() }
                    BarChartStyler.applyDurationStyle(chart, labels, maxima, null, 3)
                    fragment.binding.usageBarChart.setOnChartValueSelectedListener(SwitchCallback(0, AppLimitDialogs()))
                    // The week-over-week comparison runs only when the total change text is
                    // visible and a previous-week report exists.
                    if (fragment.binding.totalChangeText.visibility == View.VISIBLE) {
                        val report = fragment.weekNavigator
                        if (report != null) {
                            val previousTotal = report.allTime
                            val deltaTotal = avgDuration - previousTotal
                            // Percentage change is clamped to ±1000; with previousTotal 10,000 and
                            // avgDuration 12,000 the ratio is 20. A previousTotal of 0 gives an
                            // infinite ratio, which Math.round turns into Long.MAX_VALUE before
                            // the clamp reduces it to 1000.
                            var totalRatio = Math.round(deltaTotal.toDouble() / previousTotal * 100.0)
                            totalRatio = Math.max(totalRatio, -1000L)
                            val clampedRatio = Math.min(totalRatio, 1000L)
                            val percentLabel: String
                            val inactiveColor = Color.parseColor("#555555")
                            var changeColor = 0
                            // Within (−5, 5) the label is "基本持平"; at exactly 5 or −5 it already
                            // reads "上升5%" or "下降5%".
                            if (clampedRatio <= -5L || clampedRatio >= 5L) {
                                if (clampedRatio > 0L) { percentLabel = "上升${Math.abs(clampedRatio)}%" } else if (clampedRatio < 0L) { percentLabel = "下降${Math.abs(clampedRatio)}%" } else percentLabel = ""
                            } else percentLabel = "基本持平"
                            // Colour thresholds are strict, so ratio 20 picks #EE7621, while 5, −5
                            // and anything in between leave changeColor at 0.
                            if (clampedRatio < -5L) { changeColor = Color.parseColor("#555555") } else if (clampedRatio > 25L) { changeColor = Color.parseColor("#EE3B3B") } else if (clampedRatio > 15L) { changeColor = Color.parseColor("#EE7621") } else if (clampedRatio > 5L) { changeColor = Color.parseColor("#EEC900") }
                            val summarySpan = SpannableString("上周${GenericDispatcher.formatDuration(fragment, previousTotal.div(1000))} $percentLabel")
                            fragment.binding.totalChangeText.text = summarySpan
                            val activeDays = ArrayList<Any?>()
                            // Only days with non-zero usage count toward the average.
                            for (d in dailyDurations) {
                                if (d.time != 0.0) {
                                    activeDays.add(d)
                                }
                            }
                            val activeCount = activeDays.size
                            // When no day had usage the divisor becomes 1 instead of 0, so
                            // avgCurrent equals avgDuration; the division is integer, so 7,000
                            // over 3 days gives 2,333.
                            val safeCount = if (activeCount == 0) 1 else activeCount
                            val avgCurrent = avgDuration / safeCount
                            val prevAvg = fragment.weekNavigator?.avgTime ?: 0L
                            var avgDelta = avgCurrent - prevAvg
                            var avgRatio = Math.round(avgDelta.toDouble() / prevAvg * 100.0)
                            avgRatio = Math.max(avgRatio, -1000L)
                            avgRatio = Math.min(avgRatio, 1000L)
                            val avgLabel: String
                            // Unlike the total label, exactly ±5 falls outside the flat band here
                            // as well, giving "上升5%" or "下降5%".
                            if (avgRatio > -5L && avgRatio < 5L) { avgLabel = "基本持平" } else if (avgRatio > 0) { avgLabel = "上升${Math.abs(avgRatio)}%" } else if (avgRatio < 0) { avgLabel = "下降${Math.abs(avgRatio)}%" } else avgLabel = ""
                            val avgSummarySpan = SpannableString("上周${GenericDispatcher.formatDuration(fragment, prevAvg.div(1000))} $avgLabel")
                            fragment.binding.averageChangeText.text = avgSummarySpan
                        }
                    }
                    // Four loaders with ids 3 to 6 all subscribe on Schedulers.single(), so they
                    // run one after another on one background thread, and each result is delivered
                    // on the main thread to the matching AdapterUpdateTask 0 to 3.
                    Observable.create(WeeklyReportLoader(fragment, 3)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(FunctionObserver(AdapterUpdateTask(fragment, 0), 26))
                    Observable.create(WeeklyReportLoader(fragment, 4)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(FunctionObserver(AdapterUpdateTask(fragment, 1), 27))
                    Observable.create(WeeklyReportLoader(fragment, 5)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(FunctionObserver(AdapterUpdateTask(fragment, 2), 28))
                    Observable.create(WeeklyReportLoader(fragment, 6)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(FunctionObserver(AdapterUpdateTask(fragment, 3), 29))
                }
            }
            // An item with an empty allTimeWidget and no app data is only logged; otherwise the
            // provider's remote views are rebuilt and pushed to every widget of
            // MarkChart2Provider. Failures are printed and sent to the crash reporter.
            13 -> { val item = value as AppChartWidgetItem; try { if (TextUtils.isEmpty(item.allTimeWidget) && item.appDataList.isEmpty()) AppUsageUtils.logDebug(target as MarkChart2Provider, "缓存界面不用刷新2") else { MarkChart2Provider.updateWidget(target as MarkChart2Provider, arg as Context, item); AppWidgetManager.getInstance(arg as Context).updateAppWidget(ComponentName(arg as Context, MarkChart2Provider::class.java), (target as MarkChart2Provider).remoteViews) } } catch (e: Exception) { e.printStackTrace(); CrashReport.postCatchedException(Throwable("wwwwException = $e")) } }
            14 -> updateWidget(value as AppChartWidgetItemV2)
            15 -> onResponse(value as Rep<*>)
            else -> onResponse(value as Rep<*>)
        }
        return Unit
    }

    /**
     * Kind 9 applies the item to the desktop theme screen; any other kind, reached only through
     * kind 14, refreshes MarkChartProvider widgets with the same empty-item skip as kind 13.
     */
    fun updateWidget(item: AppChartWidgetItemV2) {
        val tag = "wwwwException = "
        when (kind) {
            9 -> try {
                DesktopThemeActivity.applyTheme(target as DesktopThemeActivity, arg as Context, item)
            } catch (e: Exception) {
                e.printStackTrace()
                // Caught exceptions are reported wrapped in a new Throwable whose message is the
                // tag followed by the exception text.
                CrashReport.postCatchedException(Throwable("$tag$e"))
            }
            else -> try { if (TextUtils.isEmpty(item.allTimeWidget) && item.appDataList.isEmpty()) AppUsageUtils.logDebug(target as MarkChartProvider, "缓存界面不用刷新2") else { MarkChartProvider.updateWidget(target as MarkChartProvider, arg as Context, item); AppWidgetManager.getInstance(arg as Context).updateAppWidget(ComponentName(arg as Context, MarkChartProvider::class.java), (target as MarkChartProvider).remoteViews) } } catch (e: Exception) { e.printStackTrace(); CrashReport.postCatchedException(Throwable("$tag$e")) }
        }
    }

    /**
     * Kind 2 fills a launcher info item and its summary holder; kind 3 fills a notification item
     * and its holder. Both cache the palette icon and colour on the data first, then show them,
     * falling back to the dark widget background when the colour is null.
     */
    fun applyIconAndColor(item: PaletteItem) {
        when (kind) {
            2 -> try { val data = target as AppLauncherInfoData; val holder = (arg as SummaryViewHolder); data.icon = item.iconBitmap; holder.iconView.setImageBitmap(data.icon); data.color = item.rgb; AppUsageUtils.setTextBackgroundColor(holder.subtitleView, data.color ?: ContextCompat.getColor(App.appInstance, R.color.widget_background_dark)) } catch (e: Exception) { e.printStackTrace() }
            else -> try { val data = target as NotifyAppInfo; val holder = (arg as ItemViewHolder); data.icon = item.iconBitmap; holder.iconView.setImageBitmap(data.icon); data.color = item.rgb; AppUsageUtils.setTextBackgroundColor(holder.subtitleView, data.color ?: ContextCompat.getColor(App.appInstance, R.color.widget_background_dark)) } catch (e: Exception) { e.printStackTrace() }
        }
    }

    fun onResponse(rep: Rep<*>) {
        when (kind) {
            // On success, the user info is synced and the day switchers are reset before
            // refreshLabels; on failure the server message is toasted and the dialog in arg is
            // shown if there is one.
            10 -> if (rep.isSuccessful) {
                val activity = target as ExportActivity
                BlockManager.syncUserInfo(true, 2)
                activity.binding.startDaySwitcher.tag = 13
                activity.binding.endDaySwitcher.tag = 0
                activity.refreshLabels()
                // From API 29 the activity-recognition permission is checked first (0 means
                // granted); without it a non-cancellable dialog asks for it and no export is
                // scheduled. Otherwise export starts 3 seconds later.
                if (Build.VERSION.SDK_INT >= 29) {
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.ACTIVITY_RECOGNITION") != 0) {
                        val builder = AlertDialog.Builder(activity)
                        builder.setCancelable(false); builder.setTitle("步数信息获取"); builder.setMessage("请开启步数信息获取权限"); builder.setPositiveButton(activity.getString(R.string.goto_permission), ExportDialogListener(activity, 1)); builder.create().show()
                    } else { CompatHelper.showShortToast("特别实验数据开始导出中"); activity.binding.toolbar.postDelayed(ExportRunnable(activity, 1), 3000) }
                } else { CompatHelper.showShortToast("特别实验数据开始导出中"); activity.binding.toolbar.postDelayed(ExportRunnable(activity, 2), 3000) }
            } else { CompatHelper.showShortToast(rep.msg); val dialog = arg as AlertDialog?; dialog?.show() }
            // Success renders rep.data as HTML with no base URL; failure only dismisses the login
            // sheet's dialog.
            15 -> try { if (rep.isSuccessful) { val webView = target as WebView; webView.loadDataWithBaseURL(null, rep.data.toString(), "text/html", "utf-8", null) } else { val sheet = arg as LoginPromptSheet; sheet.dialog?.dismiss() } } catch (e: Exception) { e.printStackTrace() }
            else -> try {
                val binding = target as ExportBinding
                // The progress bar is hidden before the success check, so it also disappears when
                // the request fails.
                binding.progressBar.visibility = View.GONE
                if (rep.isSuccessful) {
                    val goodsList = rep.data as List<GoodsInfo>?
                    val firstGoods = goodsList?.firstOrNull()
                    val sheet = arg as LoginPromptSheet
                    if (firstGoods != null) {
                        val skuList = firstGoods.sku
                        if (skuList != null) {
                            skuList.forEachIndexed { _, skuItem ->
                                skuItem as SkuItem
                                // Each SKU is tagged with its goods id before its chip's click
                                // listener captures it.
                                skuItem.idGoods = firstGoods.goods.id
                                val chip = LayoutInflater.from(sheet.activity).inflate(R.layout.item_goods, null) as Chip
                                // The chip shows the text before the first '&' and the price
                                // divided by 100: name "A&B" with price 1990 gives "A/19.9元", and
                                // 2000 gives "A/20元".
                                val name = skuItem.name.split("&")
                                val price = BigDecimal(skuItem.price).divide(BigDecimal(100))
                                chip.text = "${name.getOrNull(0)}/${price}元"
                                chip.setOnClickListener(ActionClickListener(13, binding, skuItem))
                                (binding.chipGroup as ChipGroup).addView(chip)
                            }
                        }
                    }
                }
            } catch (e: Exception) { e.printStackTrace() }
        }
    }

    /**
     * Kinds 6 and 11 filter an activity's app list by query; kinds 5 and 7 ignore the query and
     * only forward arg to a stored callback.
     */
    fun filterApps(query: String?) {
        when (kind) {
            6 -> { AppUsageUtils.logDebug(target, "===$query")
                val activity = arg as CheckAppListActivity
                val filtered = java.util.ArrayList<AppLimitationItem>()
                val source = activity.tempAppInfos
                // Matching is a case-insensitive substring test in the default locale, against
                // tempAppInfos rather than the shown list, so each query starts from the full set.
                // A null query throws as soon as there is at least one item.
                for (item in source) { val candidate = item as AppLimitationItem; if (candidate.appName.lowercase(Locale.getDefault()).contains(query!!.lowercase(Locale.getDefault()))) filtered.add(candidate) }
                // Only this kind sorts the matches; kind 11 keeps the source order.
                if (filtered.size > 1) filtered.sortWith(SortComparator(9))
                activity.appList.clear()
                activity.appList.addAll(filtered)
                activity.binding.appRecycler?.adapter?.notifyDataSetChanged()
                activity.binding.appRecycler?.scheduleLayoutAnimation()
                val binding = activity.binding
                // After the adapter refresh and layout animation, a follow-up action runs 500 ms
                // later.
                binding.appRecycler.postDelayed(DelayedAction(4, activity), 500L) }
            7 -> (target as Function1<Any?, *>).invoke(arg as ArrayList<*>)
            // If the activity has no searchClickListener, nothing happens.
            5 -> { val callback = (target as CheckAppListActivity).searchClickListener; callback?.invoke(arg as ImageView) }
            11 -> { CompatHelper.log(target, "===$query")
                val activity = arg as SkipHealthAppListActivity
                // Clearing appList before filtering is harmless, because the matches are taken
                // from tempAppInfos.
                activity.appList.clear()
                val filtered = java.util.ArrayList<AppLimitItem>()
                val source = activity.tempAppInfos
                for (item in source) { val candidate = item as AppLimitItem; if (candidate.appName.lowercase(Locale.getDefault()).contains(query!!.lowercase(Locale.getDefault()))) filtered.add(candidate) }
                activity.appList.addAll(filtered)
                activity.binding.recyclerView?.adapter?.notifyDataSetChanged()
                activity.binding.recyclerView?.scheduleLayoutAnimation()
                val binding = activity.binding
                binding.recyclerView.postDelayed(DelayedAction(7, activity), 500L) }
        }
    }
}
