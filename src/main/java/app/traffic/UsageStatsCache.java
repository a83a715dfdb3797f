/*
 * Turns one day's usage events into per-app foreground time, run counts and shares, keeping the
 * result as a snapshot and caching past days in a static map of soft references keyed by the day's
 * time range. loadDay picks the range and fetches events through DurationFormatter. pairEvents
 * then splits the ordered events into per-package runs of resumed/paused pairs, computeCounts sums
 * those runs per package, and an interval merge measures how much the runs overlap. The working
 * lists packageBuckets and summaries and the fields totalTime and overlapTime are filled in that
 * order, copied into the snapshot and then the lists are cleared; the snapshot getters read only
 * the snapshot, so loadDay (or setDayIndex) must run first. buildUsageStats separately pairs
 * foreground-service start and stop events into per-package sessions, and two methods read lock
 * periods and limits from the database.
 */
package app.traffic;

import android.app.usage.UsageEvents;
import android.content.Context;

import app.usage2.AppUsageUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 按天缓存并处理 usageStats 使用事件。
 */
public final class UsageStatsCache {

    /**
     * Used only in loadDay, to fetch the day's events and the ignored-package map from
     * DurationFormatter.
     */
    public final Context context;
    /**
     * Replaced by each loadDay, either with the cached snapshot or a freshly built one. For past
     * days the same object is also held in sCache, so a change made through a list a getter
     * returns persists in the cache as well.
     */
    public UseTimeData snapshot; // 本次缓存快照（仅保留一份最新快照）

    // cache key -> SoftReference<UseTimeData>
    public static final java.util.Map<String, java.lang.ref.SoftReference<UseTimeData>> sCache =
            Collections.synchronizedMap(new SoftReferenceLruCache(0));
    /** The same day cache, under the names other screens clear it by. */
    public static final java.util.Map<String, java.lang.ref.SoftReference<UseTimeData>> cache = sCache;
    /**
     * All three names hold one static map shared by every instance. loadDay locks only its own
     * instance, so across instances it is the map's synchronized wrapper that serializes each get
     * and put; clearing it under any name drops every cached day.
     */
    public static final java.util.Map<String, java.lang.ref.SoftReference<UseTimeData>> CACHE = sCache;

    /**
     * Only sets up empty working lists; no snapshot exists until loadDay runs.
     */
    public UsageStatsCache(Context context) {
        this.context = context;
        // Starts at 1 rather than 0; pairEvents resets it to 0 before summing, and computeCounts
        // divides by it.
        totalTime = 1;
        packageBuckets = new ArrayList<>();
        summaries = new ArrayList<>();
    }

