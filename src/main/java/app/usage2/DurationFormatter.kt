/*
 * Formats epoch times and second counts as text, and builds the per-day usage event lists the app
 * counts from. getUsageEvents reads UsageStatsManager, or hands off to UsageEventQuery on Android
 * Q and later. It sorts resume/pause, notification, keyguard and interaction events into a
 * QueryAllAppEvents, queues the raw events for storing through saveEventsAsync, and patches
 * sessions that cross the day's start or end. When the system returns nothing and saving is on,
 * queryFromDatabase rebuilds the same lists from stored rows. Notification events are filtered
 * through the package map from getIgnoredPackages, which is built from two preferences and cached
 * until clearCache.
 */
package app.usage2

import com.w.appusage.R
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteFullException
import android.os.Build
import android.text.TextUtils
import app.compat.ResourceHolder
import app.health.FunctionConsumer
import app.traffic.QueryAllAppEvents
import app.traffic.UsageEvent
import app.usage.UsageDatabaseHelper
import app.text.TextJoiner
import com.tencent.bugly.crashreport.CrashReport
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date

object DurationFormatter {

    @JvmStatic
    fun parseDateTime(date: String): Long {
        // Parses with the default locale and time zone. A string not matching the pattern throws
        // ParseException, and the !! turns a null parse result into a NullPointerException.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date)!!.time
    }

    @JvmStatic
    fun formatDay(timeStamp: Long): String {
        // Creates a new SimpleDateFormat on each call, because that class keeps mutable state and
        // is not thread-safe. The Long is read as epoch milliseconds in the default time zone.
        return SimpleDateFormat("yyyy-MM-dd").format(timeStamp)
    }

    @JvmStatic
    fun formatDayOfDate(today: Date): String {
        return SimpleDateFormat("yyyy-MM-dd").format(today)
    }

    /**
     * Milliseconds that daysAgoMillis subtracts from its result; zero or a negative value leaves
     * the result unshifted.
     */
    @JvmField
    var dayStartOffset = 0

    @JvmStatic
    fun daysAgoMillis(days: Int, currentTimeMillis: Long): Long {
        // 86,400,000 ms is one day, so days = 7 moves the time back exactly seven times that
        // amount, with no calendar arithmetic.
        val date = currentTimeMillis - 86400000L * days
        // The offset is subtracted only when positive. For example, days = 1 with dayStartOffset = 0
        // gives currentTimeMillis − 86,400,000.
        return if (dayStartOffset > 0) {
            date - dayStartOffset
        } else date
    }

    @JvmStatic
    fun saveEventsAsync(
        eventList: ArrayList<UsageEvents.Event>,
        beginTime: Long
    ) {
        // Schedulers.single() is one shared background thread, so writes queued by separate calls
        // run one after another rather than at the same time.
        val observable = Observable.create(
            UsageEventWriter(
                beginTime,
                eventList
            )
        ).subscribeOn(Schedulers.single())
        // Subscribing is what starts the work. The outcome goes to EventsSavedCallback.instance
        // through FunctionConsumer, and this method returns without waiting.
        observable.subscribe(FunctionConsumer(EventsSavedCallback.instance, 3))
    }

    @JvmStatic
    fun formatTime(time: Long, formatStr: String): String {
        // formatStr can be any SimpleDateFormat pattern; an invalid pattern throws
        // IllegalArgumentException from the constructor.
        return SimpleDateFormat(formatStr).format(Date(time))
    }

    @JvmStatic
    fun formatDateTime(currentTimeMillis: Long): String {
        return formatTime(currentTimeMillis, "yyyy-MM-dd HH:mm:ss")
    }

    @JvmStatic
    fun formatDuration(context: Context, time: Long): String {
        // time is in seconds. For example, 3725 gives hour = 1 and minute = 125 / 60 = 2, and the
        // leftover 5 seconds are dropped.
        val hour = time / 3600
        val minute = time % 3600 / 60
        // Under 60 seconds, both parts are 0 and the fixed text is used. Once there is at least
        // one hour, the minutes are shown even when 0, so 3600 prints 1 hour 0 minutes.
        return if (hour == 0L && minute == 0L) {
            context.getString(R.string.less_than_a_minute)
        } else if (hour == 0L && minute != 0L) {
            minute.toString() + context.getString(R.string.minute)
        } else {
            hour.toString() + context.getString(R.string.hour) + minute + context.getString(R.string.minute)
        }
    }

    @JvmStatic
    fun formatHourMinute(currentTimeMillis: Long): String {
        return SimpleDateFormat("HH:mm").format(Date(currentTimeMillis))
    }

