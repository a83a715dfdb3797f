/*
 * Adapts UsageStatsCache data to the model interfaces (RecordLike, EventLike, SessionRecord,
 * PairLike) through small private wrapper classes. Most wrappers keep a reference to their source
 * and read it on every property access instead of copying values. Every extension function maps
 * into a fresh list on each call. Only getFilteredUsages drops anything; the other extensions
 * expose the cache's lists one to one.
 */
package app.usage.ui

import android.content.Context
import app.traffic.AppSessionStats
import app.traffic.AppUsageRecord
import app.traffic.AppUsageRecord2
import app.traffic.EventPair
import app.traffic.UsageEvent
import app.traffic.UsageStatsCache
import app.usage.chart.TimeGrid
import app.usage2.DurationFormatter
import app.usage2.TimeUtils
import model.EventLike
import model.PairLike
import model.RecordLike
import model.SessionRecord
import java.text.SimpleDateFormat
import java.util.Date

// The loaded day of a UsageStatsCache (see UsageStatsCache.loadDay) in the shapes the export
// (UsageExportTask) reads: per-app records, events, single runs, unlocks and paired sessions.

private class UsageRecordView(private val record: AppUsageRecord2) : RecordLike {
    /**
     * A null package name becomes the empty string, because RecordLike returns a non-null String.
     */
    override fun packageName(): String = record.packageName ?: ""
    override val time: Long get() = record.duration
    override val count: Int get() = record.count
}

private class EventView(private val event: UsageEvent) : EventLike {
    override val packageName: String? get() = event.packageName
    override val timestamp: Long get() = event.timeStamp
}

private class SessionView(private val record: AppUsageRecord) : SessionRecord {
    override val packageName: String? get() = record.pkgName
    /**
     * Each read maps the events anew, so two reads give two different lists of fresh EventView
     * objects; a null list stays null.
     */
    override val events: List<EventLike>? get() = record.events?.map { EventView(it) }
    override val duration: Long get() = record.totalTime
}

private class PairView(private val pair: EventPair) : PairLike {
    /**
     * A missing start or end event stays null instead of being wrapped.
     */
    override val start: EventLike? get() = pair.startEvent?.let { EventView(it) }
    override val end: EventLike? get() = pair.endEvent?.let { EventView(it) }
}

/** One package's paired start and end events. */
class SessionGroup(stats: AppSessionStats) {
    /**
     * Mapped once when the group is built, unlike the wrappers above; a null sessions list becomes
     * empty.
     */
    val events: List<PairLike> = stats.sessions?.map { PairView(it) } ?: emptyList()
}

/** The unlock (keyguard hidden) events of the loaded day. */
class ScreenRecord(val unlockEvents: List<EventLike>)

/** Each app's foreground time (ms) and number of runs on the loaded day. */
fun UsageStatsCache.getUsages(): List<RecordLike> = getMergedEvents().map { UsageRecordView(it) }

/** getUsages without the apps left out of the statistics (a non-empty mark in the ignored list). */
fun UsageStatsCache.getFilteredUsages(): List<RecordLike> {
    // Fetched on each call, so a change to the ignored list shows on the next call.
    val ignored = DurationFormatter.getIgnoredPackages(context)
    // A package is kept when its ignored entry is null or empty. For example, the map {a: "1", b:
    // ""} keeps b and any package absent from the map, and drops a.
    return getMergedEvents().filter { ignored[it.packageName].isNullOrEmpty() }.map { UsageRecordView(it) }
}

/** The notification events of the loaded day, in time order. */
fun UsageStatsCache.getEvents(): List<EventLike> = getAppEvents().map { EventView(it) }

/** The time (ms) two apps were in the foreground at once (split screen) on the loaded day. */
fun UsageStatsCache.getSplitScreenTime(): Long = getOverlapTime()

/** The single runs of one package ("all": of every package). */
fun UsageStatsCache.getSessions(packageName: String): List<SessionRecord> =
    filterByPackage(packageName).map { SessionView(it) }

/** The unlock events of the loaded day. */
fun UsageStatsCache.getUnlockEvents(): List<EventLike> = getUsageRecords().map { EventView(it) }

/** The paired foreground-service sessions of one package ("x": of every package), by package. */
fun UsageStatsCache.getSessionMap(packageName: String): Map<String, SessionGroup> =
    buildUsageStats(packageName).mapValues { SessionGroup(it.value) }

/** The cache itself, under the name the export's pre-Android-9 unlock path reads. */
val UsageStatsCache.statsCache: UsageStatsCache
    get() = this

/**
 * Built anew on each read from getUnlockEvents, so each read is a snapshot of the unlock list at
 * that moment.
 */
val UsageStatsCache.screenRecord: ScreenRecord
    get() = ScreenRecord(getUnlockEvents())

// A TimeGrid (one unlock and what was used after it) under the names the unlock export reads.
@Suppress("UNCHECKED_CAST")
val TimeGrid.packageNames: MutableList<String?>
    get() = appList as MutableList<String?>

/**
 * A plain alias read on each access, so it follows later changes to timeString.
 */
val TimeGrid.label: String
    get() = timeString

/** The apps left out of the statistics (TimeUtils.hiddenApps). */
val DurationFormatter.hiddenAppStore: TimeUtils.HiddenApps
    get() = TimeUtils.hiddenApps

/** The time of day ("HH:mm:ss") of epoch milliseconds. */
fun DurationFormatter.formatTime(time: Long): String = SimpleDateFormat("HH:mm:ss").format(Date(time))