    /**
     * 保存/更新某一天的 usage 数据快照
     *
     * @param day 0 表示今天，n 表示 n 天前
     */
    public final void loadDay(int day) {
        // The whole load, including pairEvents and computeCounts, runs under this instance's lock
        // because they share packageBuckets, summaries, totalTime and overlapTime. computeCounts
        // is itself synchronized on the same object, which the held lock lets it re-enter.
        synchronized (this) {
            // 重置重叠时间
            overlapTime = 0;
            long startTime;
            long endTime;
            // Day 0 runs from local midnight (plus any offset) up to the current moment; any other
            // day is a whole window of fixed length.
            if (day == 0) {
                // 今天
                long now = System.currentTimeMillis();
                endTime = now;
                // Calendar uses the default time zone, so the midnight computed here is local
                // midnight.
                java.util.Calendar cal = java.util.Calendar.getInstance();
                cal.setTimeInMillis(now);
                cal.set(java.util.Calendar.MILLISECOND, 0);
                cal.set(java.util.Calendar.SECOND, 0);
                cal.set(java.util.Calendar.MINUTE, 0);
                cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
                startTime = cal.getTimeInMillis();

                // 应用时间偏移
                int offset = app.usage2.DurationFormatter.dayStartOffset;
                // dayStartOffset is added in milliseconds, so a day can begin later than midnight;
                // zero or negative values are ignored.
                if (offset > 0) {
                    startTime += offset;
                    // 如果偏移后时间比结束时间还晚，调整为前一天
                    if (startTime > endTime) {
                        // Example: at 02:00 with an offset of 14,400,000 (04:00), the start would
                        // lie in the future. It moves back to 04:00 of the previous day, and
                        // today's window covers 22 hours.
                        startTime -= 24 * 60 * 60 * 1000;
                    }
                }
            } else {
                // 其他天
                long now = System.currentTimeMillis();
                // Example for day 1: dayOffset is 0, so dayTime is now and the midnight found is
                // today's; the later step back of one day gives yesterday. Day 2 starts one day
                // earlier and lands on the day before yesterday.
                long dayOffset = day - 1;
                long dayTime = now - dayOffset * 24L * 60 * 60 * 1000;
                endTime = dayTime;
                java.util.Calendar cal = java.util.Calendar.getInstance();
                cal.setTimeInMillis(dayTime);
                cal.set(java.util.Calendar.MILLISECOND, 0);
                cal.set(java.util.Calendar.SECOND, 0);
                cal.set(java.util.Calendar.MINUTE, 0);
                cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
                startTime = cal.getTimeInMillis();

                // 应用时间偏移
                int offset = app.usage2.DurationFormatter.dayStartOffset;
                if (offset > 0) {
                    startTime += offset;
                    // 如果偏移后时间比结束时间还晚，调整为前一天
                    if (startTime > endTime) {
                        // The same rollback as for today, but measured against dayTime, happens
                        // before the general one-day step below.
                        startTime -= 24 * 60 * 60 * 1000;
                    }
                }
                // Steps back one full day from the start found above, which is why the day number
                // was reduced by one.
                startTime -= 24 * 60 * 60 * 1000;
                // The end is inclusive: start plus 86,399,999 ms.
                endTime = startTime + 24 * 60 * 60 * 1000 - 1;
            }

            // 检查缓存
            app.usage2.AppUsageUtils.logDebug(this, "==============" + startTime + "  " + endTime);
            // The key encodes the exact range, so a changed dayStartOffset gives a different key
            // and never reuses an entry built with the old offset.
            String key = startTime + "-" + endTime;
            // A soft reference may be cleared by the garbage collector; get() then returns null
            // and the day is rebuilt.
            java.lang.ref.SoftReference<UseTimeData> ref = sCache.get(key);
            // 尝试从 SoftReference 中获取缓存的 UseTimeData
            snapshot = ref != null ? ref.get() : null;

            // 判断缓存是否可用（非今天且缓存数据有效）
            boolean useCache = day != 0 && snapshot != null &&
                    snapshot.todayAllEventList != null &&
                    snapshot.todayAllEventList.eventList != null &&
                    snapshot.todayAllEventList.eventList.size() != 0;
            // Today is always rebuilt because its end moves with the clock. A past day is rebuilt
            // only when no cached snapshot with a non-empty event list is available. On a hit,
            // summaries, packageBuckets and totalTime are left untouched.
            if (!useCache) {
                // 获取使用事件列表  -> 设定重新读取
                app.usage2.DurationFormatter formatter = app.usage2.DurationFormatter.INSTANCE;
                // Its eventList feeds the pairing and grouping below, and the whole object is
                // later kept in the snapshot for the other getters.
                QueryAllAppEvents usageEvents = formatter.getUsageEvents(context, startTime, endTime, true);
                // pairEvents consumes its list by removing from the front, so it gets a copy and
                // usageEvents.eventList stays complete for the grouping. The copy holds the same
                // event objects, so stop events that pairEvents retypes to ACTIVITY_PAUSED are
                // retyped in the stored list too.
                java.util.LinkedList<UsageEvent> rawList = new java.util.LinkedList<>(usageEvents.eventList);

                // 预处理：配对事件并填充 totalTime 与 packageBuckets
                pairEvents(rawList);

                // 统计各包的使用时长与次数
                java.util.HashMap ignoredPackages = formatter.getIgnoredPackages(context);
                // The grouping walks the full, unconsumed list, so a package is listed whenever it
                // has any event in range, even if pairing produced no run for it.
                Iterable<UsageEvent> events = usageEvents.eventList;
                
                // 将 events 按包名分组
                java.util.LinkedHashMap<String, List<UsageEvent>> eventMap = new java.util.LinkedHashMap<>();
                // LinkedHashMap keeps packages in the order of their first event, and that order
                // carries into summaries.
                for (UsageEvent event : events) {
                    String packageName = event.packageName;
                    List<UsageEvent> packageEvents = eventMap.get(packageName);
                    if (packageEvents == null) {
                        packageEvents = new ArrayList<>();
                        eventMap.put(packageName, packageEvents);
                    }
                    packageEvents.add(event);
                }
                
                java.util.LinkedHashMap<String, List<UsageEvent>> filteredMap = new java.util.LinkedHashMap<>();
                // 过滤忽略的包
                for (java.util.Map.Entry<String, List<UsageEvent>> entry : eventMap.entrySet()) {
                    String packageName = entry.getKey();
                    // ignoredPackages is consulted by key only; the packages it contains are
                    // dropped here and skipped in the overlap pass below.
                    if (!ignoredPackages.containsKey(packageName)) {
                        filteredMap.put(packageName, entry.getValue());
                    }
                }
                
                // computeCounts reads only the package name from each entry, so each placeholder
                // event gets a blank class name and zero type and time.
                int collectionSizeOrDefault = filteredMap.size();
                ArrayList<UsageEvent> arrayList = new ArrayList<>(collectionSizeOrDefault);
                for (java.util.Map.Entry<String, List<UsageEvent>> entry : filteredMap.entrySet()) {
                    String packageName = entry.getKey();
                    UsageEvent usageData = new UsageEvent(packageName, "", 0, 0);
                    arrayList.add(usageData);
                }
                // Fills summaries from packageBuckets and totalTime, which pairEvents set just
                // before; calling it before pairing would find no runs.
                computeCounts(arrayList);

                // 计算 0 时 - 24 时 的 不重复情况
                // 核心逻辑是将每条使用记录的各个时间提取出来
                ArrayList<UsageEvent> oneTimeDetailEventList = new ArrayList<>();
                int index = 0;
                for (AppUsageRecord appUsage : packageBuckets) {
                    // currentIndex is used only in the debug log below.
                    int currentIndex = index++;
                    
                    // Runs of ignored packages stay out of the timeline, so they add nothing to
                    // overlapTime.
                    if (!ignoredPackages.containsKey(appUsage.pkgName)) {
                        List<UsageEvent> appUsageList = appUsage.events;
                        if (appUsageList == null) {
                            appUsageList = new ArrayList<>();
                        }
                        // currDetail starts as a copy of the timeline, so that the timeline can be
                        // cleared and refilled after the merge.
                        List<UsageEvent> currDetail = new ArrayList<>(oneTimeDetailEventList);
                        
                        UsageEvent firstElement = (UsageEvent) kotlin.collections.CollectionsKt.firstOrNull(appUsageList);
                        long firstTimeStamp = 0;
                        if (firstElement != null) {
                            firstTimeStamp = firstElement.timeStamp;
                        }
                        
                        UsageEvent lastElement = (UsageEvent) kotlin.collections.CollectionsKt.lastOrNull(currDetail);
                        long lastTimeStamp = 0;
                        if (lastElement != null) {
                            lastTimeStamp = lastElement.timeStamp;
                        }
                        
                        // A run overlaps when it starts before the timeline's last timestamp.
                        // While the timeline is empty its last timestamp counts as 0, so the first
                        // run goes to the else branch.
                        if (firstTimeStamp < lastTimeStamp) {
                            app.usage2.AppUsageUtils.logDebug(this, "有重叠时间 " + currentIndex + "  表格 size  " + appUsage.pkgName + "  " + ((appUsageList != null ? appUsageList.size() : 0) / 2) + " == " + (currDetail.size() / 2));
                            // 前一个时间列表 对 后一条 时间点列表表进行比较获取不同时间段
                            long[][] tmpLongArray = new long[(appUsageList.size() + currDetail.size()) / 2][2];

                            // The run's rows fill the first part of the array: each visited index
                            // and the one after it are read as a start and a stop, and stored in
                            // row index/2.
                            kotlin.ranges.IntProgression progression = com.bumptech.glide.d_2.F(com.bumptech.glide.d_2.J(0, appUsageList.size()));
                            int progressionFirst = progression.getFirst();
                            int progressionLast = progression.getLast();
                            int progressionStep = progression.getStep();
                            if ((progressionStep > 0 && progressionFirst <= progressionLast) || (progressionStep < 0 && progressionLast <= progressionFirst)) {
                                while (true) {
                                    tmpLongArray[progressionFirst / 2][0] = appUsageList.get(progressionFirst).timeStamp;
                                    tmpLongArray[progressionFirst / 2][1] = appUsageList.get(progressionFirst + 1).timeStamp;
                                    if (progressionFirst == progressionLast) {
                                        break;
                                    }
                                    progressionFirst += progressionStep;
                                }
                            }

                            // The timeline's rows follow the run's, offset by the run's pair
                            // count.
                            int iCurrDetail = appUsageList.size() / 2;
                            kotlin.ranges.IntProgression progression2 = com.bumptech.glide.d_2.F(com.bumptech.glide.d_2.J(0, currDetail.size()));
                            int progression2First = progression2.getFirst();
                            int progression2Last = progression2.getLast();
                            int progression2Step = progression2.getStep();
                            if ((progression2Step > 0 && progression2First <= progression2Last) || (progression2Step < 0 && progression2Last <= progression2First)) {
                                while (true) {
                                    tmpLongArray[iCurrDetail + progression2First / 2][0] = currDetail.get(progression2First).timeStamp;
                                    tmpLongArray[iCurrDetail + progression2First / 2][1] = currDetail.get(progression2First + 1).timeStamp;
                                    if (progression2First == progression2Last) {
                                        break;
                                    }
                                    progression2First += progression2Step;
                                }
                            }

                            // 合并列表
                            long[][] merge = mergeIntervals(tmpLongArray);

                            // 生成事件列表
                            currDetail.clear();
                            // The merged rows are flattened back into alternating start/stop
                            // events with blank names and type 0; later comparisons read only
                            // their timestamps.
                            for (long[] time : merge) {
                                for (long t : time) {
                                    currDetail.add(new UsageEvent("", "", 0, t));
                                }
                            }

                            // The timeline becomes the merged result, so the next run is compared
                            // with everything merged so far.
                            oneTimeDetailEventList.clear();
                            oneTimeDetailEventList.addAll(currDetail);
                        } else {
                            // Without overlap the timeline is replaced by this run's events rather
                            // than extended.
                            if (!appUsageList.isEmpty()) {
                                oneTimeDetailEventList.clear();
                                oneTimeDetailEventList.addAll(appUsageList);
                            } else {
                                app.usage2.AppUsageUtils.logDebug(this, "有重叠时间 oneTimeDetailEventList == null");
                            }
                        }
                    }
                }

                // 构造新快照并保存
                UseTimeData newSnap = new UseTimeData();
                // The snapshot takes the range, the raw event set, the overlap measured by this
                // load and copies of both working lists.
                newSnap.startTime = startTime;
                newSnap.endTime = endTime;
                newSnap.todayAllEventList = usageEvents;
                newSnap.fixTime = overlapTime;
                // The lists are copied because the working lists are cleared just below; the
                // record objects themselves are shared, not duplicated.
                ArrayList<AppUsageRecord2> snapshotList = new ArrayList<>(summaries);
                newSnap.pkgInfoListFromEventList = snapshotList;
                ArrayList<AppUsageRecord> detailSnapshotList = new ArrayList<>(packageBuckets);
                newSnap.oneTimeDetailList = detailSnapshotList;
                snapshot = newSnap;
                
                // 清空临时列表
                packageBuckets.clear();
                // Clearing readies the instance for the next load; the snapshot keeps its own
                // copies, so the getters are unaffected.
                summaries.clear();

                // 如果不是今天，保存到缓存
                if (day != 0) {
                    //noinspection unchecked
                    sCache.put(key, new java.lang.ref.SoftReference<>(snapshot));
                }
            }
        }
    }