    @JvmStatic
    fun formatHour(currentTimeMillis: Long): String {
        return SimpleDateFormat("HH").format(Date(currentTimeMillis))
    }

    @JvmStatic
    fun formatHours(context: Context, time: Float): String {
        // Values strictly between 0 and 1, and any negative value, take the "less than 1 minute"
        // text. Exactly 0 falls through and prints 0 hours 0 minutes.
        return if (time < 1.0f && time != 0.0f) {
            TextJoiner.concat(context.getString(R.string.less_than), "1", context.getString(R.string.minute))
        } else {
            // time is treated as seconds and truncated. For example, 5430.7 becomes 5430, giving
            // md = 90 % 60 = 30 and hour = 1. Values from 1 to 59 therefore print 0 hours 0
            // minutes.
            val time1 = time.toInt()

            val md = time1 / 60 % 60
            val hour = time1 / 60 / 60

            "${hour}${context.getString(R.string.hour1)}${md}${context.getString(R.string.minute1)}"
        }
    }

    //被忽略的包名
    @JvmField
    var ignoredPackages: HashMap<String, String>? = null

    @Synchronized
    fun clearCache() {
        // getIgnoredPackages rebuilds the map on its next call. Both methods lock this object, so
        // a clear cannot land in the middle of a build.
        ignoredPackages = null
    }

    /**
     * Builds the event lists for the range begin to end, in epoch milliseconds. save turns on both
     * the database fallback for an empty system result and the queued write of the raw events.
     * Each patch step below sits in its own try, so a failure there is printed and the lists built
     * so far are still returned.
     */
    fun getUsageEvents(
        context: Context,
        begin: Long,
        end: Long,
        save: Boolean
    ): QueryAllAppEvents {
        // From Android Q on, the whole query, including any saving, is handed to UsageEventQuery
        // and nothing below runs.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            return UsageEventQuery.instance.loadEventList(context,begin,end,save)
        }

        System.currentTimeMillis()

        val ignoredApps = getIgnoredPackages(context)
        val inUseEvents = QueryAllAppEvents()

        val mUsageStatsManager =
            context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val events = mUsageStatsManager.queryEvents(begin, end)

        // Only an empty system result reaches the database. A non-null result is returned even
        // when it holds no rows, while null (no database, or a caught error) falls through to the
        // empty system events.
        if (events.hasNextEvent().not() && save) {
            //最后一个参数为 begin 当天的最后一毫秒
            val eventsFromDatabase = queryFromDatabase(inUseEvents, ignoredApps, begin, end, begin + 86399999)
            if(eventsFromDatabase!=null)return eventsFromDatabase
        }

        val list = ArrayList<UsageEvents.Event>()
        // Events that go back in time are skipped. With stamps 100, 200, 150, 300, the 150 event
        // is left out of both list and the buckets.
        var lastEventTime = 0L
        while (events.hasNextEvent()) {
            val currentEvent = UsageEvents.Event()
            events.getNextEvent(currentEvent)
            if (currentEvent.timeStamp >= lastEventTime) {
                // list keeps kept events of every type for saving, whereas only the four kinds
                // below reach inUseEvents.
                list.add(currentEvent)
                lastEventTime = currentEvent.timeStamp
                val packageName = currentEvent.packageName ?: ""
                if (currentEvent.eventType == UsageEvents.Event.ACTIVITY_RESUMED || currentEvent.eventType == UsageEvents.Event.ACTIVITY_PAUSED) {
                    val usageEvent = UsageEvent(packageName, currentEvent.className?:"", currentEvent.eventType, currentEvent.timeStamp)
                    inUseEvents.eventList.add(usageEvent)
                } else if (currentEvent.eventType == UsageEvents.Event.NOTIFICATION_INTERRUPTION) {
                    // Only notification events are filtered by the ignored map; a package is kept
                    // when it has no entry or an empty value.
                    if (TextUtils.isEmpty(ignoredApps[packageName])) {
                        val usageEvent = UsageEvent(packageName, currentEvent.className?:"", currentEvent.eventType, currentEvent.timeStamp)
                        inUseEvents.eventNotificationList.add(usageEvent)
                    }
                } else if (currentEvent.eventType == UsageEvents.Event.KEYGUARD_HIDDEN) {
                    val usageEvent = UsageEvent(packageName, currentEvent.className?:"", currentEvent.eventType, currentEvent.timeStamp)
                    inUseEvents.eventKeyguardList.add(usageEvent)
                }
                else if (currentEvent.eventType == UsageEvents.Event.USER_INTERACTION) {
                    val usageEvent = UsageEvent(packageName, currentEvent.className?:"", currentEvent.eventType, currentEvent.timeStamp)
                    inUseEvents.eventUserInteractionList.add(usageEvent)
                }
            }
        }
        if (save) {
            // Runs after the loop so the writer gets the full list; the patch events added below
            // are not part of it.
            saveEventsAsync(list, begin)
        }

