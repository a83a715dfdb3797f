/*
 * Runs the export screen. The user picks a range of days, held as integer tags on two text
 * switchers, and the buttons or the menu start jobs that write a timestamped file under
 * AppUsage/data in the app's external cache directory. Each job shows a progress dialog, runs on
 * RxJava's single background thread and hands its result to a handler on the main thread.
 * writeExportFile fills a file with step data from a step-counter listener registered in onCreate
 * and removed in onDestroy, then per-day usage, media, aggregate and raw-event tables, with app
 * labels looked up through a cache owned by the screen. When the intent's type extra is "g", a
 * code dialog opens as well.
 */
package com.w.appusage.ui

import android.app.AlertDialog
import android.app.ProgressDialog
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import com.jakewharton.rxbinding3.view.clicks
import com.w.appusage.App
import app.helper.ActivityHelper
import com.w.appusage.R
import app.wallpaper.WallpaperHelper
import helper.UiHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref
import base.BaseActivity
import io.reactivex.ObservableEmitter
import app.usage.ui.ExportDialogListener
import screen.CodeConfirmListener
import screen.CredentialResultHandler
import app.usage.ui.ExportRunnable
import app.usage.ui.ExportClickListener
import screen.ExportErrorHandler
import app.usage.ui.ExportResultHandler
import app.usage.ui.UsageExportTask
import screen.FormatClickListener
import screen.RangeClickConsumer
import app.usage.ui.ExportTextFactory
import app.usage.chart.BlockManager
import util.ApiClient
import util.DayList
import util.RxUtils
import app.usage2.TimeUtils
import app.usage2.DurationFormatter
import verify.CodeResultHandler
import app.binding.ExportBinding

/**
 * Holds the state that export code reads: the selected day range lives in the tags of
 * startDaySwitcher and endDaySwitcher, stepCount comes from the sensor, and labelCache is filled
 * while files are written.
 */
class ExportActivity : BaseActivity() {
    /**
     * Lazy, so the service is fetched on first use, which is the registerListener call in
     * onCreate; "sensor" is the name Context.SENSOR_SERVICE uses.
     */
    val sensorManager by lazy { (getSystemService("sensor") as SensorManager) }
    lateinit var binding: ExportBinding
    @JvmField var pendingText: String? = null
    /**
     * Stays 0 until the first sensor event arrives; writeExportFile writes the step section only
     * when this is above 0, so an export started before any event has no step rows.
     */
    @JvmField var stepCount = 0
    /**
     * Maps package name to display label for the life of the screen; an entry holding null or an
     * empty string counts as a miss and is resolved again on the next lookup.
     */
    val labelCache = HashMap<String?, String?>()
    /**
     * Assigned only in onCreate when the intent extra "type" is "g"; reading it in any other case
     * throws UninitializedPropertyAccessException.
     */
    lateinit var codeInput: EditText
    val sensorListener = object : SensorEventListener {
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }

        override fun onSensorChanged(event: SensorEvent?) {
            if (event != null) {
                // Takes the last value in the event array as the count; for sensor type 19, the
                // step counter, this is the total since boot as a float, cut to an Int by toInt.
                stepCount = event.values.last().toInt()
            }
        }
    }

    companion object {
        /** Starts this screen: ExportActivity.DEFAULTS.start(context). */
        @JvmField
        val DEFAULTS = ActivityHelper(10, 0)

        /**
         * Each wrapper fixes a file-name prefix and a pair of codes for exportTo; text becomes the
         * file extension and is also passed to UsageExportTask.
         */
        @JvmStatic
        fun exportDay(activity: ExportActivity, text: String) {
            exportTo(activity, "AppUsage_day_", text, 5, 0)
        }

        @JvmStatic
        fun exportApp(activity: ExportActivity, text: String) {
            exportTo(activity, "AppUsage_app_", text, 1, 1)
        }

        @JvmStatic
        fun exportLine(activity: ExportActivity, text: String) {
            exportTo(activity, "AppUsage_line_", text, 3, 2)
        }

        @JvmStatic
        fun exportUnlock(activity: ExportActivity, text: String) {
            exportTo(activity, "AppUsage_unlock_", text, 2, 3)
        }

        @JvmStatic
        fun exportMeta(activity: ExportActivity, text: String) {
            exportTo(activity, "AppUsage_meta_", text, 0, 5)
        }

        @JvmStatic
        fun exportSleep(activity: ExportActivity, text: String) {
            exportTo(activity, "AppUsage_sleep_", text, 6, 6)
        }

        // sourceType and resultType select the export job and the result handling
        private fun exportTo(
            activity: ExportActivity,
            prefix: String,
            text: String,
            sourceType: Int,
            resultType: Int
        ) {
            val calendar = Calendar.getInstance()
            // Builds prefix + year_month_day_hour_minute_second.extension from Calendar fields 1,
            // 2, 5, 11, 12 and 13 (YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE, SECOND). MONTH
            // is zero-based, hence the +1, and nothing is zero-padded, so minute 5 appears as "5".
            // Two exports in the same second with the same prefix and extension get the same name.
            val fileName = prefix + calendar.get(1) + "_" + (calendar.get(2) + 1) + "_" + calendar.get(
                5
            ) + "_" + calendar.get(11) + "_" + calendar.get(12) + "_" + calendar.get(13) + "." + text
            // The directory is created on demand with mkdirs, which also makes missing parents;
            // its result is not checked.
            val join = "${App.instance?.externalCacheDir?.path}/AppUsage/data/"
            if (!File(join).exists()) {
                val file = File(join)
                file.mkdirs()
            }
            val exportFile = File(join, fileName)
            // The dialog is shown before the job starts and is handed to ExportResultHandler
            // together with resultType.
            val progressDialog = ProgressDialog(activity)
            progressDialog.setMessage("${activity.getString(R.string.export)}...")
            progressDialog.show()
            // Schedulers.single() uses one shared background thread, so exports started close
            // together run one after another; observeOn moves the emitted value to the main thread
            // before the handler sees it.
            val observable =
                Observable.create(UsageExportTask(text, exportFile, activity, sourceType))
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
            // Only an onNext consumer is passed and the returned Disposable is not kept, so
            // closing the screen does not dispose the job.
            observable.subscribe(ExportResultHandler(progressDialog, activity, resultType)::invoke)
        }

        @JvmStatic
        fun verifyCode(activity: ExportActivity, progressDialog: AlertDialog) {
            // The code sent to the server is decoded at call time from a fixed Base64 constant,
            // using NO_WRAP and UTF-8.
            val code = String(
                Base64.decode("Z3Vhbmc=".toByteArray(Charsets.UTF_8), Base64.NO_WRAP),
                Charsets.UTF_8
            )
            // Success goes to CodeResultHandler with code 10 and errors to ExportErrorHandler with
            // index 0; both receive the same dialog.
            ApiClient.instance.checkCode(code)
                .subscribe(CodeResultHandler(10, activity, progressDialog),
                    ExportErrorHandler(progressDialog, 0))
        }

        @JvmStatic
        fun verifyCredentials(
            activity: ExportActivity,
            username: String,
            password: String,
            progressDialog: AlertDialog
        ) {
            // Same pattern as verifyCode but with the entered username and password; errors use
            // ExportErrorHandler index 1.
            ApiClient.instance.checkCredentials(username, password)
                .subscribe(
                    CredentialResultHandler(username, activity, progressDialog, 0),
                    ExportErrorHandler(progressDialog, 1)
                )
        }

        /**
         * Writes the whole export synchronously on the caller's thread and reports through the
         * emitter: the file path once done, an empty string after any exception, and nothing at
         * all if the screen is finishing at one of its checks. Sections go in a fixed order:
         * optional step data, then one usage-and-media block per day, then per day an aggregate
         * table (表一) followed by a raw-event table (表二).
         */
        @JvmStatic
        fun writeExportFile(
            text: String,
            file: File,
            activity: ExportActivity,
            emitter: ObservableEmitter<String>
        ) {
            try {
                if (text.equals("csv", ignoreCase = true)) {
                    // writeBytes replaces any existing content, so it has to come before every
                    // appendText; for csv the file starts with these three fixed bytes and all
                    // text is appended after them.
                    file.writeBytes(byteArrayOf(239.toByte(), 187.toByte(), 191.toByte()))
                }
                if (activity.stepCount > 0) {
                    val builder = StringBuilder("开机至今步数信息,开始时间（ms）,开始时间,结束时间（ms）,结束时间,总步数\n")
                    // Wall-clock boot time is the current time minus milliseconds since boot; with
                    // 2 hours of uptime the start lies two hours before now.
                    val startTimeStamp = System.currentTimeMillis() - SystemClock.elapsedRealtime()
                    val endTimeStamp = System.currentTimeMillis()
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS")
                    val startTime = sdf.format(Date(startTimeStamp))
                    val endTime = sdf.format(Date(endTimeStamp))
                    // The data row starts with a comma so its values line up under the header from
                    // the second column; "T:" marks raw millisecond values, and the extra newline
                    // leaves a blank line before the next section.
                    val stepText = builder.append(",T:$startTimeStamp,$startTime,T:$endTimeStamp,$endTime")
                        .append(",STEP:${activity.stepCount}").append("\n").append("\n")
                        .toString()
                    file.appendText(stepText, Charsets.UTF_8)
                }
                RxUtils.log(activity, "week 开始计算时间段内的数据")
                // Per-day data is loaded into this object with loadDay(i) inside the loop below,
                // before getAppUsage and getMediaUsage are read.
                val usageStatsForWeek = WallpaperHelper.createWallpaperCache(activity.applicationContext)
                val queryStart = System.currentTimeMillis()
                val today = System.currentTimeMillis() - 0 * 86400000L
                val offset = DurationFormatter.dayStartOffset
                // A positive day-start offset moves the start time back by that many milliseconds
                // before it is passed to DayList.
                val startTime = if (offset > 0) today - offset else today
                val tq = DayList(startTime)
                // Day indexes count back from today, 0 being today, and the loop runs from the end
                // switcher's tag to the start switcher's tag inclusive. With the defaults 0 and 6
                // that is 7 days, or 14 with 0 and 13; if the end tag is larger, the range is
                // empty and no day block is written. Each cast throws if its tag is not an Int.
                val tagDate = activity.binding.endDaySwitcher.tag as Int
                val tagDate2 = activity.binding.startDaySwitcher.tag as Int
                val labelCache = activity.labelCache
                for (i in tagDate..tagDate2) {
                    val builder = StringBuilder()
                    // Loads day i before the reads below, so every read in this iteration refers
                    // to that day.
                    usageStatsForWeek.loadDay(i)
                    // Returning here, or at the other isFinishing checks, neither emits nor
                    // completes the emitter, and leaves the file partly written.
                    if (activity.isFinishing) {
                        RxUtils.log(activity, "跳过 $i")
                        return
                    }
                    //底层数据
                    builder.append(
                        SimpleDateFormat("yyyy-MM-dd").format(
                            Date(
                                tq[i].toLong()
                            )
                        )
                    ).append(",开始时间（ms）,开始时间,应用名称,应用标识,使用时长,结束时间（ms）,结束时间")
                        .append("\n")
                    // Loaded again for each day; an app is written only when hiddenApps has no
                    // entry, or an empty one, for its package name.
                    val hiddenApps = TimeUtils.hiddenApps.load(activity)
                    usageStatsForWeek.getAppUsage("all").filter {
                        TextUtils.isEmpty(
                            hiddenApps[it.packageName]
                        )
                    }.forEach {
                        // Same lookup-then-resolve as labelFor, except that a null result is
                        // stored as null here, so it is retried next time.
                        val packageName = it.packageName ?: ""
                        var label = labelCache[packageName]
                        if (TextUtils.isEmpty(label)) {
                            label = resolve(activity, packageName)
                            labelCache[packageName] = label
                        }
                        // The row start is the time of the first event, or 0 with no events, and
                        // the end is start plus duration; start 1000 with duration 60000 gives end
                        // 61000 and a formatted duration of 60 seconds.
                        val appStart = it.events?.firstOrNull()?.time ?: 0L
                        val usageTime = it.duration
                        val appEnd = appStart + usageTime
                        val startTimeStr = TimeUtils.formatFullTime(appStart)
                        val endTimeStr = TimeUtils.formatFullTime(usageTime + appStart)
                        builder.append(",T:${appStart},${startTimeStr}")
                            .append(",${label},${packageName}")
                            .append(",${TimeUtils.formatDuration(activity, usageTime / 1000)}")
                            .append(",T:${appEnd},${endTimeStr}").append("\n")
                    }
                    // Media items from all non-hidden packages are merged into one list ordered by
                    // start time, with a missing start sorting as 0.
                    val list1 = usageStatsForWeek.getMediaUsage("x").filter {
                        TextUtils.isEmpty(
                            hiddenApps[it.key]
                        )
                    }.flatMap { it.value.items }
                        .sortedBy { it.start?.time ?: 0L }
                    // The media section label is written only when at least one item exists.
                    if (list1.isNotEmpty()) {
                        builder.append("流媒体").append("\n")
                    }
                    list1.forEach {
                        val packageName = it.start?.packageName ?: ""
                        var label = labelCache[packageName]
                        if (TextUtils.isEmpty(label)) {
                            label = resolve(activity, packageName)
                            labelCache[packageName] = label
                        }
                        val mediaStart = it.start?.time ?: 0L
                        val mediaEnd = it.end?.time ?: 0L
                        // A missing start or end counts as 0 in this difference.
                        val usageTime = mediaEnd - mediaStart
                        val endTimeStr = TimeUtils.formatFullTime(mediaEnd)
                        val startTimeStr = TimeUtils.formatFullTime(mediaStart)
                        builder.append(",T:${mediaStart},${startTimeStr}")
                            .append(",${label}(流媒体),${packageName}")
                            .append(",${TimeUtils.formatDuration(activity, usageTime / 1000)}")
                            .append(",T:${mediaEnd},${endTimeStr}").append("\n")
                    }
                    val str = builder.append("\n").toString()
                    // Each day's block is appended as soon as it is built, so days already written
                    // stay in the file if a later check stops the export.
                    file.appendText(str, Charsets.UTF_8)
                }
                RxUtils.log(activity, "查询数据 " + (queryStart - System.currentTimeMillis()))
                // Checked between the two passes, so a screen closed after the first pass stops
                // before any system queries run.
                if (activity.isFinishing) {
                    RxUtils.log(activity, "跳过")
                    return
                }
                RxUtils.log(activity, "week 开始计算时间段内的数据")

                // Second pass over the same day range, now querying the system usage service for
                // each day's window from dayRange.
                for (i in tagDate..tagDate2) {
                    if (activity.isFinishing) {
                        RxUtils.log(activity, "跳过 $i")
                        return
                    }
                    // "usagestats" is the name Context.USAGE_STATS_SERVICE uses.
                    val usageStatsManager =
                        activity.getSystemService("usagestats") as UsageStatsManager
                    val range = dayRange(i)
                    val rangeStart = range.first
                    val rangeEnd = range.second

                    //表一
                    val queryAndAggregateUsageStats1 =
                        usageStatsManager.queryAndAggregateUsageStats(rangeStart, rangeEnd)
                    val builder = StringBuilder()
                    builder.append(
                        SimpleDateFormat("yyyy-MM-dd").format(
                            Date(
                                tq[i].toLong()
                            )
                        )
                    ).append("表一").append(",应用名称,应用包名,开始时间,结束时间,最后一次,总时间,开始时间,结束时间,最后一次,总时间")
                        .append("\n")
                    // The aggregate map is keyed by package name; rows are ordered by
                    // firstTimeStamp and apps with no foreground time are skipped. Each row gives
                    // formatted first, last and last-used times and the duration, then the same
                    // four values raw with "T:". An exception in one row prints its stack trace
                    // and drops only that row; a null map makes !! throw into the outer catch.
                    queryAndAggregateUsageStats1!!.map { it.value }
                        .sortedBy { item1 -> item1.firstTimeStamp }
                        .forEach { usageStats ->
                            try {
                                // The label is resolved before the skip check, so skipped apps
                                // still fill the cache.
                                val label = labelFor(activity, usageStats.packageName)
                                if (usageStats.totalTimeInForeground <= 0L) {
                                    return@forEach
                                }
                                val startFormat =
                                    TimeUtils.formatTime(
                                        usageStats.firstTimeStamp,
                                        "yyyy-MM-dd HH:mm:ss:SSS"
                                    )
                                val endFormat =
                                    TimeUtils.formatTime(usageStats.lastTimeStamp, "yyyy-MM-dd HH:mm:ss:SSS")
                                val lastEndFormat =
                                    TimeUtils.formatTime(usageStats.lastTimeUsed, "yyyy-MM-dd HH:mm:ss:SSS")
                                val generateBox1 = TimeUtils.formatDuration(
                                    activity,
                                    usageStats.totalTimeInForeground / 1000
                                )
                                builder.append(",${label}").append(",${usageStats.packageName}")
                                    .append(",${startFormat}")
                                    .append(",${endFormat}").append(",${lastEndFormat}")
                                    .append(",${generateBox1}").append(",T:${usageStats.firstTimeStamp}")
                                    .append(",T:${usageStats.lastTimeStamp}")
                                    .append(",T:${usageStats.lastTimeUsed}")
                                    .append(",T:${usageStats.totalTimeInForeground}").append("\n")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    val strMore = builder.append("\n").toString()
                    file.appendText(strMore, Charsets.UTF_8)

                    //表二
                    val queryEvents =
                        usageStatsManager.queryEvents(rangeStart, rangeEnd)
                    val builder1 = StringBuilder()
                    builder1.append(
                        SimpleDateFormat("yyyy-MM-dd").format(
                            Date(
                                tq[i].toLong()
                            )
                        )
                    ).append("表二").append(",应用名称,应用包名,具体页面,时间,时间戳,类型,配置").append("\n")
                    // Events are written in the order the iterator returns them, each into a fresh
                    // Event; type and configuration go out as raw values, configuration through
                    // its string form.
                    while (queryEvents.hasNextEvent()) {
                        val event = UsageEvents.Event()
                        queryEvents.getNextEvent(event)
                        val label = labelFor(activity, event.packageName)
                        val timeStr =
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(Date(event.timeStamp))
                        val eventType = event.eventType
                        val configuration = event.configuration
                        builder1.append(",${label}").append(",${event.packageName}")
                            .append(",${event.className}").append(",${timeStr}")
                            .append(",T:${event.timeStamp}").append(",$eventType")
                            .append("," + configuration)
                            .append("\n")
                    }
                    val strMore1 = builder1.append("\n").toString()
                    file.appendText(strMore1, Charsets.UTF_8)
                }
                val path = file.path
                val name = file.name
                // The file goes to BlockManager.saveExport before the finishing check, so a closing screen
                // still keeps the export but gets no result.
                BlockManager.saveExport(activity, path, name)
                if (activity.isFinishing) {
                    return
                }
                // The path is emitted once, followed by completion.
                emitter.onNext(file.path)
                emitter.onComplete()
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception from writing or querying ends here: the partial file stays on
                // disk, and it reaches BlockManager.saveExport only if the failure came after that
                // call; the subscriber gets an empty string instead of a path.
                emitter.onNext("")
                emitter.onComplete()
            }
        }

        // Day 0 runs from the start of today to now; other days cover a whole earlier day
        private fun dayRange(day: Int): Pair<Long, Long> {
            // Calendar fields 14, 13, 12 and 11 (MILLISECOND, SECOND, MINUTE, HOUR_OF_DAY) are
            // zeroed to get local midnight. A positive offset in milliseconds starts the day
            // later, and if that start is still in the future it moves back one day: with a 4-hour
            // offset at 02:00, begin is 04:00 today, which is after now, so it becomes 04:00
            // yesterday.
            if (day == 0) {
                val now = System.currentTimeMillis()
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = now
                calendar.set(14, 0)
                calendar.set(13, 0)
                calendar.set(12, 0)
                calendar.set(11, 0)
                var begin = calendar.timeInMillis
                val offset = DurationFormatter.dayStartOffset
                if (offset > 0) {
                    begin += offset.toLong()
                    if (begin > now) {
                        begin -= 86400000L
                    }
                }
                return begin to now
            }
            // For day 1 and above, the reference moves back day-1 days, its day start is found as
            // above, and the window is the whole day before it, ending 1 ms before dayStart. Day 1
            // with no offset: the reference is now, dayStart is today's midnight, so the range
            // runs from yesterday 00:00:00.000 to 23:59:59.999; day 2 gives the day before that.
            val reference = System.currentTimeMillis() - (day - 1).toLong() * 86400000L
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = reference
            calendar.set(14, 0)
            calendar.set(13, 0)
            calendar.set(12, 0)
            calendar.set(11, 0)
            var dayStart = calendar.timeInMillis
            val offset = DurationFormatter.dayStartOffset
            if (offset > 0) {
                dayStart += offset.toLong()
                if (dayStart > reference) {
                    dayStart -= 86400000L
                }
            }
            return (dayStart - 86400000L) to (dayStart - 1L)
        }

        /**
         * A null or empty cache entry counts as a miss and is resolved again; a null key is stored
         * as "" and a null label as "". Returns the resolved label, which may be null.
         */
        private fun labelFor(activity: ExportActivity, pkg: String?): String? {
            var label = activity.labelCache[pkg]
            if (TextUtils.isEmpty(label)) {
                label = resolve(activity, pkg)
                activity.labelCache[pkg ?: ""] = label ?: ""
            }
            return label
        }

        /**
         * Asks PackageManager for the package's application label and passes it through
         * UiHelper.formatLabel; if any step throws, for example for a package that is not
         * installed, the package name itself is returned. A null package name is looked up as "".
         */
        private fun resolve(activity: ExportActivity, packageName: String?): String? {
            return try {
                val resolvedLabel = activity.packageManager?.getPackageInfo(packageName ?: "", 0)
                    ?.applicationInfo?.loadLabel(activity.packageManager)
                UiHelper.formatLabel(resolvedLabel.toString())
            } catch (_: Exception) {
                packageName
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before anything below touches its views.
        binding = ExportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        try {
            // Sensor type 19 is Sensor.TYPE_STEP_COUNTER and rate 0 is SENSOR_DELAY_FASTEST; a
            // failure is printed and ignored, so the screen still opens and stepCount stays 0.
            sensorManager.registerListener(
                sensorListener,
                sensorManager.getDefaultSensor(19), 0
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.titleSwitcher.setFactory(ExportTextFactory(this, 0))
        binding.titleSwitcher.setText(getString(R.string.app_step))
        binding.startDaySwitcher.setFactory(ExportTextFactory(this, 1))
        binding.endDaySwitcher.setFactory(ExportTextFactory(this, 2))
        // Range modes 9 and 1 default to 14 days (tags 13 down to 0), other modes to 7 (6 down to
        // 0); the tags must be set before refreshLabels and before any export reads them.
        if (BaseActivity.getRangeMode() == 9 || BaseActivity.getRangeMode() == 1) {
            binding.startDaySwitcher.tag = 13
            binding.endDaySwitcher.tag = 0
        } else {
            binding.startDaySwitcher.tag = 6
            binding.endDaySwitcher.tag = 0
        }
        refreshLabels()

        // Clicks on the range layout pass through RxUtils.clickTransformer before reaching
        // RangeClickConsumer.
        binding.dateRangeLayout.clicks().compose(RxUtils.clickTransformer())
            .subscribe(RangeClickConsumer(this, 0))
        binding.toolbar.title = getString(R.string.export)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        setSupportActionBar(binding.toolbar)
        // Each ExportClickListener gets the screen and an index: 5 for navigation, 0 to 4 for the
        // five buttons.
        binding.toolbar.setNavigationOnClickListener(ExportClickListener(this, 5))
        binding.exportDayButton.setOnClickListener(ExportClickListener(this, 0))
        binding.exportAppButton.setOnClickListener(ExportClickListener(this, 1))
        binding.exportLineButton.setOnClickListener(ExportClickListener(this, 2))
        binding.exportUnlockButton.setOnClickListener(ExportClickListener(this, 3))
        binding.exportSleepButton.setOnClickListener(ExportClickListener(this, 4))

        // The code dialog is not cancelable, so it closes only through its buttons.
        if (intent.getStringExtra("type") == "g") {
            codeInput = EditText(this)
            codeInput.gravity = Gravity.CENTER
            codeInput.hint = "请输入实验激活码"
            // ObjectRef lets CodeConfirmListener be built before the dialog exists; element is set
            // from show()'s return value, before any click can reach the listener.
            val progressDialog = Ref.ObjectRef<AlertDialog>()
            progressDialog.element = with(AlertDialog.Builder(this).setTitle("特别数据实验导出")) {
                setView(codeInput)
                setCancelable(false)
                setPositiveButton(
                    com.w.appusage.R.string.confirm,
                    CodeConfirmListener(2, this@ExportActivity, progressDialog)
                )
                setNegativeButton(com.w.appusage.R.string.cancel, ExportDialogListener(this@ExportActivity, 0))
                show()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.export_menu, menu)
        return true
    }

    /**
     * Matches the registrations in onCreate and onRequestPermissionsResult; failures are printed
     * and ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            sensorManager.unregisterListener(sensorListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.migrate -> DataMigrationActivity.Companion.start(this)
            R.id.export -> {
                // The Excel choice writes a .csv file; the TXT choice runs exportText for a .txt file.
                showFormatDialog({
                    exportTo(this, "AppUsage_line_", "csv", 4, 4)
                }, {
                    exportText()
                })

            }
        }
        // Always defers to the superclass, so its value is returned even for handled items.
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For request code 100 the listener is registered again and the export is scheduled
        // whatever grantResults holds; ExportRunnable with index 0 runs 3000 ms later on the
        // toolbar's thread.
        if (requestCode == 100) {
            try {
                sensorManager.registerListener(
                    sensorListener,
                    sensorManager.getDefaultSensor(19), 0
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            UiHelper.showToast("特别实验数据开始导出中")
            binding.toolbar.postDelayed(ExportRunnable(this, 0), 3000)
        }
    }

    /**
     * Returns without a dialog when the screen is finishing; exceptions while building or showing
     * it are printed and swallowed.
     */
    fun showFormatDialog(csv: () -> Unit, txt: () -> Unit) {
        try {
            if (isFinishing) {
                return
            }
            AlertDialog.Builder(this).apply {
                setTitle(getString(R.string.export_tips))
                setMessage(getExportPath())

                // The negative button carries csv and the positive carries txt, each wrapped in
                // FormatClickListener with its own index.
                setNegativeButton("Excel格式", FormatClickListener(csv, 0))
                setPositiveButton("TXT格式", FormatClickListener(txt, 1))
            }.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Follows the same steps as exportTo with prefix "AppUsage_line_", extension txt and codes 4
     * and 4, so it differs from the menu's csv export only in file type; calendar[1] and the rest
     * are the same Calendar fields.
     */
    fun exportText() {
        val calendar = Calendar.getInstance()
        val fileName = "AppUsage_line_${calendar[1]}_${calendar[2] + 1}_${calendar[5]}_${calendar[11]}_${calendar[12]}_${calendar[13]}.txt"
        val path = "${App.instance?.externalCacheDir?.path}/AppUsage/data/"
        if (!File(path).exists()) {
            val folder = File(path)
            folder.mkdirs()
        }
        val exportFile = File(path, fileName)
        val progressDialog = ProgressDialog(this)
        progressDialog.setMessage("${getString(R.string.export)}...")
        progressDialog.show()
        val observable =
            Observable.create(UsageExportTask("txt", exportFile, this, 4))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(ExportResultHandler(progressDialog, this, 4)::invoke)
    }

    /**
     * Builds the message text only, choosing between two paths at API level 29.
     */
    fun getExportPath(): String {
        return if (Build.VERSION.SDK_INT >= 29) {
            "路径：/${Environment.DIRECTORY_DOWNLOADS}/AppUsage/data/"
        } else {
            "路径：/Android/data/${packageName}/files/AppUsage/data/"
        }
    }

    /**
     * Both labels use one nowMillis so they come from the same instant; each tag is parsed as a
     * day index back from now and shown as that day's formatted start. A changed tag shows only
     * after this runs again.
     */
    fun refreshLabels() {
        val nowMillis = System.currentTimeMillis()
        binding.startDaySwitcher.run {
            setText(TimeUtils.formatDate(TimeUtils.dayStart(Integer.parseInt(tag.toString()), nowMillis)))
        }
        binding.endDaySwitcher.run {
            setText(TimeUtils.formatDate(TimeUtils.dayStart(Integer.parseInt(tag.toString()), nowMillis)))
        }
    }
}