    /**
     * Filled by computeCounts with one AppUsageRecord2 for each package whose runs add up to a
     * positive time, in first-event order. It is emptied after each fresh load once it has been
     * copied into the snapshot.
     */
    public final ArrayList<AppUsageRecord2> summaries;   // 每个包名的时间段和使用率
    /**
     * Filled by pairEvents with one AppUsageRecord per run, a stretch of consecutive events from
     * one package. A package that comes back later gets another record, so a name can appear more
     * than once.
     */
    public final ArrayList<AppUsageRecord> packageBuckets;   // 保存单条记录真实时间

    /**
     * 预处理 eventList，构建按包名分组的会话列表与总时长。
     */
    public final void pairEvents(LinkedList<UsageEvent> eventList) {
        // Consumes the time-ordered list from the front and splits it into runs. A run opens at an
        // ACTIVITY_RESUMED from a package other than the current one and keeps that package's
        // events as alternating resumed/paused entries. Stops are looked for ahead in the
        // remaining list, then newest first in skipEventList, and a STOPPED taken as a stop is
        // retyped to PAUSED. Each run's time goes into its record's totalTime and into totalTime.
        totalTime = 0;
        packageBuckets.clear();
        // usedTime sums the open run's counted spans; beginTime is the end of the last counted
        // span, used to avoid counting an overlap twice.
        long usedTime = 0;
        long beginTime = 0;
        String currentPackage = null;
        // currentEventList is the event list of the newest record. skipEventList keeps the run's
        // other events as candidates for a backward stop search. Both stay null until the first
        // ACTIVITY_RESUMED, so events before it are dropped.
        java.util.ArrayList<UsageEvent> currentEventList = null;
        java.util.ArrayList<UsageEvent> skipEventList = null;

        // 循环遍历有序的全部日志列表
        while (!eventList.isEmpty()) {
            // Each event is removed before it is handled; some branches push an event back with
            // addFirst so that it is handled again on the next pass.
            UsageEvent currentEvent = eventList.removeFirst();
            // A change of package matters only when the new event is a RESUMED. Once a run exists,
            // any other foreign event except a PAUSED becomes a candidate and the current run
            // stays open.
            if (!java.util.Objects.equals(currentEvent.packageName, currentPackage)) {
                // 新的进程
                int eventType = currentEvent.eventType;
                // Before the new run opens, the previous one is closed: a trailing RESUMED without
                // a stop is paired if possible or removed, and its time is booked.
                if (eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                    // 先结束上一个进程的会话
                    AppUsageRecord lastRecord = (AppUsageRecord) kotlin.collections.CollectionsKt.lastOrNull(packageBuckets);
                    if (lastRecord != null) {
                        java.util.ArrayList<UsageEvent> lastEvents = lastRecord.events;
                        if (lastEvents != null) {
                            UsageEvent lastEvent = (UsageEvent) kotlin.collections.CollectionsKt.lastOrNull(lastEvents);
                            if (lastEvent != null && lastEvent.eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                                // 最后是开启事件，在后续事件中查找配对的停止事件
                                String lastPackage = lastRecord.pkgName;
                                // The forward search stops at the first remaining event with the
                                // run's package and the class of its trailing RESUMED. If that
                                // event is not PAUSED or STOPPED, the search fails instead of
                                // looking further.
                                Iterator<UsageEvent> iterator = eventList.iterator();
                                while (true) {
                                    UsageEvent stopEvent;
                                    if (iterator.hasNext()) {
                                        stopEvent = iterator.next();
                                        if (!java.util.Objects.equals(stopEvent.packageName, lastPackage)) {
                                            continue;
                                        }
                                        UsageEvent tail = (UsageEvent) kotlin.collections.CollectionsKt.lastOrNull(lastEvents);
                                        String className = tail != null ? tail.className : null;
                                        if (!java.util.Objects.equals(stopEvent.className, className)) {
                                            continue;
                                        }
                                        int stopType = stopEvent.eventType;
                                        if (stopType != UsageEvents.Event.ACTIVITY_PAUSED
                                                && stopType != UsageEvents.Event.ACTIVITY_STOPPED) {
                                            stopEvent = null;
                                        } else {
                                            stopEvent.eventType = UsageEvents.Event.ACTIVITY_PAUSED;
                                        }
                                    } else {
                                        stopEvent = null;
                                    }
                                    // 没有找到时，从后向前查询候补列表
                                    if (stopEvent == null && skipEventList != null && !skipEventList.isEmpty()) {
                                        for (int i = skipEventList.size() - 1; -1 < i; i--) {
                                            UsageEvent candidate = skipEventList.get(i);
                                            if (java.util.Objects.equals(candidate.packageName, lastPackage)) {
                                                UsageEvent tail = (UsageEvent) kotlin.collections.CollectionsKt.lastOrNull(lastEvents);
                                                String className = tail != null ? tail.className : null;
                                                if (java.util.Objects.equals(candidate.className, className)) {
                                                    if (candidate.eventType == UsageEvents.Event.ACTIVITY_STOPPED) {
                                                        UsageEvent start = (UsageEvent) kotlin.collections.CollectionsKt.lastOrNull(lastEvents);
                                                        // 发生在启动时间之后
                                                        if (candidate.timeStamp >= (start != null ? start.timeStamp : 0L)) {
                                                            candidate.eventType = UsageEvents.Event.ACTIVITY_PAUSED;
                                                            stopEvent = candidate;
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // Removing the unmatched start keeps the run from ending in an
                                    // open pair.
                                    if (stopEvent == null) {
                                        // 没有停止事件，丢弃最后的开启事件
                                        lastEvents.remove(lastEvents.size() - 1);
                                        break;
                                    }
                                    long stopTime = stopEvent.timeStamp;
                                    // Example: with beginTime 0 and a start at 100, the branch
                                    // below counts from the start, so a stop at 150 adds 50. The
                                    // other branch counts from beginTime when the start lies
                                    // before an earlier counted end.
                                    if (stopTime >= beginTime) {
                                        long endTime;
                                        if (stopTime > beginTime
                                                && ((UsageEvent) kotlin.collections.CollectionsKt.last(lastEvents)).timeStamp < beginTime) {
                                            endTime = stopEvent.timeStamp;
                                        } else {
                                            endTime = stopEvent.timeStamp;
                                            beginTime = ((UsageEvent) kotlin.collections.CollectionsKt.last(lastEvents)).timeStamp;
                                        }
                                        usedTime += endTime - beginTime;
                                    }
                                    // The stop is appended to the run and removed from the
                                    // remaining events so that it is not read again as a new
                                    // event.
                                    lastEvents.add(stopEvent);
                                    eventList.remove(stopEvent);
                                    break;
                                }
                            }
                        }
                        // A run left with no events is removed from packageBuckets; otherwise its
                        // usedTime becomes its totalTime and is added to the grand total.
                        if (lastEvents != null && !lastEvents.isEmpty()) {
                            totalTime += usedTime;
                            lastRecord.totalTime = usedTime;
                        } else {
                            packageBuckets.remove(lastRecord);
                        }
                    }
                    // 开始记录新的进程
                    currentEventList = new java.util.ArrayList<>();
                    skipEventList = new java.util.ArrayList<>();
                    currentEventList.add(currentEvent);
                    currentPackage = currentEvent.packageName;
                    packageBuckets.add(new AppUsageRecord(currentPackage, currentEventList));
                    usedTime = 0;
                    beginTime = 0;
                    continue;
                }
                if (eventType != UsageEvents.Event.ACTIVITY_PAUSED && skipEventList != null) {
                    skipEventList.add(currentEvent);
                }
            } else if (currentEventList != null) {
                // 获取上一条事件
                UsageEvent prevEvent = (UsageEvent) kotlin.collections.CollectionsKt.lastOrNull(currentEventList);
                if (prevEvent != null) {
                    String className = currentEvent.className;
                    String prevClassName = prevEvent.className;
                    boolean sameClass = java.util.Objects.equals(className, prevClassName);
                    String prevPackage = prevEvent.packageName;
                    if (!sameClass) {
                        int prevType = prevEvent.eventType;
                        // Another class resumes while the previous class is still open, so the
                        // previous class needs a stop first.
                        if (prevType == UsageEvents.Event.ACTIVITY_RESUMED) {
                            int eventType = currentEvent.eventType;
                            if (eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                                // 另一个类开启，先为上一个类查找停止事件
                                Iterator<UsageEvent> iterator = eventList.iterator();
                                UsageEvent stopEvent;
                                while (true) {
                                    if (iterator.hasNext()) {
                                        stopEvent = iterator.next();
                                        if (!java.util.Objects.equals(stopEvent.packageName, prevPackage)
                                                || !java.util.Objects.equals(stopEvent.className, prevClassName)) {
                                            continue;
                                        }
                                        int stopType = stopEvent.eventType;
                                        if (stopType == UsageEvents.Event.ACTIVITY_PAUSED
                                                || stopType == UsageEvents.Event.ACTIVITY_STOPPED) {
                                            stopEvent.eventType = UsageEvents.Event.ACTIVITY_PAUSED;
                                            break;
                                        }
                                    }
                                    stopEvent = null;
                                    break;
                                }
                                UsageEvent matchedEvent;
                                findSkipped:
                                {
                                    // 没有找到时，从后向前查询候补列表
                                    if (stopEvent == null && skipEventList != null && !skipEventList.isEmpty()) {
                                        for (int i = skipEventList.size() - 1; -1 < i; i--) {
                                            matchedEvent = skipEventList.get(i);
                                            if (java.util.Objects.equals(matchedEvent.packageName, prevPackage)
                                                    && java.util.Objects.equals(matchedEvent.className, prevClassName)) {
                                                if (matchedEvent.eventType == UsageEvents.Event.ACTIVITY_STOPPED
                                                        && matchedEvent.timeStamp >= prevEvent.timeStamp) {
                                                    matchedEvent.eventType = UsageEvents.Event.ACTIVITY_PAUSED;
                                                    break findSkipped;
                                                }
                                                break;
                                            }
                                        }
                                    }
                                    matchedEvent = stopEvent;
                                }
                                // With no stop, the older start is replaced by the new one, so the
                                // time between them is not counted.
                                if (matchedEvent == null) {
                                    // 没有停止事件，用当前开启事件替换上一条开启事件
                                    currentEventList.remove(prevEvent);
                                    currentEventList.add(currentEvent);
                                    continue;
                                }
                                long stopTime = matchedEvent.timeStamp;
                                // Rule shared by the pairings below: a span counts from its start,
                                // or from beginTime when the start lies before the last counted
                                // end, and beginTime then moves to the stop. Example: spans
                                // 100–150 then 140–200 add 50 and then 200−150 = 50, a total of
                                // 100, so 140–150 counts once. A stop before beginTime adds
                                // nothing.
                                if (stopTime >= beginTime) {
                                    if (stopTime <= beginTime || prevEvent.timeStamp >= beginTime) {
                                        beginTime = prevEvent.timeStamp;
                                    }
                                    usedTime += stopTime - beginTime;
                                    beginTime = stopTime;
                                }
                                currentEventList.add(matchedEvent);
                                eventList.remove(matchedEvent);
                                // 将当前开启事件重新加入列表中
                                eventList.addFirst(currentEvent);
                                continue;
                            }
                            // While a start is open, other events of a different class become
                            // candidates; a PAUSED of another class is dropped.
                            if (eventType != UsageEvents.Event.ACTIVITY_PAUSED && skipEventList != null) {
                                skipEventList.add(currentEvent);
                            }
                        } else if (prevType == UsageEvents.Event.ACTIVITY_PAUSED) {
                            int eventType = currentEvent.eventType;
                            // After a stop, a RESUMED of any class of this package opens the next
                            // pair.
                            if (eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                                currentEventList.add(currentEvent);
                            } else if (eventType != UsageEvents.Event.ACTIVITY_PAUSED && skipEventList != null) {
                                skipEventList.add(currentEvent);
                            }
                        }
                    } else {
                        int prevType = prevEvent.eventType;
                        // Same class resumed twice: a stop is taken only from the candidate list;
                        // the forward search is not used here.
                        if (prevType == UsageEvents.Event.ACTIVITY_RESUMED) {
                            int eventType = currentEvent.eventType;
                            if (eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                                UsageEvent matchedEvent;
                                findSkipped:
                                {
                                    // 从后向前查询候补列表中的停止事件
                                    if (skipEventList != null && !skipEventList.isEmpty()) {
                                        for (int i = skipEventList.size() - 1; -1 < i; i--) {
                                            matchedEvent = skipEventList.get(i);
                                            if (java.util.Objects.equals(matchedEvent.packageName, prevPackage)
                                                    && java.util.Objects.equals(matchedEvent.className, prevClassName)) {
                                                if (matchedEvent.eventType == UsageEvents.Event.ACTIVITY_STOPPED
                                                        && matchedEvent.timeStamp >= prevEvent.timeStamp) {
                                                    matchedEvent.eventType = UsageEvents.Event.ACTIVITY_PAUSED;
                                                    break findSkipped;
                                                }
                                                break;
                                            }
                                        }
                                    }
                                    matchedEvent = null;
                                }
                                // No stop found: the later start replaces the earlier one, as in
                                // the different-class case.
                                if (matchedEvent == null) {
                                    currentEventList.remove(prevEvent);
                                    currentEventList.add(currentEvent);
                                } else {
                                    long stopTime = matchedEvent.timeStamp;
                                    if (stopTime >= beginTime) {
                                        if (stopTime <= beginTime || prevEvent.timeStamp >= beginTime) {
                                            beginTime = prevEvent.timeStamp;
                                        }
                                        usedTime += stopTime - beginTime;
                                        beginTime = stopTime;
                                    }
                                    currentEventList.add(matchedEvent);
                                    eventList.remove(matchedEvent);
                                    // 将当前开启事件重新加入列表中
                                    eventList.addFirst(currentEvent);
                                }
                            } else if (eventType == UsageEvents.Event.ACTIVITY_PAUSED) {
                                // 遇到关闭事件，累加使用时间
                                long stopTime = currentEvent.timeStamp;
                                // A PAUSED of the same class closes the open pair directly.
                                if (stopTime >= beginTime) {
                                    if (stopTime <= beginTime || prevEvent.timeStamp >= beginTime) {
                                        beginTime = prevEvent.timeStamp;
                                    }
                                    usedTime += stopTime - beginTime;
                                    beginTime = stopTime;
                                }
                                currentEventList.add(currentEvent);
                            } else if (skipEventList != null) {
                                // 保存在候补事件列表中
                                skipEventList.add(currentEvent);
                            }
                        } else if (prevType == UsageEvents.Event.ACTIVITY_PAUSED) {
                            int eventType = currentEvent.eventType;
                            if (eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                                currentEventList.add(currentEvent);
                            } else if (eventType != UsageEvents.Event.ACTIVITY_PAUSED && skipEventList != null) {
                                skipEventList.add(currentEvent);
                            }
                        }
                    }
                }
            }
        }

        // 数据清理，如果最后没有停止事件，清除掉最后的操作，不参与使用计算
        AppUsageRecord lastRecord = (AppUsageRecord) kotlin.collections.CollectionsKt.lastOrNull(packageBuckets);
        // Only the last run can still be open here, because earlier runs were closed when the next
        // package resumed. Unlike that path, no stop search happens: a trailing start is simply
        // removed.
        if (lastRecord != null) {
            java.util.ArrayList<UsageEvent> lastEvents = lastRecord.events;
            if (lastEvents != null) {
                UsageEvent lastEvent = (UsageEvent) kotlin.collections.CollectionsKt.lastOrNull(lastEvents);
                if (lastEvent != null && lastEvent.eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                    lastEvents.remove(lastEvents.size() - 1);
                }
            }
            // An emptied run is removed, so computeCounts never sees it.
            if (lastEvents != null && !lastEvents.isEmpty()) {
                // 把使用时间添加到总时长中
                totalTime += usedTime;
                lastRecord.totalTime = usedTime;
            } else {
                // 删除最后一个
                packageBuckets.remove(lastRecord);
            }
        }
    }


    /**
     * The sum of the booked run times from the last pairEvents, in the events' time unit; it is
     * the denominator of each summary's ratio.
     */
    public long totalTime; // 总时间

    // mergeIntervals 使用 日使用时间
    public long overlapTime;

    /**
     * For each listed package, sums the totalTime of its non-empty runs in packageBuckets and adds
     * a summary holding that sum and its share of totalTime. A second pass sets each summary's
     * count to its number of non-empty runs. Example: runs of 30,000 and 10,000 with totalTime
     * 80,000 give a duration of 40,000, the ratio AppUsageUtils.divideLongs returns for 40,000 and
     * 80,000, and a count of 2.
     */
    public final synchronized void computeCounts(ArrayList<UsageEvent> list) {
        // 1. 清空旧缓存，为存入 summaries 做准备
        summaries.clear();

        int index = 0;
        int count = list.size();

        while (index < count) {
            // 获取当前包名
            UsageEvent currentEvent = list.get(index);
            String pkgName = currentEvent.packageName;
            long duration = 0;
            // 获取当前包名的总使用时间
            for (AppUsageRecord appEvent : packageBuckets) {
                if (java.util.Objects.equals(appEvent.pkgName, pkgName)) {
                    List<UsageEvent> sessions = appEvent.events;
                    if (sessions == null || sessions.isEmpty()) {
                        continue;
                    }
                    // 累加使用时间
                    duration += appEvent.totalTime;
                }
            }
            // A package with no runs, or with a sum that is not positive, gets no summary, so
            // summaries can be shorter than the list.
            if (duration <= 0) {
                ++index;
                continue;
            }
            // 计算占比
            BigDecimal ratioBd = AppUsageUtils.divideLongs(duration, totalTime);
            double ratio = ratioBd.doubleValue();

            // The count starts at 0 and is filled by the pass below.
            AppUsageRecord2 availableTime = new AppUsageRecord2(list.get(index).packageName, duration, 0, ratio);
            // 将构造完成的对象添加到 summaries 结果列表中
            summaries.add(availableTime);
            ++index;
        }

        // 填充应用使用频率
        int resultSize = summaries.size();
        // This pass counts matching runs, not events, and skips empty runs the same way the sum
        // does.
        for (int i = 0; i < resultSize; i++) {
            String targetPkg = summaries.get(i).getPackageName();
            int eventSize = packageBuckets.size();
            for (int j = 0; j < eventSize; j++) {
                AppUsageRecord bucket = packageBuckets.get(j);
                if (java.util.Objects.equals(targetPkg, bucket.pkgName)) {
                    List<UsageEvent> sessions = bucket.events;
                    if (sessions == null || sessions.isEmpty()) {
                        continue;
                    }
                    AppUsageRecord2 summary = summaries.get(i);
                    summary.count++;
                }
            }
        }
    }

    /**
     * Returns the snapshot's own eventNotificationList, not a copy; if the snapshot or any level
     * below it is missing, a new empty list is returned.
     */
    public final java.util.ArrayList<UsageEvent> getAppEvents() {
        UseTimeData snapshot = this.snapshot;
        if (snapshot == null ||
            snapshot.todayAllEventList == null ||
            snapshot.todayAllEventList.eventNotificationList == null) {
            return new java.util.ArrayList<>();
        }
        return snapshot.todayAllEventList.eventNotificationList;
    }

    /**
     * Sorts in place the list getMergedEvents returns, which is the snapshot's own summaries list,
     * and returns it with the largest duration first. Position i ends up with the largest
     * remaining duration, because an entry is swapped in whenever a later one is strictly larger;
     * n entries take about n²/2 comparisons.
     */
    public final java.util.ArrayList<AppUsageRecord2> getSortedSummaries() {
        java.util.ArrayList<AppUsageRecord2> unsortedSummaries = getMergedEvents();
        int size = unsortedSummaries.size();
        
        // 按 totalTime 降序排序
        for (int i = 0; i < size; i++) {
            int nextIndex = i + 1;
            for (int j = nextIndex; j < unsortedSummaries.size(); j++) {
                if (unsortedSummaries.get(i).duration < unsortedSummaries.get(j).duration) {
                    // 交换元素
                    AppUsageRecord2 temp = unsortedSummaries.get(i);
                    unsortedSummaries.set(i, unsortedSummaries.get(j));
                    unsortedSummaries.set(j, temp);
                }
            }
        }
        
        return unsortedSummaries;
    }

    /**
     * "all" returns the snapshot's own run list. Any other value gets a new list of the runs whose
     * pkgName equals it, in run order and possibly several per package. Without a snapshot both
     * cases return an empty list.
     */
    public final java.util.ArrayList<AppUsageRecord> filterByPackage(String pkg) {
        java.util.ArrayList<AppUsageRecord> baseList = snapshot != null && snapshot.oneTimeDetailList != null
            ? snapshot.oneTimeDetailList 
            : new java.util.ArrayList<AppUsageRecord>();

        if (java.util.Objects.equals("all", pkg)) {
            return baseList;
        }

        // 创建一个新列表用于存储过滤后的记录
        java.util.ArrayList<AppUsageRecord> filteredList = new java.util.ArrayList<>();
        
        // 如果基础列表不为空，进行过滤
        if (baseList.size() > 0) {
            for (int index = 0; index < baseList.size(); index++) {
                // 获取当前遍历到的对象
                AppUsageRecord currUsage = baseList.get(index);
                // 如果当前对象的包名与指定包名相同，则将其添加到过滤后的列表中
                if (java.util.Objects.equals(currUsage.pkgName, pkg)) {
                    filteredList.add(baseList.get(index));
                }
            }
        }

        // 返回过滤后的列表
        return filteredList;
    }

    /**
     * Sorts the given rows in place with the LONG_ARRAY_DIFF comparator, then folds them into the
     * result list: a row that starts no later than the end it is compared with is absorbed, and
     * any other row is appended. overlapTime is only ever added to here; loadDay resets it.
     */
    public final long[][] mergeIntervals(long[][] intervals) {
        // 如果输入的区间数组为空，返回一个空的二维数组
        if (intervals.length == 0) {
            // An empty input returns a new empty array and leaves overlapTime unchanged.
            return new long[0][];
        }
        // 使用UsageComparators中的LONG_ARRAY_DIFF比较器对区间进行排序
        Arrays.sort(intervals, new FunctionComparator(UsageComparators.LONG_ARRAY_DIFF, 0));

        // 创建一个列表用于存储合并后的区间
        java.util.ArrayList<long[]> result = new java.util.ArrayList<>();

        // 遍历排序后的区间数组
        for (long[] time : intervals) {
            // 获取当前区间的起始和结束时间
            long timeStart = time[0];
            // An absorbed row adds the length it shares: against an end of 20, a row 15–30 adds
            // 20−15 = 5 and extends the end to 30, while a row 12–18 adds 18−12 = 6 and leaves the
            // end as it was.
            long timeEnd = time[1];

            // 如果结果列表为空，直接将当前区间添加到结果列表中
            if (result.size() == 0) {
                result.add(new long[]{timeStart, timeEnd});
                continue;
            }

            // 获取结果列表中的最后一个区间的结束值
            long endTime = ((long[]) e1.a_2.e(result, 1))[1];
            // 如果当前区间的起始值小于等于结果列表中最后一个区间的结束值，说明有重叠
            if (timeStart <= endTime) {
                // 如果当前区间的结束值大于结果列表中最后一个区间的结束值，则需要更新结果列表中的区间
                if (timeEnd >= endTime) {
                    // 更新重叠区间的累计值
                    overlapTime += endTime - timeStart;
                    // 更新结果列表中最后一个区间的结束值
                    ((long[]) e1.a_2.e(result, 1))[1] = timeEnd;
                } else {
                    // 更新重叠区间的累计值
                    overlapTime += timeEnd - timeStart;
                    // 更新结果列表中最后一个区间的结束值
                    ((long[]) e1.a_2.e(result, 1))[1] = ((long[]) e1.a_2.e(result, 1))[1];
                }
            } else {
                // 如果没有重叠，直接将当前区间添加到结果列表中
                result.add(new long[]{timeStart, timeEnd});
            }
        }

        // 将结果列表转换为二维数组并返回
        return result.toArray(new long[0][]);
    }
    
    
    /**
     * Returns the snapshot's own summaries list, not a copy, which is why getSortedSummaries
     * reorders the stored list; without a snapshot it returns a new empty list.
     */
    public final ArrayList<AppUsageRecord2> getMergedEvents() {
        java.util.ArrayList<AppUsageRecord2> result = new java.util.ArrayList<>();
        if (snapshot != null && snapshot.pkgInfoListFromEventList != null) {
            result = snapshot.pkgInfoListFromEventList;
        }
        return result;
    }

    // 重叠时间
    public final long getOverlapTime() {
        // fixTime was copied from overlapTime when the snapshot was built, so a cached past day
        // keeps the overlap measured at that time.
        return snapshot != null ? snapshot.fixTime : 0;
    }

    // 返回快照中的 eventKeyguardList
    public final ArrayList<UsageEvent> getUsageRecords() {
        // Returns the stored eventKeyguardList itself, or a new empty list when the snapshot or a
        // level below it is missing.
        if (snapshot != null && snapshot.todayAllEventList != null &&
            snapshot.todayAllEventList.eventKeyguardList != null) {
            return snapshot.todayAllEventList.eventKeyguardList;
        }
        return new java.util.ArrayList<>();
    }

    /**
     * Pairs the snapshot's foreground-service start and stop events into sessions, then sums each
     * package's session time. "x" keeps every package; any other value keeps only that package,
     * but startup and shutdown events are handled either way. Timestamps are clamped to the
     * snapshot range in place, so the stored events change. Without a snapshot the event list is
     * empty and an empty map is returned.
     */
    public final HashMap<String, AppSessionStats> buildUsageStats(String selectPackageName) {
        java.util.ArrayList<UsageEvent> events = snapshot != null && snapshot.todayAllEventList != null &&
                snapshot.todayAllEventList.eventForegroundServiceList != null
                ? snapshot.todayAllEventList.eventForegroundServiceList
                : new java.util.ArrayList<UsageEvent>();

        java.util.HashMap<String, java.util.ArrayList<java.util.ArrayList<EventPair>>> packageMap = new java.util.HashMap<>();
        // -1 means no DEVICE_STARTUP has been seen yet, so a stop arriving without a start cannot
        // be given one.
        long lastKeyGuardScreenOnTime = -1;
        int i = 0;
        while (i < events.size()) {
            UsageEvent event = events.get(i);
            // Clamping rewrites the event objects themselves, so a repeated call sees the already
            // clamped times.
            if (event.timeStamp < (snapshot != null ? snapshot.startTime : 0)) {
                event.timeStamp = snapshot != null ? snapshot.startTime : 0;
            }
            if (event.timeStamp > (snapshot != null ? snapshot.endTime : System.currentTimeMillis())) {
                event.timeStamp = snapshot != null ? snapshot.endTime : System.currentTimeMillis();
            }
            int eventType = event.eventType;
            // A startup only records its time; that time is used later as the start for a stop
            // that arrives with no open session.
            if (eventType == UsageEvents.Event.DEVICE_STARTUP) {
                lastKeyGuardScreenOnTime = event.timeStamp;
                i++;
                continue;
            } else if (eventType == UsageEvents.Event.DEVICE_SHUTDOWN) {
                // Closes every open session of every package gathered so far with a synthetic stop
                // at the shutdown time, so the time switched off is not counted.
                for (java.util.ArrayList<java.util.ArrayList<EventPair>> pairs : packageMap.values()) {
                    for (java.util.ArrayList<EventPair> pairList : pairs) {
                        EventPair lastPair = (EventPair) kotlin.collections.CollectionsKt.lastOrNull(pairList);
                        if (lastPair != null && lastPair.startEvent != null) {
                            // 如果最后一个事件是启动事件，则补充一个停止事件
                            //时间戳等于当前时间戳
                            if (lastPair.startEvent.eventType == UsageEvents.Event.FOREGROUND_SERVICE_START && lastPair.endEvent == null) {
                                String pkg = lastPair.startEvent.packageName == null ? "" : lastPair.startEvent.packageName;
                                String cls = lastPair.startEvent.className == null ? "" : lastPair.startEvent.className;
                                lastPair.endEvent = new UsageEvent(pkg, cls, UsageEvents.Event.FOREGROUND_SERVICE_STOP, event.timeStamp);
                            }
                        }
                    }
                }
                i++;
                continue;
            }
            // The package filter comes after the startup and shutdown handling, so those affect
            // the sessions of every package.
            if (!java.util.Objects.equals(selectPackageName, "x") && !java.util.Objects.equals(selectPackageName, event.packageName)) {
                i++;
                continue;
            }
            String currentPackage = event.packageName;
            // Each package maps to a list of session lists; the first list whose last pair started
            // with this event's class takes the event.
            java.util.ArrayList<java.util.ArrayList<EventPair>> packageEvents = packageMap.get(currentPackage);
            if (packageEvents == null) {
                packageEvents = new java.util.ArrayList<>();
                packageMap.put(currentPackage, packageEvents);
            }
            boolean eventHandled = false;
            for (java.util.ArrayList<EventPair> eventSessions : packageEvents) {
                EventPair lastPair = (EventPair) kotlin.collections.CollectionsKt.lastOrNull(eventSessions);
                if (lastPair == null) {
                    continue;
                }
                // 检查类名是否匹配
                if (java.util.Objects.equals(lastPair.startEvent != null ? lastPair.startEvent.className : null, event.className)) {
                    // 类名匹配
                    if (lastPair.endEvent == null && event.eventType == UsageEvents.Event.FOREGROUND_SERVICE_STOP) {
                        // 配对到前面的启动事件
                        lastPair.endEvent = event;
                        eventHandled = true;
                        break;
                    } else if (lastPair.endEvent != null && event.eventType == UsageEvents.Event.FOREGROUND_SERVICE_START) {
                        // 创建新的事件对
                        eventSessions.add(new EventPair(event, null));
                        eventHandled = true;
                        break;
                    } else if (lastPair.startEvent != null && lastPair.endEvent == null
                            && event.eventType == UsageEvents.Event.FOREGROUND_SERVICE_START) {
                        // 替换无结束事件的启动事件
                        lastPair.startEvent = event;
                        eventHandled = true;
                        break;
                    }
                    // 类名匹配但无需处理时也结束查找
                    eventHandled = true;
                    // A matching class in any other combination, such as a stop after an already
                    // closed pair, is ignored but still counts as handled, so no new list is made
                    // for it.
                    break;
                }
            }
            // 如果没有处理事件，创建新的事件对列表
            if (!eventHandled) {
                // No list matched. A start opens a new list, and a stop gets a synthetic start at
                // the last startup time when that startup is earlier. Otherwise the new list stays
                // empty; it is added anyway, later matching skips it, and it still counts toward
                // the package's number of lists below.
                java.util.ArrayList<EventPair> newEvents = new java.util.ArrayList<>();
                if (event.eventType == UsageEvents.Event.FOREGROUND_SERVICE_START) {
                    // 开始事件
                    newEvents.add(new EventPair(event, null));
                } else if (event.eventType == UsageEvents.Event.FOREGROUND_SERVICE_STOP
                    && lastKeyGuardScreenOnTime != -1
                    && lastKeyGuardScreenOnTime < event.timeStamp) {
                    // 以最近一次开机时间补充一个开始事件
                    String pkg = event.packageName;
                    String cls = event.className;
                    UsageEvent startEvent = new UsageEvent(pkg, cls, UsageEvents.Event.FOREGROUND_SERVICE_START, lastKeyGuardScreenOnTime);
                    newEvents.add(new EventPair(startEvent, event));
                }
                packageEvents.add(newEvents);
            }
            i++;
        }

        java.util.HashMap<String, AppSessionStats> sessionMap = new java.util.HashMap<>();
        // A pair still open (no stop yet) runs to the end of the range.
        long openEnd = snapshot != null ? snapshot.endTime : System.currentTimeMillis();
        for (java.util.Map.Entry<String, java.util.ArrayList<java.util.ArrayList<EventPair>>> entry : packageMap.entrySet()) {
            String pkgName = entry.getKey();
            java.util.ArrayList<EventPair> sessionList = new java.util.ArrayList<>();
            AppSessionStats session = new AppSessionStats();
            session.count = 0;
            session.totalTime = 0;
            session.pkgName = pkgName;
            session.percent = 0.0;
            session.sessions = sessionList;
            // A package with a single list sums its pairs as they are; with more lists, pairs from
            // different classes may overlap, so they are merged first.
            if (entry.getValue().size() == 1) {
                // 单个列表，直接使用
                long totalUsed = 0;
                List<EventPair> pairList = (List<EventPair>) kotlin.collections.CollectionsKt.first(entry.getValue());
                for (EventPair pair : pairList) {
                    long endTs = pair.endEvent != null ? pair.endEvent.timeStamp : openEnd;
                    long startTs = pair.startEvent != null ? pair.startEvent.timeStamp : 0;
                    long duration = endTs - startTs;
                    totalUsed += duration;
                }
                // Integer division by 1000 truncates: 1,999 becomes 1.
                session.totalTime = totalUsed / 1000;
                // The count includes pairs that are still open.
                session.count = ((List<EventPair>) kotlin.collections.CollectionsKt.first(entry.getValue())).size();
                session.sessions.addAll((List<EventPair>) kotlin.collections.CollectionsKt.first(entry.getValue()));
            } else {
                // 多个列表，需要合并和处理重叠
                java.util.ArrayList<EventPair> mergedPairs = new java.util.ArrayList<>();
                for (java.util.ArrayList<EventPair> pairList : entry.getValue()) {
                    mergedPairs.addAll(pairList);
                }
                // Counted before merging, so absorbed pairs still add to the count.
                session.count = mergedPairs.size();
                kotlin.collections.CollectionsKt.sortWith(mergedPairs, new FunctionComparator(UsageComparators.BY_TIME, 1));
                java.util.ArrayList<EventPair> processedPairs = new java.util.ArrayList<>();
                int size = mergedPairs.size();
                int index = 0;
                // Each kept pair extends its end across every following pair that starts no later
                // than that end, and absorbed pairs are dropped. Example: 100,000–200,000,
                // 150,000–300,000 and 400,000–500,000 become 100,000–300,000 and 400,000–500,000,
                // a total of 300,000, which becomes 300 after the division below.
                while (index < size) {
                    EventPair currentPair = mergedPairs.get(index);
                    long currentEndTs = currentPair.endEvent != null ? currentPair.endEvent.timeStamp : openEnd;
                    int j = index;
                    while (j < size - 1) {
                        EventPair nextPair = mergedPairs.get(j + 1);
                        // A pair without a start counts as starting at 0, so it always joins the
                        // current window.
                        long nextStartTs = nextPair.startEvent != null ? nextPair.startEvent.timeStamp : 0;
                        if (nextStartTs > currentEndTs) {
                            break; // 无重叠
                        }
                        // 更新窗口结束时间
                        long nextEndTs = nextPair.endEvent != null ? nextPair.endEvent.timeStamp : openEnd;
                        currentEndTs = currentEndTs < nextEndTs ? nextEndTs : currentEndTs;
                        j++;
                    }
                    // The widened end is written into the kept pair's stop event itself. An open
                    // pair has no stop to update and still runs to openEnd when summed.
                    if (currentPair.endEvent != null) {
                        currentPair.endEvent.timeStamp = currentEndTs;
                    }
                    processedPairs.add(currentPair);
                    index = j + 1;
                }
                long totalUsed2 = 0;
                for (EventPair pair : processedPairs) {
                    long endTs = pair.endEvent != null ? pair.endEvent.timeStamp : openEnd;
                    long startTs = pair.startEvent != null ? pair.startEvent.timeStamp : 0;
                    totalUsed2 += (endTs - startTs);
                }
                session.totalTime = totalUsed2 / 1000;
                session.sessions.addAll(processedPairs);
            }
            sessionMap.put(entry.getKey(), session);
        }
        return sessionMap;
    }

    /** Loads day {@code day} (0 = today, n = n days back) into the snapshot. */
    public final void setDayIndex(int day) {
        // Holds this instance's lock for the whole load, including the event query for a day that
        // is not cached.
        loadDay(day);
    }

    /** Foreground-service sessions of the loaded day per package ("x" = every package). */
    public final HashMap<String, AppSessionStats> getAppInfoMap(String selectPackageName) {
        // Each call rebuilds the map and clamps the stored events again; nothing is cached.
        return buildUsageStats(selectPackageName);
    }

    /** The stored lock periods (black-hole timings), read from the database; empty when it is not open. */
    public final ArrayList getAppSessions() {
        // Queries the database on every call; a RuntimeException is logged and the list is
        // returned as filled so far.
        ArrayList result = new ArrayList();
        android.database.sqlite.SQLiteDatabase db = openDatabase();
        if (db != null) {
            try {
                result.addAll(app.usage.UsageDatabaseHelper.queryLockPhones(db));
            } catch (RuntimeException e) {
                AppUsageUtils.logDebug(this, "getAppSessions: " + e.getMessage());
            }
        }
        return result;
    }

    /** The stored app time limits, read from the database; empty when it is not open. */
    public final ArrayList getLimits() {
        // Follows the same pattern as getAppSessions, with the limits query.
        ArrayList result = new ArrayList();
        android.database.sqlite.SQLiteDatabase db = openDatabase();
        if (db != null) {
            try {
                result.addAll(app.usage.UsageDatabaseHelper.queryLimitations(db));
            } catch (RuntimeException e) {
                AppUsageUtils.logDebug(this, "getLimits: " + e.getMessage());
            }
        }
        return result;
    }

    private static android.database.sqlite.SQLiteDatabase openDatabase() {
        // Yields null when there is no helper instance, and both callers then return an empty
        // list.
        app.usage.UsageDatabaseHelper helper = app.usage.UsageDatabaseHelper.config.getInstance();
        return helper != null ? helper.getDatabase() : null;
    }

    /** The day usage chart's name for filterByPackage: per-app records of the loaded day ("all" = every app). */
    public final java.util.ArrayList<AppUsageRecord> getAppList(String pkg) {
        return filterByPackage(pkg);
    }

    /** The day usage chart's name for getUsageRecords (the loaded day's keyguard events). */
    public final ArrayList<UsageEvent> getEventList() {
        return getUsageRecords();
    }

    /** The loaded day's snapshot (null before loadDay). */
    public final UseTimeData getUseTimeData() {
        // Callers receive the shared object; for a past day it is also the object held in sCache.
        return snapshot;
    }

    /** The runs of the loaded day, as ExportActivity reads them: "all" or one package (see filterByPackage). */
    public final java.util.ArrayList<AppUsageRecord> getAppUsage(String pkg) {
        // Gives the same result as getAppList.
        return filterByPackage(pkg);
    }

    /** Foreground-service (media) sessions per package, as ExportActivity reads them: "x" = every package. */
    public final HashMap<String, AppSessionStats> getMediaUsage(String selectPackageName) {
        return buildUsageStats(selectPackageName);
    }
}
