/*
 * Exports usage data for an inclusive range of day indices into a text file, taking the range from
 * the tags of the host activity's start and end switchers. subscribe picks an export routine by
 * task. Most routines load one day at a time from the cache returned by
 * WallpaperHelper.createWallpaperCache, or query UsageStatsManager directly. Each builds
 * comma-separated rows and appends them with UsageUtils.appendText. App labels come from the
 * host's shared labelCache, which is filled from PackageManager on a miss. Each routine written
 * here polls host.isFinishing between steps and calls BlockManager.saveExport before it emits the
 * file path.
 */
package app.usage.ui

import android.app.usage.UsageEvents
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import app.usage.chart.AppInfoData
import app.usage.chart.BlockManager
import app.usage.chart.TimeGrid
import com.w.appusage.ui.ExportActivity
import compat.UsageStatsCompat
import app.wallpaper.WallpaperHelper
import model.EventLike
import model.PairLike
import model.RecordLike
import model.SessionRecord
import io.reactivex.ObservableEmitter
import app.compare.SortComparator
import app.usage.support.UsageUtils
import app.usage2.DayRangeList
import util.DebugLog
import app.usage2.DurationFormatter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Writes one kind of export for the day range chosen in [host] to [outputFile]
 * and reports the file path (or "" on failure) through the emitter.
 */