        //12点时加0-2点的时间
        try {
            val lastEvent = inUseEvents.eventList.size
            if (lastEvent != 0) {
                val lastItem = inUseEvents.eventList[lastEvent - 1]
                // eventList holds only resumed and paused events, so this means the range ended
                // with an app still in the foreground.
                if (lastItem.eventType != UsageEvents.Event.ACTIVITY_PAUSED) {
                    val tomorrow = end + 1
                    // Looks at the two hours after end. Only the first resume or pause found there
                    // is examined, which is why the loop breaks either way.
                    val queryEvents = mUsageStatsManager.queryEvents(tomorrow, end + 7200000)
                    while (queryEvents.hasNextEvent()) {
                        val noUseEvent = UsageEvents.Event()
                        queryEvents.getNextEvent(noUseEvent)
                        if (noUseEvent.eventType == UsageEvents.Event.ACTIVITY_RESUMED || noUseEvent.eventType == UsageEvents.Event.ACTIVITY_PAUSED) {
                            if (noUseEvent.eventType == UsageEvents.Event.ACTIVITY_PAUSED) {
                                if (noUseEvent.packageName == lastItem.packageName) {
                                    // A pause of the same package closes the open session. It is
                                    // stamped with end rather than its real time, so a resume at
                                    // 23:50 followed by a pause at 00:30 counts only up to end.
                                    val usageEvent = UsageEvent(
                                        noUseEvent.packageName?:"", noUseEvent.className?:"",
                                        noUseEvent.eventType, end
                                    )
                                    inUseEvents.eventList.add(usageEvent)
                                }
                            }
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //0:00加22:00至0:00的时间
        try {
            if (inUseEvents.eventList.size != 0) {
                val firstItem = inUseEvents.eventList[0]
                // A first event that is a pause means the session was already open at begin.
                if (firstItem.eventType != UsageEvents.Event.ACTIVITY_RESUMED) {
                    val timeAgo = begin - 1
                    val eventList = ArrayList<UsageEvents.Event>()
                    val oldEvents = mUsageStatsManager.queryEvents(
                        begin - 7200000,
                        timeAgo
                    )
                    while (oldEvents.hasNextEvent()) {
                        val oldItem = UsageEvents.Event()
                        oldEvents.getNextEvent(oldItem)
                        if (oldItem.eventType == UsageEvents.Event.ACTIVITY_RESUMED || oldItem.eventType == UsageEvents.Event.ACTIVITY_PAUSED) {
                            eventList.add(oldItem)
                        }
                    }
                    // Only the last resume or pause in the two hours before begin counts. If it is
                    // a resume of the same package, a resume stamped begin is put in front, so the
                    // session is counted from the start of the range.
                    val oldItem = eventList.lastOrNull()
                    if (oldItem != null) {
                        if (oldItem.eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                            if (oldItem.packageName == firstItem.packageName) {
                                val usageEvent = UsageEvent(
                                    oldItem.packageName ?: "", oldItem.className ?: "",
                                    oldItem.eventType, begin
                                )
                                inUseEvents.eventList.add(0, usageEvent)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return inUseEvents
    }

    /**
     * Fills inUseEvents from stored rows by the same rules as the system path and returns it.
     * Returns null when there is no database or any exception is caught. end1 is the last
     * millisecond of begin's day.
     */
    private fun queryFromDatabase(inUseEvents: QueryAllAppEvents, ignoredApps: HashMap<String, String>, begin: Long, end: Long, end1: Long): QueryAllAppEvents? {
        val arrayList = ArrayList<UsageEvent>()
        var db: SQLiteDatabase? = null

        try {
            // A null database returns null before any transaction is opened, so finally has
            // nothing to end.
            db = UsageDatabaseHelper.getInstance()?.databaseIfEnable
            if(db==null)return null

            // All reads share one transaction. It is marked successful only after every step
            // finishes, and finally ends it on every path.
            db.beginTransaction()

            if (UsageDatabaseHelper.getInstance() == null) {
                val eventList = ArrayList<UsageEvent>()
                arrayList.addAll(eventList)
            }
            else {
                val useEvents = UsageDatabaseHelper.queryUseEvents(db, begin, end)
                arrayList.addAll(useEvents)
            }

            if (arrayList.size > 0) {
                for (currentEvent in arrayList) {
                    val packageName = currentEvent.packageName ?: ""
                    if (currentEvent.eventType == UsageEvents.Event.ACTIVITY_RESUMED || currentEvent.eventType == UsageEvents.Event.ACTIVITY_PAUSED) {
                        val usageEvent = UsageEvent(packageName, currentEvent.className ?: "",currentEvent.eventType, currentEvent.timeStamp)
                        inUseEvents.eventList.add(usageEvent)
                    }
                    else if (currentEvent.eventType == UsageEvents.Event.NOTIFICATION_INTERRUPTION) {
                        if (TextUtils.isEmpty(ignoredApps.get(packageName))) {
                            val usageEvent = UsageEvent(packageName, currentEvent.className ?: "",currentEvent.eventType, currentEvent.timeStamp)
                            inUseEvents.eventNotificationList.add(usageEvent)
                        }
                    }
                    else if (currentEvent.eventType == UsageEvents.Event.KEYGUARD_HIDDEN) {
                        val usageEvent = UsageEvent(packageName, currentEvent.className ?: "",currentEvent.eventType, currentEvent.timeStamp)
                        inUseEvents.eventKeyguardList.add(usageEvent)
                    }
                    else if (currentEvent.eventType == UsageEvents.Event.USER_INTERACTION) {
                        val usageEvent = UsageEvent(packageName, currentEvent.className?:"", currentEvent.eventType, currentEvent.timeStamp)
                        inUseEvents.eventUserInteractionList.add(usageEvent)
                    }
                }
            }

            //12点加0-2点的时间
            do {
                val lastEvent = inUseEvents.eventList.size
                // do/while(false) lets each check break out of the step. The end1 != end test
                // skips the tail patch unless end is exactly begin + 86,399,999.
                if (lastEvent == 0 || end1 != end)
                    break
                val lastItem = inUseEvents.eventList[lastEvent - 1]
                if (lastItem.eventType == UsageEvents.Event.ACTIVITY_PAUSED)
                    break

                val tomorrow = end1 + 1
                // Reads stored rows from the two hours after end1. As on the system path, only the
                // first resume or pause decides, and a matching pause is stamped end1.
                val list2 = if (UsageDatabaseHelper.getInstance() != null) UsageDatabaseHelper.queryUseEvents(
                    db,
                    tomorrow,
                    end1 + 7200000
                ) else ArrayList<UsageEvent>()

                for (noUseEvent in list2) {
                    if (noUseEvent.eventType == UsageEvents.Event.ACTIVITY_RESUMED || noUseEvent.eventType == UsageEvents.Event.ACTIVITY_PAUSED) {
                        if (noUseEvent.eventType == UsageEvents.Event.ACTIVITY_PAUSED) {
                            if (noUseEvent.packageName == lastItem.packageName) {
                                inUseEvents.eventList.add(UsageEvent(noUseEvent.packageName ?: "", noUseEvent.className ?: "",noUseEvent.eventType, end1))
                            }
                        }
                        break
                    }
                }
            } while (false)

            //0:00加22:00至0:00的时间
            do {
                if (inUseEvents.eventList.size == 0)
                    break
                val head = inUseEvents.eventList[0]
                // A leading resume needs no patch; otherwise the two hours before begin are read
                // from the database.
                if (head.eventType == UsageEvents.Event.ACTIVITY_RESUMED)
                    break

                val helper = if (UsageDatabaseHelper.getInstance() != null) {
                    UsageDatabaseHelper.queryUseEvents(db, begin - 7200000, begin - 1)
                } else {
                    ArrayList()
                }

                // As on the system path, only the last resume or pause row is checked here.
                val oldItem = helper.lastOrNull { it.eventType == UsageEvents.Event.ACTIVITY_RESUMED || it.eventType == UsageEvents.Event.ACTIVITY_PAUSED }

                if (null != oldItem) {
                    if (oldItem.eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                        if (oldItem.packageName == head.packageName)
                            inUseEvents.eventList.add(0, UsageEvent(oldItem.packageName?:"", oldItem.className?:"", oldItem.eventType, begin)    )
                    }
                }
            } while (false)

            println("使用数据库数据 getEventList")
            // Reached only when every step succeeded. An exception skips this call, so
            // endTransaction rolls the transaction back.
            db.setTransactionSuccessful()
            return inUseEvents
        } catch (e: SQLiteFullException) {
            // Caught before SQLiteException because it is a subclass of it. Each SQLite failure is
            // logged and reported, then null is returned below.
            AppUsageUtils.logDebug(UsageDatabaseHelper.instance, "runInTransaction 磁盘空间不足: " + e.message)
            CrashReport.postCatchedException(e)
        } catch (e: SQLiteException) {
            AppUsageUtils.logDebug(UsageDatabaseHelper.instance, "runInTransaction SQLiteException: " + e.message)
            CrashReport.postCatchedException(e)
        } catch (e: IllegalStateException) {
            AppUsageUtils.logDebug(UsageDatabaseHelper.instance, "runInTransaction 数据库已关闭: " + e.message)
            CrashReport.postCatchedException(e)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // Wrapped in its own try, so a failure while ending the transaction, such as on a
                // closed database, does not escape.
                db?.endTransaction()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    @Synchronized
    fun getIgnoredPackages(context: Context): HashMap<String, String> {
        // Built once and cached; later calls return the same map object until clearCache.
        if (ignoredPackages != null) {
            return ignoredPackages!!
        }
        ignoredPackages = HashMap()
        try {
            // lazy runs ServiceLookup at most once, and only when one of the settings below needs
            // the launcher's name.
            val launcherPkg = lazy { ServiceLookup(context, 0).invoke() as String? }
            //设置时配置了不为0，则不统计启动器
            if (ResourceHolder.getInstance().getPrefInt("ex_launcher", 0) != 0) {
                val packageName = launcherPkg.value
                if (packageName != null) {
                    // Keys and values are both the package name, and callers only test whether a
                    // value is present.
                    ignoredPackages!![packageName] = packageName
                }
            }
            //设置时配置了不为0，则不统计系统应用
            if (ResourceHolder.getInstance().getPrefInt("ex_system", 0) != 0) {
                val packageManager = context.packageManager
                val installedApplicationList =
                    packageManager.getInstalledApplications(PackageManager.MATCH_UNINSTALLED_PACKAGES)
                for (applicationInfo in installedApplicationList) {
                    if (applicationInfo != null && applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0) {
                        // 系统应用，且不是启动器，不统计
                        if (applicationInfo.packageName != launcherPkg.value) {
                            ignoredPackages!![applicationInfo.packageName] = applicationInfo.packageName
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // An exception leaves whatever was added so far in the cached map, and that partial
            // map is returned until clearCache.
            e.printStackTrace()
            CrashReport.postCatchedException(Throwable("wwwwException = $e"))
        }
        return ignoredPackages!!
    }

    /** Seconds as "h hours m minutes" text (see formatDuration). */
    @JvmStatic
    fun format(context: Context, time: Long): String = formatDuration(context, time)

    /** Epoch milliseconds in the given SimpleDateFormat pattern (see formatTime). */
    @JvmStatic
    fun format(time: Long, pattern: String): String = formatTime(time, pattern)

    /** Epoch milliseconds as "yyyy-MM-dd". */
    @JvmStatic
    fun formatDate(time: Long): String = formatDay(time)

    /** Epoch milliseconds as "yyyy-MM-dd HH:mm:ss", or [whenUnset] for 0 or less. */
    @JvmStatic
    fun formatTimestamp(time: Long, whenUnset: String): String =
        if (time <= 0L) whenUnset else formatDateTime(time)

    /** The hour ("HH") of epoch milliseconds. */
    @JvmStatic
    fun getHour(time: Long): String = formatHour(time)

    /** The time [days] days before [now], minus the day-start offset (see daysAgoMillis). */
    @JvmStatic
    fun shiftDays(days: Int, now: Long): Long = daysAgoMillis(days, now)

    /** The packages left out of the statistics (launcher, system apps; see getIgnoredPackages). */
    @JvmStatic
    fun getExcludedApps(context: Context): HashMap<String, String> = getIgnoredPackages(context)

    /**
     * Returns the same cached map as getIgnoredPackages.
     */
    @JvmStatic
    fun loadLabels(context: Context): HashMap<String, String> = getIgnoredPackages(context)

    /** Forgets the left-out packages, e.g. after the launcher setting changed. */
    @JvmStatic
    fun resetLauncherApps() = clearCache()

    /** A duration in (summed, fractional) seconds; a null context (a detached fragment) uses the app's. */
    @JvmStatic
    fun formatDuration(context: Context?, seconds: Float): String =
        formatDuration(context ?: com.w.appusage.App.getAppInstance(), seconds.toLong())
}
