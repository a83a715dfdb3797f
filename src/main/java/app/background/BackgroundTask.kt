/*
 * Runs one of four background jobs inside an RxJava Observable, chosen by kind: saving a wallpaper
 * image to app storage, building chart data for two home-screen widget providers, or validating
 * and saving a phone-lock time period. The three untyped constructor slots carry each job's inputs
 * and are cast to concrete types only inside the chosen branch, so kind and arguments must match.
 * On every path that returns normally, a job emits one value and then completes. The two widget
 * jobs share a 40-second throttle through their provider's lastUpdate; the lock job reads existing
 * periods in one transaction, rejects overlaps, then writes in a second.
 */
package app.background

import app.usage.chart.AppLauncherInfoData
import app.usage.chart.BlockManager
import app.traffic.LockPhoneInfo
import app.traffic.UsageTracker
import app.usage.UsageDatabaseHelper
import app.usage2.AppUsageUtils
import app.usage2.DurationFormatter
import app.usage2.TimeUtils
import app.util.AppGlobals
import app.wallpaper.WallpaperHelper
import app.widget.AppChartWidgetItem
import app.widget.AppChartWidgetItemV2
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteFullException
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.tencent.bugly.crashreport.CrashReport
import com.w.appusage.R
import com.w.appusage.provider.LiveWallpaperPicActivity
import com.w.appusage.ui.launcher.MarkChart2Provider
import com.w.appusage.ui.launcher.MarkChartProvider
import com.w.appusage.ui.service.BlackHoleListActivity
import com.w.appusage.ui.service.BlockTimingActivity
import io.reactivex.ObservableOnSubscribe
import java.io.File
import java.io.FileOutputStream
import io.reactivex.ObservableEmitter

/**
 * Holds the inputs for one job: owner is the calling activity or widget provider, payload and
 * extra are the job's second and third inputs, and kind selects the job; their concrete types are
 * checked only by the casts in each branch.
 */
