/*
 * Builds categorized usage event lists for one time range, either from UsageStatsManager events
 * or, in persist mode, from the event table behind UsageDatabaseHelper. loadEventList reads system
 * events and may write them through persistEvents. It then prefers the stored events and falls
 * back to sorting and patching system events only when that path yields nothing. Both paths add a
 * synthetic pause at the day's end and a synthetic resume at its start for activities that cross
 * the boundary. In persist mode they also pull music-app foreground services still open from the
 * previous day, and the result is finished with addBoundaryEvents. A process-wide soft-reference
 * cache in the companion holds full-day database reads and head-of-day patches, and persistEvents
 * drops a stale full-day entry after writing.
 */
package app.usage2

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteFullException
import android.text.TextUtils
import app.traffic.QueryAllAppEvents
import app.traffic.SoftReferenceLruCache
import app.traffic.UsageEvent
import app.usage.UsageDatabaseHelper
import app.util.MusicAppsHolder
import com.bumptech.glide.c_2
import com.tencent.bugly.crashreport.CrashReport
import java.lang.ref.SoftReference
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList

/**
 * 事件查询和批量存储操作
 */
class UsageEventQuery {

    /**
     * 加载指定时间段的事件列表
     * 按 AOSP 逻辑：过滤 timeStamp >= lastEventTime 的重复事件
     */
    fun loadEventList(context: Context, startTime: Long, endTime: Long, persistEvent: Boolean): QueryAllAppEvents {
        // testTime and testTime1 only feed the elapsed-millisecond debug logs and never affect the
        // result.
        val testTime = System.currentTimeMillis()
        // A type 12 event is dropped when this map holds a non-empty value for its package;
        // TextUtils.isEmpty treats a missing entry (null) as empty, so packages absent from the
        // map are kept.
        val map = DurationFormatter.getIgnoredPackages(context)
        val result = QueryAllAppEvents()
        val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        // The loop below walks the returned events once, in the order the iterator yields them.
        val usageEvents = usageStatsManager.queryEvents(startTime, endTime)

        // eventList keeps every accepted system event whatever its type, because persistEvents
        // stores that whole list, not just the categories sorted into result.
        val eventList = arrayListOf<UsageEvents.Event>()
        // Starting at 0 lets the first event through; after that an event is kept only if its
        // timestamp is not earlier than the last kept one, so timestamps 100, 90, 120 keep 100 and
        // 120.
        var lastEventTime = 0L
        while (usageEvents.hasNextEvent()) {
            // A fresh Event is needed on each iteration because the object itself is stored in
            // eventList; reusing one instance would leave every entry holding the last event read.
            val event = UsageEvents.Event()
            usageEvents.getNextEvent(event)

            // 按 AOSP 逻辑：过滤重复事件
            if (event.timeStamp >= lastEventTime) {
                eventList.add(event)
                lastEventTime = event.timeStamp

                // In persist mode the categories are filled from database rows further down, so
                // sorting here as well would double them.
                if (!persistEvent) {
                    // A null package or class name becomes an empty string, so UsageEvent always
                    // receives non-null text.
                    val packageName = event.packageName ?: ""
                    // Each event lands in at most one list, chosen by the first matching branch;
                    // events for which c_2.a(eventType) is true go to eventList, the list the
                    // boundary scans below work on.
                    if (c_2.a(event.eventType)) {
                        result.eventList.add(UsageEvent(packageName, event.className ?: "", event.eventType, event.timeStamp))
                    } else if (event.eventType == 26 || event.eventType == 27) {
                        result.eventForegroundServiceList.add(UsageEvent(packageName, event.className ?: "", event.eventType, event.timeStamp))
                    } else if (event.eventType == 12) {
                        if (TextUtils.isEmpty(map[packageName])) {
                            result.eventNotificationList.add(UsageEvent(packageName, event.className ?: "", event.eventType, event.timeStamp))
                        }
                    } else if (event.eventType == 18) {
                        result.eventKeyguardList.add(UsageEvent(packageName, event.className ?: "", event.eventType, event.timeStamp))
                    } else if (event.eventType == 7) {
                        result.eventUserInteractionList.add(UsageEvent(packageName, event.className ?: "", event.eventType, event.timeStamp))
                    } else if ((event.eventType == 19 || event.eventType == 20) && MusicAppsHolder.musicApps[event.packageName] != null) {
                        result.eventForegroundServiceList.add(UsageEvent(packageName, event.className ?: "", event.eventType, event.timeStamp))
                    }
                }
            }
        }

        AppUsageUtils.logDebug(this, "=========== " + (System.currentTimeMillis() - testTime))

        val testTime1 = System.currentTimeMillis()
        // oneDay is 86,399,999 ms, one millisecond short of a day, so endTimeOfTheDay is the last
        // millisecond of the day starting at startTime; for startTime 0 it is 86,399,999.
        val oneDay = 24 * 60 * 60 * 1000L - 1
        val endTimeOfTheDay = startTime + oneDay

        // Persist mode writes the system events first and then reads the day back from the
        // database, so events stored by earlier runs are included too.
        if (persistEvent) {
            // 查询全天事件进行持久化
            if (eventList.isNotEmpty()) {
                // persistEvents opens and commits its own transaction before the read transaction
                // below begins.
                persistEvents(startTime, eventList)
            }

            // 优先使用数据库中的事件
            val dbEvents = ArrayList<UsageEvent>()
            // dbResult stays null unless the database returned at least one event; while it is
            // null the method falls through to the system-event path.
            var dbResult: QueryAllAppEvents? = null
            var database: SQLiteDatabase? = null
            try {
                // If the helper instance or the database is null, the whole block is skipped and
                // dbResult stays null.
                database = UsageDatabaseHelper.instance?.getDatabase()
                if (database != null) {
                    // The reads and patches below run inside one transaction that finally always
                    // ends; it is marked successful only if no exception escaped first.
                    database.beginTransaction()
                    // For a full-day range the taskDesc equals "start-end", so the cache key takes
                    // the "start-end/start-end" form that persistEvents checks and removes.
                    dbEvents.addAll(queryCachedEvents(database, startTime, endTime, "$startTime-$endTimeOfTheDay"))
                    AppUsageUtils.logDebug(this, "=========== " + (System.currentTimeMillis() - testTime1))
                    System.currentTimeMillis()
                    if (dbEvents.size > 0) {
                        // This repeats the categorization of the system-event loop on stored
                        // UsageEvent objects, which are added directly rather than copied.
                        for (usageEvent in dbEvents) {
                            if (c_2.a(usageEvent.eventType)) {
                                result.eventList.add(usageEvent)
                            } else if (usageEvent.eventType == 26 || usageEvent.eventType == 27) {
                                result.eventForegroundServiceList.add(usageEvent)
                            } else if (usageEvent.eventType == 12) {
                                if (TextUtils.isEmpty(map[usageEvent.packageName])) {
                                    result.eventNotificationList.add(usageEvent)
                                }
                            } else if (usageEvent.eventType == 18) {
                                result.eventKeyguardList.add(usageEvent)
                            } else if (usageEvent.eventType == 7) {
                                result.eventUserInteractionList.add(usageEvent)
                            } else if ((usageEvent.eventType == 19 || usageEvent.eventType == 20) && MusicAppsHolder.musicApps[usageEvent.packageName] != null) {
                                result.eventForegroundServiceList.add(usageEvent)
                            }
                        }

                        // size is captured before any synthetic event is added, so both boundary
                        // scans see only the day's own entries; these stay at indices 0 until size
                        // - 1 because tail additions are appended.
                        val size = result.eventList.size
                        if (size != 0) {
                            // 当天末尾仍在前台的应用：若下一时段内先出现暂停/停止事件，则补一个当天结束时的暂停事件
                            val nextDayEvents = LinkedList<UsageEvent>()
                            val checkedPackages = HashMap<String, String>()
                            val pausedKeys = HashMap<String, String>()
                            // tailStartTime is endTimeOfTheDay minus 7,200,000 ms, so for
                            // startTime 0 it is 79,199,999, and the backward scan stops at the
                            // first event before it.
                            val tailStartTime = endTimeOfTheDay - durationHalfADay
                            var laterEvents: ArrayList<UsageEvent>? = null
                            for (i in size - 1 downTo 0) {
                                val usageEvent = result.eventList[i]
                                // The second condition ends the scan on its first pass unless
                                // endTime is exactly startTime + 86,399,999, so partial-day
                                // queries get no end-of-day patch.
                                if (usageEvent.timeStamp < tailStartTime || endTimeOfTheDay != endTime) {
                                    break
                                }
                                // checkedPackages is keyed by package only, so once one class of a
                                // package has been checked, that package's other classes are
                                // skipped; the package literal named here is never patched.
                                if (checkedPackages[usageEvent.packageName] != null || usageEvent.packageName == "com.w.appusage") {
                                    continue
                                }
                                // The scan runs backward, so a 2 or 23 seen here is later than any
                                // 1 reached afterwards for the same package and class; pausedKeys
                                // records it so that this earlier resume is not treated as still
                                // open at day end.
                                if (usageEvent.eventType != 1) {
                                    if (usageEvent.eventType == 2 || usageEvent.eventType == 23) {
                                        pausedKeys["${usageEvent.packageName}-${usageEvent.className}"] = "1"
                                    }
                                    continue
                                }
                                if (pausedKeys["${usageEvent.packageName}-${usageEvent.className}"] != null) {
                                    continue
                                }
                                // The later window is read from the database at most once, and
                                // only when some resume event needs it; it spans endTimeOfTheDay +
                                // 1 to endTimeOfTheDay + 7,200,000.
                                if (laterEvents == null) {
                                    laterEvents = if (UsageDatabaseHelper.instance != null) {
                                        UsageDatabaseHelper.queryUseEvents(database, endTimeOfTheDay + 1L, endTimeOfTheDay + durationHalfADay)
                                    } else {
                                        arrayListOf()
                                    }
                                }
                                // Only the first later event with the same package and class
                                // decides: a 2 or 23 produces a type 2 event at endTimeOfTheDay,
                                // any other type produces nothing, and the loop stops either way.
                                for (laterEvent in laterEvents) {
                                    if (laterEvent.packageName != usageEvent.packageName) {
                                        continue
                                    }
                                    if (laterEvent.className != usageEvent.className) {
                                        continue
                                    }
                                    if (laterEvent.eventType == 2 || laterEvent.eventType == 23) {
                                        // Using add(0) while scanning backward keeps nextDayEvents
                                        // in eventList order. They all carry endTimeOfTheDay, so
                                        // appending them after the day's events keeps the list in
                                        // time order.
                                        nextDayEvents.add(0, UsageEvent(usageEvent.packageName ?: "", usageEvent.className ?: "", 2, endTimeOfTheDay))
                                    }
                                    break
                                }
                                // The package is marked whether or not a later match existed, so
                                // it is never looked up twice.
                                checkedPackages[usageEvent.packageName] = "1"
                            }
                            result.eventList.addAll(nextDayEvents)

                            // 当天开头先出现暂停事件的应用：若前一时段最后是启动事件，则补一个当天开始时的启动事件
                            val previousEvents = LinkedList<UsageEvent>()
                            val checkedHeadPackages = HashMap<String, String>()
                            val resumedKeys = HashMap<String, String>()
                            // headEndTime is startTime + 7,200,000, and the forward scan stops at
                            // the first event after it.
                            val headEndTime = startTime + durationHalfADay
                            var earlierEvents: ArrayList<UsageEvent>? = null
                            for (i in 0 until size) {
                                val usageEvent = result.eventList[i]
                                if (usageEvent.timeStamp > headEndTime) {
                                    break
                                }
                                if (checkedHeadPackages[usageEvent.packageName] != null) {
                                    continue
                                }
                                if (usageEvent.packageName == "com.w.appusage") {
                                    continue
                                }
                                // In a forward scan a type 1 seen first means the activity started
                                // inside the day, so resumedKeys stops a later 2 or 23 for the
                                // same package and class from being treated as carried over.
                                if (usageEvent.eventType != 2 && usageEvent.eventType != 23) {
                                    if (usageEvent.eventType == 1) {
                                        resumedKeys["${usageEvent.packageName}-${usageEvent.className}"] = "1"
                                    }
                                    continue
                                }
                                // A package is marked checked only in this branch; a 2 or 23 whose
                                // resume was already seen leaves the package open for its other
                                // classes.
                                if (resumedKeys["${usageEvent.packageName}-${usageEvent.className}"] == null) {
                                    if (earlierEvents == null) {
                                        earlierEvents = if (UsageDatabaseHelper.instance != null) {
                                            // The earlier window covers startTime - 7,200,000 to
                                            // startTime - 1 from the database and is fetched at
                                            // most once.
                                            UsageDatabaseHelper.queryUseEvents(database, startTime - durationHalfADay, startTime - 1L)
                                        } else {
                                            arrayListOf()
                                        }
                                    }
                                    // Walking backward finds the latest earlier event for the same
                                    // package and class; only a type 1 there prepends a type 1 at
                                    // startTime, and the search stops at the first match either
                                    // way.
                                    for (j in earlierEvents.size - 1 downTo 0) {
                                        val earlierEvent = earlierEvents[j]
                                        if (earlierEvent.packageName == usageEvent.packageName && earlierEvent.className == usageEvent.className) {
                                            if (earlierEvent.eventType == 1) {
                                                previousEvents.add(0, UsageEvent(usageEvent.packageName ?: "", usageEvent.className ?: "", 1, startTime))
                                            }
                                            break
                                        }
                                    }
                                    checkedHeadPackages[usageEvent.packageName] = "1"
                                }
                            }
                            // All entries carry startTime, so prepending them keeps eventList in
                            // time order.
                            result.eventList.addAll(0, previousEvents)

                            // 前一天开关机之后仍未停止的前台服务
                            val previousEnd = startTime - 1L
                            // The range startTime - 86,400,000 to startTime - 1 spans exactly
                            // 86,399,999 ms, so queryCachedEvents treats it as a full day; its
                            // taskDesc reduces to the same "start-end" text, giving the key
                            // "start-end/start-end".
                            val lastDayEvents = queryCachedEvents(database, startTime - oneDay - 1L, previousEnd, "${previousEnd - oneDay}-$previousEnd")
                            val stoppedServices = HashMap<String, Int>()
                            // This walks the previous day backward until the latest 26 or 27. Each
                            // music-app type 19 with no later type 20 for the same package and
                            // class is prepended to eventForegroundServiceList, and prepending during a backward
                            // walk leaves them oldest first. The key joins package and class with
                            // no separator.
                            for (i in lastDayEvents.size - 1 downTo 0) {
                                val usageEvent = lastDayEvents[i]
                                if (usageEvent.eventType == 26) {
                                    break
                                }
                                if (usageEvent.eventType == 27) {
                                    break
                                }
                                if (MusicAppsHolder.musicApps[usageEvent.packageName] != null) {
                                    if (usageEvent.eventType == 19) {
                                        if (stoppedServices["${usageEvent.packageName}${usageEvent.className}"] == null) {
                                            result.eventForegroundServiceList.add(0, usageEvent)
                                        }
                                    } else if (usageEvent.eventType == 20 && stoppedServices["${usageEvent.packageName}${usageEvent.className}"] == null) {
                                        stoppedServices["${usageEvent.packageName}${usageEvent.className}"] = 1
                                    }
                                }
                            }
                        }
                        // This block runs only when the database returned events, so an empty
                        // stored day gets neither boundary events nor a dbResult here.
                        println("使用数据库数据 getEventList")
                        // Boundary events are added after every patch, so type 27 at startTime
                        // stays first even ahead of prepended resumes, and type 26 at endTime
                        // stays last.
                        addBoundaryEvents(result, startTime, endTime)
                        dbResult = result
                    }
                    // This is reached only if every step above completed; otherwise endTransaction
                    // in finally ends the transaction without marking it successful.
                    database.setTransactionSuccessful()
                }
            } catch (e: SQLiteFullException) {
                // SQLiteFullException is a subclass of SQLiteException, so it has to be caught
                // first to get its own log message.
                AppUsageUtils.logDebug(UsageDatabaseHelper.instance, "runInTransaction 磁盘空间不足: ${e.message}")
                CrashReport.postCatchedException(e)
            } catch (e: SQLiteException) {
                AppUsageUtils.logDebug(UsageDatabaseHelper.instance, "runInTransaction SQLiteException: ${e.message}")
                CrashReport.postCatchedException(e)
            } catch (e: IllegalStateException) {
                AppUsageUtils.logDebug(UsageDatabaseHelper.instance, "runInTransaction 数据库已关闭: ${e.message}")
                CrashReport.postCatchedException(e)
            } catch (e: Exception) {
                // Other exceptions are only printed, not reported; the method then returns
                // dbResult if it was set before the failure, and otherwise continues below.
                e.printStackTrace()
            } finally {
                try {
                    // endTransaction has its own try, so a failure while ending the transaction
                    // does not leave loadEventList.
                    database?.endTransaction()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // A stored result is returned as-is; otherwise the code goes on with whatever result
            // already holds, which in persist mode is empty unless the database step stopped
            // partway.
            if (dbResult != null) {
                return dbResult
            }
        }

        // 使用系统事件补全跨天的前台事件
        try {
            // In persist mode this runs only after the database gave no result, and since system
            // events were not sorted in that mode, the lists hold only what the database step
            // added.
            val size = result.eventList.size
            if (size != 0) {
                val nextDayEvents = LinkedList<UsageEvent>()
                // The end-of-day patch reads live system events and runs only in persist mode;
                // otherwise nextDayEvents stays empty.
                if (persistEvent) {
                    val checkedPackages = HashMap<String, String>()
                    val pausedKeys = HashMap<String, String>()
                    val tailStartTime = endTimeOfTheDay - durationHalfADay
                    var laterEvents: ArrayList<UsageEvent>? = null
                    for (i in size - 1 downTo 0) {
                        val usageEvent = result.eventList[i]
                        if (usageEvent.timeStamp < tailStartTime || endTimeOfTheDay != endTime) {
                            break
                        }
                        // The rules match the database tail scan, with nested checks instead of
                        // continue: the checked set is keyed by package, the paused set by package
                        // and class.
                        if (checkedPackages[usageEvent.packageName] == null && usageEvent.packageName != "com.w.appusage") {
                            if (usageEvent.eventType == 1) {
                                if (pausedKeys["${usageEvent.packageName}-${usageEvent.className}"] == null) {
                                    if (laterEvents == null) {
                                        // queryEventsAfter reads endTimeOfTheDay + 1 to
                                        // endTimeOfTheDay + 7,200,000 from the system, once per
                                        // call.
                                        laterEvents = queryEventsAfter(usageStatsManager, endTimeOfTheDay)
                                    }
                                    for (laterEvent in laterEvents) {
                                        if (laterEvent.packageName == usageEvent.packageName && laterEvent.className == usageEvent.className) {
                                            // The first later event for the same package and class
                                            // decides, and if it is neither 2 nor 23, no pause is
                                            // added.
                                            if (laterEvent.eventType != 2 && laterEvent.eventType != 23) {
                                                break
                                            }
                                            nextDayEvents.add(0, UsageEvent(usageEvent.packageName ?: "", usageEvent.className ?: "", 2, endTimeOfTheDay))
                                            break
                                        }
                                    }
                                    checkedPackages[usageEvent.packageName] = "1"
                                }
                            } else if (usageEvent.eventType == 2 || usageEvent.eventType == 23) {
                                pausedKeys["${usageEvent.packageName}-${usageEvent.className}"] = "1"
                            }
                        }
                    }
                }
                // Appending keeps time order because every added event carries endTimeOfTheDay.
                result.eventList.addAll(nextDayEvents)

                val previousEvents = LinkedList<UsageEvent>()
                // The key depends only on startTime, so non-persist calls with the same start but
                // a different endTime reuse the same head patch.
                val cacheKey = "cacheLimitLastDayDataKey-$startTime"
                // Only non-persist calls read the cache; persist calls always recompute. get()
                // returns null once the collector has cleared the soft reference, which forces a
                // recompute.
                val cachedList = if (!persistEvent) cache[cacheKey]?.get() else null
                if (cachedList != null) {
                    previousEvents.addAll(cachedList)
                } else {
                    val checkedPackages = HashMap<String, String>()
                    val resumedKeys = HashMap<String, String>()
                    val headEndTime = startTime + durationHalfADay
                    var earlierEvents: ArrayList<UsageEvent>? = null
                    // This is the same head scan as the database version, but the earlier window
                    // comes from queryEventsBefore on live system events.
                    for (i in 0 until size) {
                        val usageEvent = result.eventList[i]
                        if (usageEvent.timeStamp > headEndTime) {
                            break
                        }
                        if (checkedPackages[usageEvent.packageName] != null) {
                            continue
                        }
                        if (usageEvent.packageName == "com.w.appusage") {
                            continue
                        }
                        if (usageEvent.eventType != 2 && usageEvent.eventType != 23) {
                            if (usageEvent.eventType == 1) {
                                resumedKeys["${usageEvent.packageName}-${usageEvent.className}"] = "1"
                            }
                            continue
                        }
                        if (resumedKeys["${usageEvent.packageName}-${usageEvent.className}"] == null) {
                            if (earlierEvents == null) {
                                // With durationHalfADay the window is startTime - 7,200,000 to
                                // startTime - 1, so for startTime 86,400,000 it is 79,200,000 to
                                // 86,399,999.
                                earlierEvents = queryEventsBefore(usageStatsManager, startTime, durationHalfADay)
                            }
                            for (j in earlierEvents.size - 1 downTo 0) {
                                val earlierEvent = earlierEvents[j]
                                if (earlierEvent.packageName == usageEvent.packageName && earlierEvent.className == usageEvent.className) {
                                    if (earlierEvent.eventType == 1) {
                                        previousEvents.add(0, UsageEvent(usageEvent.packageName ?: "", usageEvent.className ?: "", 1, startTime))
                                    }
                                    break
                                }
                            }
                            checkedPackages[usageEvent.packageName] = "1"
                        }
                    }
                }
                if (!persistEvent) {
                    // A copy is stored, so later changes to previousEvents or eventList leave the
                    // cached list unchanged, and an entry that is still live is not overwritten.
                    if (cache[cacheKey]?.get() == null) {
                        cache[cacheKey] = SoftReference(ArrayList(previousEvents))
                    }
                }
                result.eventList.addAll(0, previousEvents)

                if (persistEvent) {
                    // queryPreviousDayEvents keeps only 26, 27 and music-app 19 or 20 events; the
                    // backward walk below applies the same rules as the database version.
                    val lastDayEvents = queryPreviousDayEvents(usageStatsManager, startTime)
                    val stoppedServices = HashMap<String, Int>()
                    // Walking back from the previous day's end, the latest 26 or 27 ends the scan,
                    // and a music-app 19 is prepended unless a later 20 for the same package and
                    // class was seen first.
                    for (i in lastDayEvents.size - 1 downTo 0) {
                        val usageEvent = lastDayEvents[i]
                        if (usageEvent.eventType == 26) {
                            break
                        }
                        if (usageEvent.eventType == 27) {
                            break
                        }
                        if (MusicAppsHolder.musicApps[usageEvent.packageName] != null) {
                            if (usageEvent.eventType == 19) {
                                if (stoppedServices["${usageEvent.packageName}${usageEvent.className}"] == null) {
                                    result.eventForegroundServiceList.add(0, usageEvent)
                                }
                            } else if (usageEvent.eventType == 20 && stoppedServices["${usageEvent.packageName}${usageEvent.className}"] == null) {
                                stoppedServices["${usageEvent.packageName}${usageEvent.className}"] = 1
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A failure while patching is only printed; result keeps the patches applied so far
            // and still gets boundary events.
            e.printStackTrace()
        }

        // This is reached by non-persist calls and by persist calls whose database step produced
        // no result.
        addBoundaryEvents(result, startTime, endTime)

        return result
    }

    companion object {
        /**
         * instance is a single shared UsageEventQuery, and durationHalfADay and cache in this
         * companion are shared by every caller in the process.
         */
        val instance = UsageEventQuery()

        /**
         * durationHalfADay holds 2 * 60 * 60 * 1000 = 7,200,000 ms and sets the width of every
         * boundary window: the tail scans, the head scans and the before and after queries.
         */
        val durationHalfADay = 2 * 60 * 60 * 1000L

        // 软引用缓存
        val cache = Collections.synchronizedMap(SoftReferenceLruCache(1) as MutableMap<String, SoftReference<ArrayList<UsageEvent>>>)

        /**
         * 添加边界事件（开机/关机）
         */
        fun addBoundaryEvents(result: QueryAllAppEvents, startTime: Long, endTime: Long) {
            // An empty eventList gets no boundary events, so an empty range stays empty instead of
            // holding only start and end markers.
            if (result.eventList.isEmpty().not()) {
                // Type 27 at startTime is inserted first and type 26 at endTime last, both with
                // "android" as package and class; the other lists are untouched.
                result.eventList.add(0, UsageEvent("android", "android", 27, startTime))
                result.eventList.add(UsageEvent("android", "android", 26, endTime))
            }
        }

        /**
         * 从数据库读取指定时间段的事件，整天的查询结果会被缓存
         */
        fun queryCachedEvents(database: SQLiteDatabase, startTime: Long, endTime: Long, taskDesc: String): ArrayList<UsageEvent> {
            // Only a range of exactly 86,399,999 ms checks the cache, for example startTime 0 and
            // endTime 86,399,999; every other range reads the database.
            var cacheList = if (endTime - startTime == 24 * 60 * 60 * 1000L - 1) {
                // 整天的查询先查缓存
                cache["$startTime-$endTime/$taskDesc"]?.get()
            } else {
                null
            }

            // An empty cached list counts as a miss, so a day with no stored events is read again
            // on every call.
            if (cacheList == null || cacheList.isEmpty()) {
                // Without a helper instance the result is an empty list, which is still cached
                // under the key.
                cacheList = if (UsageDatabaseHelper.instance != null) {
                    UsageDatabaseHelper.queryUseEvents(database, startTime, endTime)
                } else {
                    arrayListOf()
                }
                // Results are cached for every range, not only full days, though only full-day
                // lookups read them back; the caller gets the same list object that the cache
                // holds.
                cache["$startTime-$endTime/$taskDesc"] = SoftReference(cacheList)
            }
            return cacheList
        }

        /**
         * 查询前一天的开关机事件及音乐应用的前台服务事件
         *
         * @param startTime 目标查询日期（0点）
         * @return 前一天的开关机及前台服务事件
         */
        fun queryPreviousDayEvents(usageStatsManager: UsageStatsManager, startTime: Long): ArrayList<UsageEvent> {
            val eventList = ArrayList<UsageEvent>()
            // The window runs from startTime - 86,399,999 to startTime - 1, so for startTime
            // 86,400,000 it covers 1 to 86,399,999.
            val previousDayEvents = usageStatsManager.queryEvents(startTime - 24 * 60 * 60 * 1000L + 1, startTime - 1)

            var lastEventTime = 0L
            while (previousDayEvents.hasNextEvent()) {
                val event = UsageEvents.Event()
                previousDayEvents.getNextEvent(event)

                // As in loadEventList, an event earlier than the last kept timestamp is dropped,
                // and lastEventTime advances even for events whose type is not kept.
                if (event.timeStamp >= lastEventTime) {
                    lastEventTime = event.timeStamp

                    if (event.eventType == 26 || event.eventType == 27) {
                        // 开关机事件
                        eventList.add(UsageEvent(event.packageName ?: "", event.className ?: "", event.eventType, event.timeStamp))
                    } else if ((event.eventType == 19 || event.eventType == 20) && MusicAppsHolder.musicApps[event.packageName] != null) {
                        eventList.add(UsageEvent(event.packageName ?: "", event.className ?: "", event.eventType, event.timeStamp))
                    }
                }
            }
            return eventList
        }

        /**
         * 查询开始时间前指定毫秒数内的前台事件
         *
         * @param usageStatsManager UsageStatsManager
         * @param startTime         目标查询时间（毫秒），为"开始"时间
         * @param millisecondsBack  向前查询的时长（毫秒）
         * @return 之前时间内的事件列表
         */
        fun queryEventsBefore(usageStatsManager: UsageStatsManager, startTime: Long, millisecondsBack: Long): ArrayList<UsageEvent> {
            val eventList = ArrayList<UsageEvent>()
            val queryStartTime = startTime - millisecondsBack
            // The window ends at startTime - 1, so events at startTime, which belong to the range
            // being built, are excluded.
            val usageEvents = usageStatsManager.queryEvents(queryStartTime, startTime - 1)

            var lastEventTime = 0L
            while (usageEvents.hasNextEvent()) {
                val event = UsageEvents.Event()
                usageEvents.getNextEvent(event)

                if (event.timeStamp >= lastEventTime) {
                    lastEventTime = event.timeStamp
                    // Only events for which c_2.a(eventType) is true are kept, the same test that
                    // fills eventList, so the head scan compares entries of the same kind.
                    if (c_2.a(event.eventType)) {
                        eventList.add(UsageEvent(event.packageName ?: "", event.className ?: "", event.eventType, event.timeStamp))
                    }
                }
            }
            return eventList
        }

        /**
         * 查询开始时间之后两小时内的前台事件
         */
        fun queryEventsAfter(usageStatsManager: UsageStatsManager, startTime: Long): ArrayList<UsageEvent> {
            val eventList = ArrayList<UsageEvent>()
            // Starting at startTime + 1 leaves out endTimeOfTheDay itself, which the day query
            // already covers.
            val queryStartTime = startTime + 1
            val usageEvents = usageStatsManager.queryEvents(queryStartTime, startTime + durationHalfADay)

            var lastEventTime = 0L
            while (usageEvents.hasNextEvent()) {
                val event = UsageEvents.Event()
                usageEvents.getNextEvent(event)

                if (event.timeStamp >= lastEventTime) {
                    lastEventTime = event.timeStamp
                    if (c_2.a(event.eventType)) {
                        eventList.add(UsageEvent(event.packageName ?: "", event.className ?: "", event.eventType, event.timeStamp))
                    }
                }
            }
            return eventList
        }

        /**
         * 批量存储事件（在事务中执行）
         *
         * @param startOfDay 当天 0 点时间戳
         * @param eventList  待存储的事件列表
         */
        fun persistEvents(startOfDay: Long, eventList: ArrayList<UsageEvents.Event>) {
            // db stays null when no database is available; the return inside try still runs
            // finally, where db?.endTransaction() then does nothing.
            var db: SQLiteDatabase? = null
            try {
                db = UsageDatabaseHelper.instance?.getDatabase() ?: return
                db.beginTransaction()
                // Events at or before the latest timestamp already stored for startOfDay are
                // skipped, so rerunning over the same day inserts only newer events; an event with
                // exactly that timestamp is skipped too.
                val lastPersistEventTimeStamp = if (UsageDatabaseHelper.instance != null) UsageDatabaseHelper.getLastTimeStampOfDay(db, startOfDay) else 0L
                for (event in eventList) {
                    if (event.timeStamp > lastPersistEventTimeStamp) {
                        if (UsageDatabaseHelper.instance != null) {
                            UsageDatabaseHelper.insertUseEvent(db, event.packageName, event.className, event.eventType, event.timeStamp)
                        }
                    }
                }

                // 缓存的整天数据少于本次事件数时作废
                var key = "$startOfDay-${startOfDay + 24 * 60 * 60 * 1000L - 1}"
                // For startOfDay 0 the key is "0-86399999/0-86399999", the same text
                // queryCachedEvents builds for that full day.
                val arrayList = cache["$key/$key"]?.get()
                // Removing the entry makes the next full-day queryCachedEvents call go back to the
                // database and see the rows just inserted.
                if (arrayList != null && arrayList.size < eventList.size) {
                    cache.remove("$key/$key")
                }

                // Inserts are committed only if this line is reached; otherwise endTransaction in
                // finally ends the transaction without marking it successful, so none of the batch
                // is kept.
                db.setTransactionSuccessful()
            } catch (e: SQLiteFullException) {
                AppUsageUtils.logDebug(UsageDatabaseHelper.instance, "runInTransaction 磁盘空间不足: ${e.message}")
                CrashReport.postCatchedException(e)
            } catch (e: SQLiteException) {
                AppUsageUtils.logDebug(UsageDatabaseHelper.instance, "runInTransaction SQLiteException: ${e.message}")
                CrashReport.postCatchedException(e)
            } catch (e: IllegalStateException) {
                AppUsageUtils.logDebug(UsageDatabaseHelper.instance, "runInTransaction 数据库已关闭: ${e.message}")
                CrashReport.postCatchedException(e)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    // A failure while ending the transaction is printed and not thrown to the
                    // caller.
                    db?.endTransaction()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