class UsageExportTask(val extension: String, val outputFile: File, val host: ExportActivity, val task: Int) :
    io.reactivex.ObservableOnSubscribe<String> {
    /**
     * Dispatches on task. Values 0 to 3 run the private routines below, and 4 hands the whole job
     * to ExportActivity.writeExportFile. Value 5 writes daily totals with per-app rows, and any
     * other value writes sleep records. A branch that completes emits once and then completes. A
     * branch that stops because the host is finishing returns without emitting anything, so the
     * subscriber sees neither a value nor completion.
     */
    override fun subscribe(emitter: ObservableEmitter<String>) {
        when (this.task) {
            0 -> exportAppUsage(emitter)
            1 -> exportDailySummary(emitter)
            2 -> exportUnlockRecords(emitter)
            3 -> exportUsageSessions(emitter)
            // Task 4 receives the same extension, file, host and emitter, so emitting the result
            // is left entirely to that call.
            4 -> ExportActivity.writeExportFile(this.extension, this.outputFile, this.host, emitter)
            5 -> {
                // Per-day totals followed by one row per app
                try {
                    // The initial marker is added only for csv extensions and only before any
                    // text. That places it at the very start of the file, because every later
                    // write appends.
                    if (this.extension.endsWith("csv")) {
                        UsageUtils.appendInitialByteMarker(this.outputFile, ByteArray(0))
                    }
                    DebugLog.logDebug(this.host, "")
                    // The cache is loaded per day index with loadDay, and its getters are read
                    // afterwards in the same pass.
                    val repository = WallpaperHelper.createWallpaperCache(this.host.applicationContext)
                    val currentTimeMillis = System.currentTimeMillis()
                    // Multiplying by zero leaves the value equal to the current time.
                    val timestamp = System.currentTimeMillis() - 0 * 86400000L
                    val dayStartOffset = DurationFormatter.dayStartOffset
                    // A positive dayStartOffset is subtracted before the value anchors
                    // DayRangeList. Zero or negative offsets leave the anchor at the current time.
                    // For example, an offset of 14,400,000 ms moves the anchor four hours earlier.
                    val mStartTimestamp = if (dayStartOffset > 0) timestamp - dayStartOffset else timestamp
                    // dayRangeList.get(index) is read as a Number and converted to a timestamp. It
                    // is used only to print the date that opens each day's block.
                    val dayRangeList = DayRangeList(mStartTimestamp)
                    // The tags must be Ints. A missing or non-Int tag throws, and the catch at the
                    // end turns that into an empty-string result.
                    var intValue = this.host.binding.startSwitcher.tag as Int
                    val intValue2 = this.host.binding.endSwitcher.tag as Int
                    // The range is inclusive. Start 2 and end 4 write days 2, 3 and 4. If start
                    // exceeds end, no day is written, but the file is still saved and its path
                    // emitted.
                    if (intValue <= intValue2) {
                        while (true) {
                            val sb = StringBuilder()
                            // The day is loaded before the finishing check, so one load may still
                            // happen after the screen starts closing.
                            repository.loadDay(intValue)
                            // Returning here keeps the text already appended for earlier days in
                            // the file, and nothing is emitted.
                            if (this.host.isFinishing) {
                                DebugLog.logDebug(this.host, "" + intValue)
                                return
                            }
                            val date = (dayRangeList.get(intValue) as Number).toLong()
                            sb.append(SimpleDateFormat("yyyy-MM-dd").format(date) + "")
                            val splitScreenTime = repository.getSplitScreenTime()
                            // The usages and events are copied into local lists before iterating
                            // over them.
                            val usages = ArrayList<RecordLike>(repository.getUsages())
                            val events = ArrayList<EventLike>(repository.getEvents())
                            // Groups the day's events by package in first-seen order. Each app row
                            // then shows how many events its package had, and packages with no
                            // events show 0.
                            val eventsByPackage = LinkedHashMap<String?, MutableList<EventLike>>()
                            for (event in events) {
                                eventsByPackage.getOrPut(event.packageName) { ArrayList() }.add(event)
                            }
                            // Milliseconds are summed as a Double and truncated back to Long
                            // below.
                            var totalTime = 0.0
                            for (usage in usages) {
                                totalTime += usage.time.toDouble()
                            }
                            // Foreground time without the split-screen share
                            val screenTime = totalTime.toLong() - splitScreenTime
                            // formatDuration takes whole seconds. Take usages of 3,600,000 and
                            // 1,800,000 ms with 600,000 ms of split screen. screenTime is then
                            // 4,800,000 ms, formatted from 4,800 seconds.
                            val screenTimeText = DurationFormatter.formatDuration(this.host, screenTime / 1000)
                            var launchCount = 0
                            for (usage in usages) {
                                launchCount += usage.count
                            }
                            // The totals line holds formatted screen time, raw milliseconds,
                            // summed launch counts, the day's total event count and raw
                            // split-screen milliseconds, followed by a text suffix.
                            sb.append(
                                "" + screenTimeText + "," + screenTime + "," + launchCount + "," + events.size + "," + splitScreenTime + "（分屏时长）\n"
                            )
                            for (usage in usages) {
                                val usagePackage = usage.packageName()
                                val time = usage.time
                                // Labels are looked up in the host's labelCache first. On an empty
                                // or missing entry, the PackageManager label is loaded with commas
                                // stripped so it cannot split a CSV column. The result is stored
                                // for later rows and later exports.
                                var appName = this.host.labelCache[usagePackage]
                                if (TextUtils.isEmpty(appName)) {
                                    appName = try {
                                        val packageManager = this.host.packageManager
                                        val label = if (packageManager != null) {
                                            packageManager.getPackageInfo(usage.packageName(), 0)
                                                ?.applicationInfo?.loadLabel(this.host.packageManager)
                                        } else {
                                            null
                                        }
                                        label.toString().replace(",", "")
                                    } catch (e: Exception) {
                                        // Any lookup failure falls back to the package name, which
                                        // is then cached as if it were a real label. A package
                                        // that is not installed makes getPackageInfo throw.
                                        usage.packageName()
                                    }
                                    this.host.labelCache[usage.packageName()] = appName
                                }
                                val packageName = usage.packageName()
                                val formatDuration = DurationFormatter.formatDuration(this.host, time / 1000)
                                val count = usage.count
                                // The event count is looked up by package in the grouping built
                                // above.
                                val eventList = eventsByPackage[usage.packageName()]
                                sb.append(
                                    ",$appName,$packageName,$formatDuration,$time,$count," + (eventList?.size?.toString() ?: "0") + "\n"
                                )
                            }
                            // Each day's block, ended by a blank line, is appended as soon as it
                            // is built. Only one day of text is held in memory at a time.
                            UsageUtils.appendText(this.outputFile, sb.append("\n").toString(), Charsets.UTF_8)
                            // The loop stops after writing the end index. Because of the start <=
                            // end guard, the increment never runs past it.
                            if (intValue != intValue2) {
                                intValue++
                            } else {
                                break
                            }
                        }
                    }
                    DebugLog.logDebug(this.host, "" + (currentTimeMillis - System.currentTimeMillis()))
                    // The finished file is registered with BlockManager before the finishing
                    // check. It is recorded even when no path is emitted.
                    BlockManager.saveExport(this.host, this.outputFile.path, this.outputFile.name)
                    if (this.host.isFinishing) {
                        return
                    }
                    emitter.onNext(this.outputFile.path)
                    emitter.onComplete()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception, including a failed tag cast or a write error, ends the export
                    // with an empty string and completion. onError is never called.
                    emitter.onNext("")
                    emitter.onComplete()
                }
            }

            else -> {
                // Sleep records, one row per day
                try {
                    if (this.extension.endsWith("csv")) {
                        UsageUtils.appendInitialByteMarker(this.outputFile, ByteArray(0))
                    }
                    // Uses the same inclusive index range taken from the switcher tags as the
                    // other exports.
                    var intValue3 = this.host.binding.startSwitcher.tag as Int
                    val intValue4 = this.host.binding.endSwitcher.tag as Int
                    // Unlike the other branches, all rows go into one builder and are written once
                    // after the loop. Stopping mid-range therefore leaves no sleep rows in the
                    // file.
                    val sb4 = StringBuilder()
                    // The header row is the first text after any initial marker.
                    sb4.append("日期,入睡时间,起床时间,睡眠时长\n")
                    if (intValue3 <= intValue4) {
                        while (true) {
                            if (this.host.isFinishing) {
                                return
                            }
                            // buildDailySummary is called with the application context and the day
                            // index. Its date, bed time, wake-up time and sleep duration fill one
                            // row.
                            val summary = UsageUtils.buildDailySummary(this.host.applicationContext, intValue3)
                            sb4.append("${summary.date},${summary.bedTime},${summary.wakeUpTime},${summary.sleepDuration}\n")
                            if (intValue3 == intValue4) {
                                break
                            }
                            intValue3++
                        }
                    }
                    UsageUtils.appendText(this.outputFile, sb4.toString(), Charsets.UTF_8)
                    BlockManager.saveExport(this.host, this.outputFile.path, this.outputFile.name)
                    // Here the finishing check guards only emission. The file is written and saved
                    // either way, and a finishing host gets no value and no completion.
                    if (!this.host.isFinishing) {
                        emitter.onNext(this.outputFile.path)
                        emitter.onComplete()
                    }
                } catch (e5: Exception) {
                    e5.printStackTrace()
                    // Failures are reported the same way as in the other branches: an empty string
                    // followed by completion.
                    emitter.onNext("")
                    emitter.onComplete()
                }
            }
        }
    }

    /** Aggregated usage stats and raw usage events, one pair of tables per day. */
    private fun exportAppUsage(emitter: ObservableEmitter<String>) {
        try {
            if (this.extension.endsWith("csv")) {
                UsageUtils.appendInitialByteMarker(this.outputFile, ByteArray(0))
            }
            DebugLog.logDebug(this.host, "")
            System.currentTimeMillis()
            // As in task 5, the zero multiplier leaves the current time unchanged.
            val timestamp = System.currentTimeMillis() - 0 * 86400000L
            val dayStartOffset = DurationFormatter.dayStartOffset
            // Anchors DayRangeList the same way as the other exports, so date labels match across
            // task types.
            val mStartTimestamp = if (dayStartOffset > 0) timestamp - dayStartOffset else timestamp
            val dayRangeList = DayRangeList(mStartTimestamp)
            var n = this.host.binding.startSwitcher.tag as Int
            val o = this.host.binding.endSwitcher.tag as Int
            // Inclusive loop over day indices. Each pass writes two tables for one day: aggregated
            // stats, then raw events.
            if (n <= o) {
                while (true) {
                    if (this.host.isFinishing) {
                        DebugLog.logDebug(this.host, "" + n)
                        return
                    }
                    // The service is fetched again on every pass through the loop.
                    val usageStatsManager =
                        this.host.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

                    val startTime: Long
                    val endTime: Long

                    // Index 0 covers today up to now. Any other index n covers the whole day n
                    // days back. Both cases take midnight plus a positive dayStartOffset as the
                    // day boundary. If that boundary falls after the reference time, it moves back
                    // one day.
                    if (n == 0) {
                        // From the start of today (shifted by the day start offset) until now
                        val currentTimeMillis2 = System.currentTimeMillis()
                        val calendar = Calendar.getInstance()
                        calendar.setTimeInMillis(currentTimeMillis2)
                        // Fields 14, 13, 12 and 11 are Calendar.MILLISECOND, SECOND, MINUTE and
                        // HOUR_OF_DAY. These four calls truncate the time to local midnight.
                        calendar.set(14, 0)
                        calendar.set(13, 0)
                        calendar.set(12, 0)
                        calendar.set(11, 0)
                        var timeInMillis = calendar.getTimeInMillis()
                        val offset = DurationFormatter.dayStartOffset
                        if (offset > 0) {
                            timeInMillis += offset.toLong()
                            // Take a four-hour offset at 02:00. Midnight plus four hours is 04:00
                            // today, which is after now. The start therefore moves to 04:00
                            // yesterday, and today's window still contains the current time.
                            if (timeInMillis > currentTimeMillis2) {
                                timeInMillis -= 86400000L
                            }
                        }
                        endTime = currentTimeMillis2
                        startTime = timeInMillis
                    } else {
                        // The whole day n days back
                        val currentTimeMillis3 = System.currentTimeMillis()
                        // Stepping back n - 1 days puts the reference time inside the day after
                        // the target, so its boundary closes the target day. At 10:00 with offset
                        // 0 and n = 1, the boundary is today's midnight, and the window is
                        // yesterday from 00:00 to 23:59:59.999.
                        val timestamp2 = currentTimeMillis3 - (n - 1).toLong() * 86400000L
                        val calendar2 = Calendar.getInstance()
                        calendar2.setTimeInMillis(timestamp2)
                        calendar2.set(14, 0)
                        calendar2.set(13, 0)
                        calendar2.set(12, 0)
                        calendar2.set(11, 0)
                        var timeInMillis2 = calendar2.getTimeInMillis()
                        val offset = DurationFormatter.dayStartOffset
                        if (offset > 0) {
                            timeInMillis2 += offset.toLong()
                            if (timeInMillis2 > timestamp2) {
                                timeInMillis2 -= 86400000L
                            }
                        }
                        // endTime is one millisecond before the boundary, and startTime is exactly
                        // one day before it. Both query calls use this window.
                        endTime = timeInMillis2 - 1L
                        startTime = timeInMillis2 - 86400000L
                    }

                    // queryAndAggregateUsageStats returns a map keyed by package name. Each
                    // package therefore gets at most one row in the first table.
                    val queryAndAggregateUsageStats =
                        usageStatsManager.queryAndAggregateUsageStats(startTime, endTime)
                    val sb = StringBuilder()
                    val longValue2 = (dayRangeList.get(n) as Number).toLong()
                    sb.append(
                        SimpleDateFormat("yyyy-MM-dd").format(longValue2)
                                + "表一,应用名称,应用包名,开始时间,结束时间,最后一次,总时间,开始时间,结束时间,最后一次,总时间\n"
                    )
                    // The map values are copied into a list so they can be ordered with
                    // SortComparator(16).
                    val arrayList2 = ArrayList<UsageStats>(queryAndAggregateUsageStats.size)
                    val it = queryAndAggregateUsageStats.entries.iterator()
                    while (it.hasNext()) {
                        arrayList2.add(it.next().value)
                    }

                    val sortedList = arrayList2.sortedWith(SortComparator(16))
                    for (stats in sortedList) {
                        // Each row has its own try block. A failure on one package prints its
                        // trace and drops only that row.
                        try {
                            var appName = this.host.labelCache[stats.packageName]
                            if (TextUtils.isEmpty(appName)) {
                                appName = try {
                                    val pm = this.host.packageManager
                                    val label = if (pm != null) {
                                        pm.getPackageInfo(stats.packageName, 0)
                                            ?.applicationInfo?.loadLabel(this.host.packageManager)
                                    } else {
                                        null
                                    }
                                    label.toString().replace(",", "")
                                } catch (e2: Exception) {
                                    stats.packageName
                                }
                                // The label is cached before the zero-foreground check, so skipped
                                // packages are cached too. A null package name is stored under an
                                // empty key.
                                this.host.labelCache[stats.packageName ?: ""] = appName ?: ""
                            }
                            // Packages with no foreground time in the window are left out of the
                            // first table.
                            if (stats.totalTimeInForeground <= 0L) {
                                continue
                            }
                            val packageName = stats.packageName
                            // The first, last and last-used timestamps are formatted for display.
                            // Their raw millisecond values and the raw foreground time are
                            // appended after the formatted duration.
                            val formatTimestamp = DurationFormatter.formatTimestamp(stats.firstTimeStamp, "")
                            val formatTimestamp2 = DurationFormatter.formatTimestamp(stats.lastTimeStamp, "")
                            val formatTimestamp3 = DurationFormatter.formatTimestamp(stats.lastTimeUsed, "")
                            val formatDuration = DurationFormatter.formatDuration(
                                this.host, stats.totalTimeInForeground / 1000
                            )
                            sb.append(
                                ",$appName,$packageName,$formatTimestamp,$formatTimestamp2,$formatTimestamp3,$formatDuration" + "" + stats.firstTimeStamp + "" + stats.lastTimeStamp + "" + stats.lastTimeUsed + "" + stats.totalTimeInForeground + "\n"
                            )
                        } catch (e3: Exception) {
                            e3.printStackTrace()
                        }
                    }
                    sb.append("\n")
                    // The first table is appended before the event query runs, so a failure there
                    // leaves this table in the file.
                    UsageUtils.appendText(this.outputFile, sb.toString(), Charsets.UTF_8)
                    // The second table lists every raw event in the same window, in the order the
                    // system returns them. Neither the foreground filter nor the hidden-app filter
                    // applies here.
                    val queryEvents = usageStatsManager.queryEvents(startTime, endTime)
                    val sb2 = StringBuilder()
                    val longValue3 = (dayRangeList.get(n) as Number).toLong()
                    sb2.append(
                        SimpleDateFormat("yyyy-MM-dd").format(longValue3)
                                + "表二,应用名称,应用包名,具体页面,时间,时间戳,类型,配置\n"
                    )
                    while (queryEvents.hasNextEvent()) {
                        // A new Event object is passed to getNextEvent on each pass, and
                        // getNextEvent fills it with the next event's data.
                        val event = UsageEvents.Event()
                        queryEvents.getNextEvent(event)
                        var appName2 = this.host.labelCache[event.packageName]
                        if (TextUtils.isEmpty(appName2)) {
                            appName2 = try {
                                val pm = this.host.packageManager
                                val label = if (pm != null) {
                                    pm.getPackageInfo(event.packageName, 0)
                                        ?.applicationInfo?.loadLabel(this.host.packageManager)
                                } else {
                                    null
                                }
                                label.toString().replace(",", "")
                            } catch (e4: Exception) {
                                event.packageName
                            }
                            // Labels for events use the same cache, so a package resolved for the
                            // first table is not looked up again.
                            this.host.labelCache[event.packageName ?: ""] = appName2 ?: ""
                        }
                        val packageName2 = event.packageName
                        val className = event.className
                        val formatDate = SimpleDateFormat("").format(Date(event.timeStamp))
                        sb2.append(
                            ",$appName2,$packageName2,$className,$formatDate" + "" + event.timeStamp + "," + event.eventType + "," + event.configuration + "\n"
                        )
                    }
                    sb2.append("\n")
                    UsageUtils.appendText(this.outputFile, sb2.toString(), Charsets.UTF_8)
                    // On API level 28 and later, event statistics for the same window are queried
                    // through UsageStatsCompat. Each returned item is passed to readEventStats.
                    if (Build.VERSION.SDK_INT >= 28) {
                        for (eventStats in UsageStatsCompat.queryEventStats(usageStatsManager, startTime, endTime)) {
                            UsageStatsCompat.readEventStats(eventStats)
                        }
                    }
                    // Advances until the end index has been written. The loop then falls through
                    // to saving.
                    if (n != o) {
                        n++
                    } else {
                        break
                    }
                }
            }

            // Registers the file even if the screen is finishing. Only the emission below is
            // skipped in that case.
            BlockManager.saveExport(this.host, this.outputFile.path, this.outputFile.name)

            if (this.host.isFinishing) {
                return
            }
            emitter.onNext(this.outputFile.path)
            emitter.onComplete()
        } catch (e5: Exception) {
            e5.printStackTrace()
            emitter.onNext("")
            emitter.onComplete()
        }
    }

    /** One block per app with its usage on each day of the range. */
    private fun exportDailySummary(emitter: ObservableEmitter<String>) {
        try {
            if (this.extension.endsWith("csv")) {
                UsageUtils.appendInitialByteMarker(this.outputFile, ByteArray(0))
            }
            DebugLog.logDebug(this.host, "")

            // Per-day data is first gathered into lists that share one position per day. arrayList
            // holds usages, arrayList4 events, arrayList7 day timestamps and splitScreenTimes
            // split-screen values. arrayList5 pools every day's usages together.
            val arrayList = ArrayList<ArrayList<RecordLike>>()
            val arrayList5 = ArrayList<RecordLike>()
            val splitScreenTimes = ArrayList<Long>()
            val arrayList4 = ArrayList<ArrayList<EventLike>>()
            ArrayList<Any>()
            ArrayList<Any>()
            ArrayList<Any>()

            val instance = WallpaperHelper.createWallpaperCache(this.host.applicationContext)
            val currentTimeMillis3 = System.currentTimeMillis()
            val timestamp2 = System.currentTimeMillis() - 0 * 86400000L
            val dayStartOffset = DurationFormatter.dayStartOffset
            val mStartTimestamp = if (dayStartOffset > 0) timestamp2 - dayStartOffset else timestamp2

            val dayRangeList = DayRangeList(mStartTimestamp)
            val arrayList7 = ArrayList<Any?>()
            var intValue = this.host.binding.startSwitcher.tag as Int
            val intValue2 = this.host.binding.endSwitcher.tag as Int
            if (intValue <= intValue2) {
                while (true) {
                    // Each day in the range is loaded once here. The write phase below works only
                    // from the collected lists.
                    instance.loadDay(intValue)
                    if (this.host.isFinishing) {
                        DebugLog.logDebug(this.host, "" + intValue)
                        return
                    }
                    arrayList7.add(dayRangeList.get(intValue))
                    splitScreenTimes.add(instance.getSplitScreenTime())
                    // This routine reads getFilteredUsages, while task 5 reads getUsages.
                    val arrayList8 = ArrayList<RecordLike>(instance.getFilteredUsages())
                    arrayList.add(arrayList8)
                    arrayList5.addAll(arrayList8)
                    arrayList4.add(ArrayList<EventLike>(instance.getEvents()))
                    if (intValue == intValue2) {
                        break
                    }
                    intValue++
                }
            }
            val arrayList9 = ArrayList<AppInfoData>()
            // Grouping the pooled records by package gives one entry per app that has any record
            // in the range, in first-seen order.
            val linkedHashMap = LinkedHashMap<String, MutableList<RecordLike>>()
            for (record in arrayList5) {
                linkedHashMap.getOrPut(record.packageName()) { ArrayList() }.add(record)
            }
            for (str9 in linkedHashMap.keys) {
                if (this.host.isFinishing) {
                    DebugLog.logDebug(this.host, "")
                    return
                }
                // A package that cannot be resolved gets a null PackageInfo, and its label falls
                // back to the package name. This routine does not use labelCache.
                val packageInfo: PackageInfo? = try {
                    this.host.packageManager.getPackageInfo(str9, 0)
                } catch (e: Exception) {
                    null
                }
                val label = packageInfo?.applicationInfo?.loadLabel(this.host.packageManager)?.toString()
                val str = label?.replace(",", "") ?: (str9 ?: "")
                // Total usage in seconds over the whole range
                var j = 0.0
                val records = linkedHashMap[str9]
                if (records != null) {
                    for (record in records) {
                        // Each record's milliseconds are divided by 1000 before they are added.
                        // Records of 90,000 and 30,000 ms give j = 120.0.
                        j = record.time.toDouble() / 1000 + j
                    }
                }
                // AppInfoData carries the label, the package and the total seconds. The app blocks
                // below follow the order that SortComparator(12) gives these entries.
                arrayList9.add(AppInfoData(str, str9 ?: "", j))
            }
            for (appInfo in arrayList9.sortedWith(SortComparator(12))) {
                val sb2 = StringBuilder()
                val a1 = appInfo.appName
                val b1 = appInfo.packageName
                sb2.append("$a1,$b1" + "")
                // Days are walked by their position s in the collected lists, not by day index.
                // For a range from 3 to 5, s = 0 refers to day 3.
                for ((s, dayList) in arrayList.withIndex()) {
                    val destination = ArrayList<RecordLike>()
                    for (record in dayList) {
                        if (record.packageName() == b1) {
                            destination.add(record)
                        }
                    }
                    // j2 is the app's milliseconds for that day. A day without records gives 0.0
                    // and still produces a row, so every app block has one row per collected day.
                    var j2 = 0.0
                    for (record in destination) {
                        j2 += record.time.toDouble()
                    }
                    // The day's events are regrouped by package for every app. The size of this
                    // app's group becomes the event count, or 0 when the app has no group.
                    val destination2 = LinkedHashMap<String?, MutableList<EventLike>>()
                    for (event in arrayList4[s]) {
                        destination2.getOrPut(event.packageName) { ArrayList() }.add(event)
                    }
                    val formatDate2 = DurationFormatter.formatDate((arrayList7[s] as Number).toLong())
                    // Two records of 60,000 and 30,000 ms give j2 = 90,000, formatted from 90
                    // seconds. i7 sums the same records' counts.
                    val formatDuration2 = DurationFormatter.formatDuration(this.host, (j2 / 1000).toLong())
                    var i7 = 0
                    for (record in destination) {
                        i7 += record.count
                    }
                    val str10 = destination2[b1]?.size?.toString() ?: "0"
                    sb2.append(",,$formatDate2,$formatDuration2,$j2,$i7," + str10 + "\n")
                }
                val str = sb2.append("\n").toString()
                // One block per app is appended, followed by a blank line. The finishing check
                // after it stops the export between apps.
                UsageUtils.appendText(this.outputFile, str, Charsets.UTF_8)
                if (this.host.isFinishing) {
                    DebugLog.logDebug(this.host, "")
                    return
                }
            }
            DebugLog.logDebug(this.host, "" + (currentTimeMillis3 - System.currentTimeMillis()))
            if (this.host.isFinishing) {
                DebugLog.logDebug(this.host, "")
                return
            }

            BlockManager.saveExport(this.host, this.outputFile.path, this.outputFile.name)

            if (this.host.isFinishing) {
                return
            }
            emitter.onNext(this.outputFile.path)
            emitter.onComplete()
        } catch (e2: Exception) {
            e2.printStackTrace()
            emitter.onNext("")
            emitter.onComplete()
        }
    }

    /** Unlocks per day with the apps used after each unlock. */
    private fun exportUnlockRecords(emitter: ObservableEmitter<String>) {
        try {
            if (this.extension.endsWith("csv")) {
                UsageUtils.appendInitialByteMarker(this.outputFile, ByteArray(0))
            }
            DebugLog.logDebug(this.host, "")

            val instance = WallpaperHelper.createWallpaperCache(this.host.applicationContext)
            val currentTimeMillis = System.currentTimeMillis()
            val timestamp = System.currentTimeMillis() - 0 * 86400000L
            val dayStartOffset = DurationFormatter.dayStartOffset
            val mStartTimestamp = if (dayStartOffset > 0) timestamp - dayStartOffset else timestamp

            // The date at the head of each day's block comes from this anchor, set up the same way
            // as in the other exports.
            val dayRangeList = DayRangeList(mStartTimestamp)
            var n = this.host.binding.startSwitcher.tag as Int
            val o = this.host.binding.endSwitcher.tag as Int
            if (n <= o) {
                while (true) {
                    val sb = StringBuilder()
                    instance.loadDay(n)
                    if (this.host.isFinishing) {
                        DebugLog.logDebug(this.host, "" + n)
                        return
                    }

                    // arrayList holds one TimeGrid per unlock, plus a first grid at time 0.
                    // Sessions that start before the day's first unlock still have a bucket.
                    val arrayList = ArrayList<TimeGrid>()
                    val longValue5 = (dayRangeList.get(n) as Number).toLong()
                    sb.append(
                        SimpleDateFormat("yyyy-MM-dd").format(longValue5)
                                + ",解锁时间,使用时长,应用名称,应用标识\n"
                    )

                    // Sessions whose package has a non-empty entry in the hidden-app map are
                    // dropped. Packages with an absent or empty entry are kept.
                    val sessions = instance.getSessions("all")
                    val hiddenApps = DurationFormatter.hiddenAppStore.getHiddenApps(this.host)
                    val destination = ArrayList<SessionRecord>()
                    for (session in sessions) {
                        if (TextUtils.isEmpty(hiddenApps[session.packageName] as CharSequence?)) {
                            destination.add(session)
                        }
                    }
                    arrayList.add(TimeGrid(0, 29, 0L, "00:00"))
                    // On API 28 and later, unlock events come from getUnlockEvents. Otherwise they
                    // come from the statsCache screen record, or an empty list when statsCache or
                    // its record is null.
                    val events: Iterable<EventLike> = if (Build.VERSION.SDK_INT >= 28) {
                        instance.getUnlockEvents()
                    } else {
                        instance.statsCache?.screenRecord?.unlockEvents ?: ArrayList()
                    }
                    for (event in events) {
                        val formatDate = SimpleDateFormat("").format(Date(event.timestamp))
                        // Each unlock becomes a grid holding its timestamp and a formatted label,
                        // appended after the time-0 grid in the order the events arrive.
                        arrayList.add(TimeGrid(0, 13, event.timestamp, formatDate))
                    }
                    // Attribute each session to the latest unlock before it started
                    for (session in destination) {
                        // The scan runs from the last grid back to the first and stops at the
                        // first grid whose time is before the session start. Take grids at 0,
                        // 08:00 and 12:00 and a session starting at 09:30. The 12:00 grid is
                        // skipped, and the session joins 08:00.
                        var size = arrayList.size - 1
                        while (size > -1) {
                            val timeGrid = arrayList[size]
                            val packageNames = timeGrid.packageNames
                            val packageName = session.packageName
                            // A session without events starts at 0, which is never later than any
                            // grid time. The scan then ends at -1, and the session is attributed
                            // to no grid.
                            val sessionStart = session.events?.firstOrNull()?.timestamp ?: 0L
                            if (sessionStart <= timeGrid.time) {
                                size--
                                continue
                            }
                            // A package is listed at most once per grid. The duration of every
                            // session assigned to the grid is still added to useTime.
                            if (!packageNames.contains(packageName)) {
                                packageNames.add(packageName ?: "")
                            }
                            timeGrid.useTime += session.duration.toDouble()
                            break
                        }
                    }
                    // Only grids that received a session are written. An unlock with no attributed
                    // session does not appear in the output.
                    val usedGrids = ArrayList<TimeGrid>()
                    for (timeGrid in arrayList) {
                        if (!timeGrid.packageNames.isEmpty()) {
                            usedGrids.add(timeGrid)
                        }
                    }
                    for (timeGrid in usedGrids) {
                        val str6 = timeGrid.label
                        val formatDuration = DurationFormatter.formatDuration(this.host, (timeGrid.useTime / 1000).toLong())
                        // Each grid writes its label and total use, followed by one row per
                        // package with its cached label and package name.
                        sb.append(",$str6,$formatDuration,,\n")
                        for (name in timeGrid.packageNames) {
                            val str7 = name ?: ""
                            var str8 = this.host.labelCache[str7]
                            if (TextUtils.isEmpty(str8)) {
                                str8 = try {
                                    val pm = this.host.packageManager
                                    val label = if (pm != null) {
                                        pm.getPackageInfo(str7, 0)
                                            ?.applicationInfo?.loadLabel(this.host.packageManager)
                                    } else {
                                        null
                                    }
                                    label.toString().replace(",", "")
                                } catch (e: Exception) {
                                    str7
                                }
                                this.host.labelCache[str7] = str8
                            }
                            sb.append(",,,$str8,$str7\n")
                        }
                    }
                    val str3 = sb.append("\n").toString()
                    // Each day's block is appended as soon as it is built, as in the other per-day
                    // exports.
                    UsageUtils.appendText(this.outputFile, str3, Charsets.UTF_8)
                    if (n != o) {
                        n++
                    } else {
                        break
                    }
                }
            }

            DebugLog.logDebug(this.host, "" + (currentTimeMillis - System.currentTimeMillis()))
            if (this.host.isFinishing) {
                DebugLog.logDebug(this.host, "")
                return
            }

            BlockManager.saveExport(this.host, this.outputFile.path, this.outputFile.name)

            if (this.host.isFinishing) {
                return
            }
            emitter.onNext(this.outputFile.path)
            emitter.onComplete()
        } catch (e2: Exception) {
            e2.printStackTrace()
            emitter.onNext("")
            emitter.onComplete()
        }
    }

    /** Usage sessions per day, followed by the start/end event pairs of every app. */
    private fun exportUsageSessions(emitter: ObservableEmitter<String>) {
        try {
            if (this.extension.endsWith("csv")) {
                UsageUtils.appendInitialByteMarker(this.outputFile, ByteArray(0))
            }
            // The leading line is written only when the host reports a positive step count, and it
            // comes before any day's rows.
            if (this.host.stepCount > 0) {
                // Boot time, current time and step count as a leading line
                val sb2 = StringBuilder("")
                // Subtracting elapsedRealtime from the wall clock gives the wall-clock time of the
                // last boot.
                val currentTimeMillis1 = System.currentTimeMillis() - SystemClock.elapsedRealtime()
                val currentTimeMillis2 = System.currentTimeMillis()
                val formatDate = SimpleDateFormat("").format(Date(currentTimeMillis1))
                val formatDate2 = SimpleDateFormat("").format(Date(currentTimeMillis2))
                val text = sb2.append(
                    "" + currentTimeMillis1 + "," + formatDate + "" + currentTimeMillis2 + "," + formatDate2 + ",STEP:" + this.host.stepCount + "\n"
                ).append("\n").toString()
                UsageUtils.appendText(this.outputFile, text, Charsets.UTF_8)
            }
            DebugLog.logDebug(this.host, "")
            val instance = WallpaperHelper.createWallpaperCache(this.host.applicationContext)
            val currentTimeMillis = System.currentTimeMillis()
            val timestamp = System.currentTimeMillis() - 0 * 86400000L
            val dayStartOffset = DurationFormatter.dayStartOffset
            val mStartTimestamp = if (dayStartOffset > 0) timestamp - dayStartOffset else timestamp
            val dayRangeList = DayRangeList(mStartTimestamp)
            var n = this.host.binding.startSwitcher.tag as Int
            val o = this.host.binding.endSwitcher.tag as Int
            if (n <= o) {
                while (true) {
                    val sb = StringBuilder()
                    instance.loadDay(n)
                    if (this.host.isFinishing) {
                        DebugLog.logDebug(this.host, "" + n)
                        return
                    }
                    val longValue2 = (dayRangeList.get(n) as Number).toLong()
                    sb.append(SimpleDateFormat("yyyy-MM-dd").format(longValue2) + "")
                    // Sessions go through the same hidden-app filter used for unlock records.
                    val sessions = instance.getSessions("all")
                    val hiddenApps = DurationFormatter.hiddenAppStore.getHiddenApps(this.host)
                    val destination = ArrayList<SessionRecord>()
                    for (session in sessions) {
                        if (TextUtils.isEmpty(hiddenApps[session.packageName] as CharSequence?)) {
                            destination.add(session)
                        }
                    }
                    for (session in destination) {
                        val packageName = session.packageName ?: ""
                        var str2 = this.host.labelCache[packageName]
                        if (TextUtils.isEmpty(str2)) {
                            str2 = try {
                                val pm = this.host.packageManager
                                val label = if (pm != null) {
                                    pm.getPackageInfo(packageName, 0)
                                        ?.applicationInfo?.loadLabel(this.host.packageManager)
                                } else {
                                    null
                                }
                                label.toString().replace(",", "")
                            } catch (e: Exception) {
                                packageName
                            }
                            this.host.labelCache[packageName] = str2
                        }
                        // A session's start is its first event's timestamp, or 0 if it has no
                        // events. Its end is start plus duration: start 1,000,000 with duration
                        // 300,000 ms gives end 1,300,000.
                        val str3 = session.events?.firstOrNull()?.timestamp ?: 0L
                        val formatTime = DurationFormatter.formatTime(str3)
                        val formatDuration = DurationFormatter.formatDuration(this.host, session.duration / 1000)
                        val end = session.duration + str3
                        sb.append(
                            "" + str3 + "," + formatTime + "," + str2 + "," + packageName + "," + formatDuration + "" + end + "," + DurationFormatter.formatTime(end) + "\n"
                        )
                    }
                    // After the session rows, the start/end pairs of every non-hidden package in
                    // the session map are pooled across packages. The pool is sorted with
                    // SortComparator(13) before it is written.
                    val sessionMap = instance.getSessionMap("")
                    val linkedHashMap = sessionMap.filter { TextUtils.isEmpty(hiddenApps[it.key] as CharSequence?) }
                    val arrayList = ArrayList<PairLike>()
                    for (entry in linkedHashMap.entries) {
                        arrayList.addAll(entry.value.events)
                    }
                    val sortedList = arrayList.sortedWith(SortComparator(13))
                    if (!sortedList.isEmpty()) {
                        sb.append("")
                    }
                    for (h_ in sortedList) {
                        val a2 = h_.start
                        val packageName2 = a2?.packageName ?: ""
                        var str5 = this.host.labelCache[packageName2]
                        if (TextUtils.isEmpty(str5)) {
                            str5 = try {
                                val pm = this.host.packageManager
                                val label = if (pm != null) {
                                    pm.getPackageInfo(packageName2, 0)
                                        ?.applicationInfo?.loadLabel(this.host.packageManager)
                                } else {
                                    null
                                }
                                label.toString().replace(",", "")
                            } catch (e2: Exception) {
                                packageName2
                            }
                            this.host.labelCache[packageName2] = str5
                        }
                        // A missing start or end counts as timestamp 0. The duration is the
                        // difference in whole seconds: start 2,000,000 and end 2,090,000 give 90
                        // seconds.
                        val str6 = a2?.timestamp ?: 0L
                        val b = h_.end
                        val str7 = b?.timestamp ?: 0L
                        val formatDuration2 = DurationFormatter.formatDuration(this.host, (str7 - str6) / 1000)
                        sb.append(
                            "" + str6 + "," + DurationFormatter.formatTime(str6) + "," + str5 + "" + packageName2 + "," + formatDuration2 + "" + str7 + "," + DurationFormatter.formatTime(str7) + "\n"
                        )
                    }
                    val str8 = sb.append("\n").toString()
                    // One day's sessions and event pairs are appended together as a single block
                    // ended by a blank line.
                    UsageUtils.appendText(this.outputFile, str8, Charsets.UTF_8)
                    if (n != o) {
                        n++
                    } else {
                        break
                    }
                }
            }
            DebugLog.logDebug(this.host, "" + (currentTimeMillis - System.currentTimeMillis()))
            if (this.host.isFinishing) {
                DebugLog.logDebug(this.host, "")
                return
            }

            // The file is saved before the last finishing check, so it is registered even when no
            // path is emitted.
            BlockManager.saveExport(this.host, this.outputFile.path, this.outputFile.name)

            if (this.host.isFinishing) {
                return
            }
            emitter.onNext(this.outputFile.path)
            emitter.onComplete()
        } catch (e3: Exception) {
            e3.printStackTrace()
            emitter.onNext("")
            emitter.onComplete()
        }
    }
}