class BackgroundTask(
    val owner: Any?,
    val payload: Any?,
    val extra: Any?,
    val kind: Int,
) : ObservableOnSubscribe<Any> {

    /**
     * Dispatches by kind: 0 saves the wallpaper, 1 and 2 build data for the two chart widgets, and
     * any other value, including negatives, runs the lock-period save.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (kind) {
            0 -> saveWallpaper(emitter)
            1 -> updateMarkChart2Widget(emitter)
            2 -> updateMarkChartWidget(emitter)
            else -> saveLockPhone(emitter)
        }
    }

    /**
     * Writes the view's drawing cache to filesDir/wallPaper/appUsageWallPaper.jpg; if that throws,
     * copies the raw content at extra's Uri to the same path instead.
     */
    private fun saveWallpaper(emitter: ObservableEmitter<Any>) {
        val activity = owner as LiveWallpaperPicActivity
        val bg = payload as ImageView
        // extra may be null, in which case a failed capture has no fallback copy.
        val sourceUri = extra as Uri?
        val target = activity.filesDir.path + "/wallPaper/appUsageWallPaper.jpg"
        try {
            // Creates the wallPaper directory first, since FileOutputStream does not create
            // missing parent directories.
            File(activity.filesDir.path + "/wallPaper").apply {
                if (!exists()) {
                    mkdirs()
                }
            }
            bg.isDrawingCacheEnabled = true
            bg.buildDrawingCache()
            // Assigning to a non-null Bitmap throws if the cache is null, which sends control to
            // the Uri fallback below.
            val bitmap: Bitmap = bg.drawingCache
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, FileOutputStream(target))
        } catch (e: Exception) {
            if (sourceUri != null) {
                try {
                    // A null stream from openInputStream skips the copy silently; use closes both
                    // streams, and the copy buffer is 8 KiB.
                    activity.contentResolver.openInputStream(sourceUri)?.use { input ->
                        FileOutputStream(File(target)).use { out ->
                            input.copyTo(out, 8 * 1024)
                        }
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
        }
        // Emits the same empty string whether the capture, the fallback, or neither succeeded, so
        // the subscriber only learns that the job finished.
        emitter.onNext("")
        emitter.onComplete()
    }

    /**
     * Builds the MarkChart2Provider widget data: a formatted total usage time plus up to four
     * slices, either every app or the first three and an aggregated remainder.
     */
    private fun updateMarkChart2Widget(emitter: ObservableEmitter<Any>) {
        val provider = owner as MarkChart2Provider
        val tracker = payload as UsageTracker
        val context = extra as Context
        try {
            // Throttle: within 40 000 ms of the last refresh it emits an item with an empty title
            // and list. E.g. a last update 25 s ago takes this path with no usage query.
            if (System.currentTimeMillis() - MarkChart2Provider.lastUpdate < 40000) {
                AppUsageUtils.logDebug(provider, "缓存界面不用刷新1")
                emitter.onNext(AppChartWidgetItem("", arrayListOf<Any>()))
                emitter.onComplete()
                return
            }
            // Refreshes usage only when the tracker has counted no launches and more than 60 000
            // ms have passed since its duration timestamp.
            if (tracker.launchCount == 0 && System.currentTimeMillis() - tracker.duration > 60000L) {
                tracker.refreshUsage(true)
            }
            // Reached only if the steps above did not throw, so a failed refresh leaves lastUpdate
            // unchanged and the next call is not throttled.
            MarkChart2Provider.lastUpdate = System.currentTimeMillis()
        } catch (e: Exception) {
            e.printStackTrace()
            // Exceptions are reported but not rethrown, so the chart is still built from whatever
            // the tracker holds.
            CrashReport.postCatchedException(Throwable("wwwwException = $e"))
        }
        tracker.getSnapshotGroups().size
        val topList = tracker.getSortedSummaries() as ArrayList<app.traffic.AppUsageRecord2>
        val snap = tracker.snapshot
        val baseline = snap?.fixTime ?: 0L
        // Total in milliseconds is the summed totalTime minus the snapshot's fixTime, or 0 with no
        // snapshot. E.g. 120 000 + 60 000 ms with fixTime 30 000 gives 150 000 ms, formatted below
        // as 150 s.
        val total = topList.sumOf { it.totalTime.toDouble() }.toLong() - baseline
        val defaultColor = androidx.core.content.ContextCompat.getColor(WallpaperHelper.getAppInstance(), R.color.colorChartBg_default)
        val items = arrayListOf<AppLauncherInfoData>()
        for ((index, summary) in topList.withIndex()) {
            // Lists four or fewer apps individually; with five or more, indexes 0–2 get their own
            // slice and index 3 collapses the rest. E.g. 6 apps give 3 slices plus one "other"
            // covering apps 3–5.
            if (index <= 2 || topList.size <= 4) {
                val palette = BlockManager.getPalette(summary.getPackageName())
                val bitmap = palette.iconBitmap
                val paletteColorRgb = palette.rgb
                // Falls back to the package name when the label lookup throws, for example for a
                // package that is no longer installed.
                val app = try {
                    val packageManager = context.packageManager
                    packageManager?.getPackageInfo(summary.getPackageName(), 0)?.applicationInfo
                        ?.loadLabel(context.packageManager).toString()
                } catch (e: Exception) {
                    summary.getPackageName()
                }
                items.add(
                    AppLauncherInfoData(
                        app,
                        summary.getPackageName(),
                        bitmap,
                        paletteColorRgb,
                        summary.launchCount.toFloat(),
                        (summary.totalTime / 1000).toInt()
                    )
                )
            } else {
                // subList(3, size) covers every app not shown individually; the break below
                // ensures the remainder is counted once.
                val subList = topList.subList(3, topList.size)
                val otherAppText = context.getString(R.string.chart_other_app)
                val defaultIconRes = context.getDrawable(R.drawable.ic_ali_warn_logo)
                val moreIcon = BlockManager.toBitmap(AppGlobals.walletConfig, defaultIconRes)
                items.add(
                    AppLauncherInfoData(
                        otherAppText,
                        "",
                        moreIcon,
                        defaultColor,
                        subList.sumOf { it.launchCount.toDouble() }.toFloat(),
                        subList.sumOf { (it.totalTime / 1000).toInt() }
                    )
                )
                break
            }
        }
        // 归一化各项比例，使总和为 1
        val sum = items.sumOf { it.scale.toDouble() }
        // E.g. scales 2, 3 and 5 sum to 10 and become 0.2, 0.3 and 0.5.
        items.forEach { it.scale = AppUsageUtils.divideFloats(it.scale, sum.toFloat()).toFloat() }

        emitter.onNext(
            AppChartWidgetItem(
                DurationFormatter.format(context, total / 1000),
                items
            )
        )
        emitter.onComplete()
    }

    /**
     * Same pipeline as the MarkChart2Provider job, but throttled on MarkChartProvider.lastUpdate
     * and emitting AppChartWidgetItemV2; a refresh of one widget does not throttle the other.
     */
    private fun updateMarkChartWidget(emitter: ObservableEmitter<Any>) {
        val provider = owner as MarkChartProvider
        val tracker = payload as UsageTracker
        val context = extra as Context
        try {
            if (System.currentTimeMillis() - MarkChartProvider.lastUpdate < 40000) {
                AppUsageUtils.logDebug(provider, "缓存界面不用刷新1")
                emitter.onNext(AppChartWidgetItemV2("", arrayListOf<Any>()))
                emitter.onComplete()
                return
            }
            if (tracker.launchCount == 0 && System.currentTimeMillis() - tracker.duration > 60000L) {
                tracker.refreshUsage(true)
            }
            MarkChartProvider.lastUpdate = System.currentTimeMillis()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(Throwable("wwwwException = $e"))
        }
        tracker.getSnapshotGroups().size
        val topList = tracker.getSortedSummaries() as ArrayList<app.traffic.AppUsageRecord2>
        val snap = tracker.snapshot
        val baseline = snap?.fixTime ?: 0L
        // Same baseline subtraction: summed totalTime minus fixTime, still in milliseconds.
        val total = topList.sumOf { it.totalTime.toDouble() }.toLong() - baseline
        val defaultColor = androidx.core.content.ContextCompat.getColor(WallpaperHelper.getAppInstance(), R.color.colorChartBg_default)
        val items = arrayListOf<AppLauncherInfoData>()
        for ((index, summary) in topList.withIndex()) {
            // Same split rule: up to four apps are listed individually, otherwise three plus one
            // aggregated slice.
            if (index <= 2 || topList.size <= 4) {
                val palette = BlockManager.getPalette(summary.getPackageName())
                val bitmap = palette.iconBitmap
                val paletteColorRgb = palette.rgb
                val app = try {
                    val packageManager = context.packageManager
                    packageManager?.getPackageInfo(summary.getPackageName(), 0)?.applicationInfo
                        ?.loadLabel(context.packageManager).toString()
                } catch (e: Exception) {
                    summary.getPackageName()
                }
                items.add(
                    AppLauncherInfoData(
                        app,
                        summary.getPackageName(),
                        bitmap,
                        paletteColorRgb,
                        summary.launchCount.toFloat(),
                        (summary.totalTime / 1000).toInt()
                    )
                )
            } else {
                // The aggregated slice uses the generic label, warning icon and default chart
                // color rather than a per-app palette.
                val subList = topList.subList(3, topList.size)
                val otherAppText = context.getString(R.string.chart_other_app)
                val defaultIconRes = context.getDrawable(R.drawable.ic_ali_warn_logo)
                val moreIcon = BlockManager.toBitmap(AppGlobals.walletConfig, defaultIconRes)
                items.add(
                    AppLauncherInfoData(
                        otherAppText,
                        "",
                        moreIcon,
                        defaultColor,
                        subList.sumOf { it.launchCount.toDouble() }.toFloat(),
                        subList.sumOf { (it.totalTime / 1000).toInt() }
                    )
                )
                break
            }
        }

        val sum = items.sumOf { it.scale.toDouble() }
        // Rescales so the slice scales sum to 1, as in the other widget job.
        items.forEach { it.scale = AppUsageUtils.divideFloats(it.scale, sum.toFloat()).toFloat() }

        emitter.onNext(
            AppChartWidgetItemV2(
                DurationFormatter.format(context, total / 1000),
                items
            )
        )
        emitter.onComplete()
    }

    /**
     * Validates a new or edited lock period from the activity's chips and the two time strings,
     * emits -1 if it overlaps another period on a shared day, otherwise updates or inserts it and
     * schedules its lock.
     */
    private fun saveLockPhone(emitter: ObservableEmitter<Any>) {
        val activity = owner as BlockTimingActivity
        // payload and extra are colon-separated time strings; each part must parse as an Int or
        // the overlap check below throws.
        val inputStart = payload as String
        val inputEnd = extra as String

        val holder = activity.binding
        var raw = ""
        // Concatenates the tag of each checked chip with a trailing semicolon, e.g. chips tagged 1
        // and 3 give "1;3;".
        repeat((holder.chipGroup as ChipGroup).childCount) { index ->
            val chip1 = (activity.binding.chipGroup as ChipGroup).getChildAt(index) as Chip
            if (chip1.isChecked) {
                raw += "${chip1.tag};"
            }
        }
        raw = X4.m_2.M(raw)
        // An empty result after the transform means every day, 0 through 6.
        val selectedDays = if (TextUtils.isEmpty(raw)) "0;1;2;3;4;5;6" else raw

        // id -1 marks the period as unsaved until the update or insert below assigns one.
        val newPeriod = LockPhoneInfo(-1, "", "", "").apply {
            startTime = inputStart
            endTime = inputEnd
            weekDays = selectedDays
        }

        // 0 when the activity has no bean, which selects the insert branch; an id of 1 or more
        // selects an update.
        val currentId = activity.bean?.id ?: 0

        var periods: ArrayList<LockPhoneInfo>? = null
        var queryDb: SQLiteDatabase? = null
        // The read runs in its own transaction, ended in finally; if the database is unavailable
        // or the query fails, periods stays null and the overlap check is skipped.
        try {
            queryDb = UsageDatabaseHelper.config.instance?.getDatabase()
            if (queryDb != null) {
                queryDb.beginTransaction()
                val result = ArrayList<LockPhoneInfo>()
                result.addAll(UsageDatabaseHelper.queryLockPhones(queryDb))
                periods = result
                queryDb.setTransactionSuccessful()
            }
        } catch (e: Exception) {
            // Disk-full, general SQLite and closed-database errors are logged and reported;
            // SQLiteFullException must be matched before SQLiteException because it is a subclass.
            when (e) {
                is SQLiteFullException -> { AppUsageUtils.logDebug(UsageDatabaseHelper.config, "runInTransaction 磁盘空间不足: ${e.message}"); CrashReport.postCatchedException(e) }
                is SQLiteException -> { AppUsageUtils.logDebug(UsageDatabaseHelper.config, "runInTransaction SQLiteException: ${e.message}"); CrashReport.postCatchedException(e) }
                is IllegalStateException -> { AppUsageUtils.logDebug(UsageDatabaseHelper.config, "runInTransaction 数据库已关闭: ${e.message}"); CrashReport.postCatchedException(e) }
                else -> e.printStackTrace()
            }
        } finally {
            try {
                queryDb?.endTransaction()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Skips the period being edited so it is not compared with its own stored version.
        for (period in periods ?: ArrayList()) {
            if (period.id == currentId) {
                continue
            }
            val existStart = period.startTime.split(":").map { it.toInt() }
            val existEnd = period.endTime.split(":").map { it.toInt() }
            val newStart = newPeriod.startTime.split(":").map { it.toInt() }
            val newEnd = newPeriod.endTime.split(":").map { it.toInt() }

            // Both ranges are modified below with removeAt, so minutesInRange must return mutable
            // lists.
            val existRange = TimeUtils.minutesInRange(existStart[0], existStart[1], existEnd[0], existEnd[1])
            val newRange = TimeUtils.minutesInRange(newStart[0], newStart[1], newEnd[0], newEnd[1])

            // 首尾相接的时段，交界点不算重叠
            if (existRange.last() == newRange.first()) {
                // E.g. existing 08:00–09:00 and new 09:00–10:00 share only the 09:00 minute;
                // dropping it from one side leaves no common minute.
                newRange.removeAt(0)
            } else if (existRange.first() == newRange.last()) {
                existRange.removeAt(0)
            }
            // A time overlap alone does not reject the period; it must also share a weekday,
            // checked below.
            val hasOverlap = existRange.any { newRange.contains(it) }

            val existDaysList = period.weekDays.split(";")
            val newDaysList = newPeriod.weekDays.split(";")
            // Day tokens are compared as strings, so "1" on both sides counts as a shared day.
            for (day1 in existDaysList) {
                for (day2 in newDaysList) {
                    if (day1 == day2 && hasOverlap) {
                        // -1 tells the subscriber the period was rejected; nothing is written.
                        emitter.onNext(-1)
                        emitter.onComplete()
                        return
                    }
                }
            }
        }

        // The write uses a second transaction; a failure here is logged and reported, but the
        // method still emits its normal result.
        val dbRepo = UsageDatabaseHelper.config
        var db: SQLiteDatabase? = null
        try {
            db = dbRepo.instance?.getDatabase()
            if (db != null) {
                db.beginTransaction()
                // Update path: rewrites the row, cancels the lock scheduled for the old bean, then
                // schedules the new one.
                if (currentId >= 1) {
                    newPeriod.id = currentId
                    UsageDatabaseHelper.updateLockPhone(db, newPeriod.id, newPeriod.weekDays, newPeriod.startTime, newPeriod.endTime)
                    activity.bean?.let { BlackHoleListActivity.cancelLock(activity, it) }
                    BlackHoleListActivity.scheduleLock(newPeriod, activity, true)
                } else {
                    val newId = UsageDatabaseHelper.insertLockPhone(db, newPeriod.weekDays, newPeriod.startTime, newPeriod.endTime)
                    // An insert result of -1 leaves the period with id -1 and unscheduled.
                    if (newId != -1L) {
                        newPeriod.id = newId.toInt()
                        BlackHoleListActivity.scheduleLock(newPeriod, activity, true)
                    }
                }
                // The scheduling calls above run before this line, while the transaction is still
                // open.
                db.setTransactionSuccessful()
            }
        } catch (e: Exception) {
            when (e) {
                is SQLiteFullException -> { AppUsageUtils.logDebug(dbRepo, "runInTransaction 磁盘空间不足: ${e.message}"); CrashReport.postCatchedException(e) }
                is SQLiteException -> { AppUsageUtils.logDebug(dbRepo, "runInTransaction SQLiteException: ${e.message}"); CrashReport.postCatchedException(e) }
                is IllegalStateException -> { AppUsageUtils.logDebug(dbRepo, "runInTransaction 数据库已关闭: ${e.message}"); CrashReport.postCatchedException(e) }
                else -> e.printStackTrace()
            }
        } finally {
            try {
                // endTransaction commits only if setTransactionSuccessful was reached, otherwise
                // it rolls back; its own failure is printed and swallowed.
                db?.endTransaction()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Emitted after the write whether or not it succeeded; the value comes from c_2.n applied
        // to the period's start and end strings.
        emitter.onNext(com.bumptech.glide.c_2.n(newPeriod.startTime, newPeriod.endTime).toInt())
        emitter.onComplete()
    }
}
