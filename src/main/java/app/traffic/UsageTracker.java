/*
 * Turns the day's raw usage events into per-package foreground time and publishes the result as a
 * DailyUseTimeData snapshot. refreshUsage drives the whole pass under the object lock. It queries
 * events from the configured day start up to now, and buildGroups pairs resume events with their
 * pause or stop events into per-package groups while it accumulates totalTime. computeSummaries
 * then folds those groups into one summary per package, and mergeIntervals measures how much
 * consecutive groups overlap in time. appGroups and appSummaries are cleared and rebuilt on every
 * pass, so buildGroups must run before computeSummaries, and the snapshot getters return zero or
 * an empty list until a first snapshot exists.
 */
package app.traffic;

import android.content.Context;
import android.os.Build;

import app.usage2.AppUsageUtils;
import app.usage2.DurationFormatter;
import com.tencent.bugly.crashreport.CrashReport;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class UsageTracker {

    /**
     * Last published result, replaced as a whole at the end of a successful refreshUsage and left
     * untouched when that pass throws.
     */
    public DailyUseTimeData snapshot;
    /**
     * Overlap between consecutive groups, in the same units as the event timestamps; reset to 0 at
     * the start of each refreshUsage and increased only by mergeIntervals.
     */
    public long overlapTime;
    public final Context context;
    /**
     * Sum of every kept group's totalTime, recomputed from 0 by buildGroups; computeSummaries uses
     * it as the denominator for each package's share.
     */
    public long totalTime;
    /**
     * AppUsageRecord groups in event order; buildGroups clears and refills it, and the same
     * package can own several groups when the user returns to it later.
     */
    public final ArrayList appGroups;
    /**
     * One AppUsageRecord2 per package with positive duration, rebuilt by computeSummaries.
     */
    public final ArrayList appSummaries;

    public UsageTracker(Context context) {
        this.context = context;
        // Holds 1 only until the first buildGroups call resets it to 0.
        totalTime = 1L;
        appGroups = new ArrayList<>();
        appSummaries = new ArrayList<>();
    }

    /**
     * Reads dealTime from the current snapshot, or returns 0 when none has been published.
     */
    public final long getDuration() {
        DailyUseTimeData usageSnapshot = this.snapshot;
        if (usageSnapshot != null) {
            return usageSnapshot.dealTime;
        }
        return 0L;
    }

    /**
     * Returns the snapshot's day field, or 0 when no snapshot exists.
     */
    public final int getLaunchCount() {
        DailyUseTimeData usageSnapshot = this.snapshot;
        if (usageSnapshot != null) {
            return usageSnapshot.day;
        }
        return 0;
    }

    /**
     * Exchange sort, descending by duration, done in place on the list getSnapshotGroups returns,
     * so the snapshot's own list is reordered. For durations [5, 9, 7], i=0 swaps in 9 to give
     * [9,5,7], and i=1 swaps 5 and 7 to give [9,7,5].
     */
    public final ArrayList getSortedSummaries() {
        ArrayList summaries = getSnapshotGroups();
        for (int i = 0; i < summaries.size() - 1; i++) {
            for (int j = i + 1; j < summaries.size(); j++) {
                if (((AppUsageRecord2) summaries.get(i)).duration < ((AppUsageRecord2) summaries.get(j)).duration) {
                    AppUsageRecord2 swap = (AppUsageRecord2) summaries.get(i);
                    summaries.set(i, summaries.get(j));
                    summaries.set(j, swap);
                }
            }
        }
        return summaries;
    }

    /**
     * Merges overlapping [start, end] intervals and adds the overlapping length to overlapTime.
     */
    public final long[][] mergeIntervals(long[][] intervals) {
        // An empty input returns an empty array and leaves overlapTime unchanged.
        int length = intervals.length;
        if (length == 0) {
            return new long[0][0];
        }
        // Sorts the caller's array in place. The loop below compares each start only with the end
        // of the last merged row, so the comparator must put intervals in start order for the
        // merge to be correct.
        Arrays.sort(intervals, new FunctionComparator(UsageComparators.LONG_ARRAY_DIFF_ALT, 2));
        ArrayList merged = new ArrayList();
        for (int i = 0; i < length; i++) {
            long[] interval = intervals[i];
            long start = interval[0];
            long end = interval[1];
            // Starts a new merged row only when this start lies strictly after the last merged
            // end; an interval that starts exactly at that end is joined and adds 0 overlap.
            if (merged.size() == 0 || start > ((long[]) e1.a_2.e(merged, 1))[1]) {
                merged.add(new long[]{start, end});
            } else if (end >= ((long[]) e1.a_2.e(merged, 1))[1]) {
                // Partial overlap: the shared part runs from this start to the old end. With
                // [10,20] followed by [15,30], 5 is added and the row becomes [10,30].
                this.overlapTime = (((long[]) e1.a_2.e(merged, 1))[1] - start) + this.overlapTime;
                ((long[]) e1.a_2.e(merged, 1))[1] = end;
            } else {
                // The interval lies entirely inside the last row, so its whole length counts as
                // overlap: [12,18] inside [10,30] adds 6, and the row keeps its end.
                this.overlapTime = (end - start) + this.overlapTime;
                ((long[]) e1.a_2.e(merged, 1))[1] = ((long[]) e1.a_2.e(merged, 1))[1];
            }
        }
        return (long[][]) merged.toArray(new long[0][0]);
    }

    public final ArrayList getSnapshotGroups() {
        ArrayList arrayList;
        DailyUseTimeData usageSnapshot = this.snapshot;
        // A fresh empty list stands in when there is no snapshot or its list is null, so sorting
        // that result changes nothing shared.
        return (usageSnapshot == null || (arrayList = usageSnapshot.pkgInfoListFromEventList) == null) ? new ArrayList() : arrayList;
    }

    /**
     * Synchronized with computeSummaries, so two passes never interleave on the shared lists. Any
     * exception is printed and posted to the crash reporter, the previous snapshot stays
     * published, and appGroups or appSummaries may be left half rebuilt.
     */
    public final synchronized void refreshUsage(boolean currentDay) {
        try {
            // Resets overlapTime because mergeIntervals only adds to it, so each pass starts from
            // zero.
            overlapTime = 0L;
            long currentTimeMillis = System.currentTimeMillis();
            Calendar todayCal = Calendar.getInstance();
            todayCal.setTimeInMillis(currentTimeMillis);
            todayCal.set(Calendar.MILLISECOND, 0);
            todayCal.set(Calendar.SECOND, 0);
            todayCal.set(Calendar.MINUTE, 0);
            todayCal.set(Calendar.HOUR_OF_DAY, 0);
            // Local midnight of today, in epoch milliseconds.
            long todayStart = todayCal.getTimeInMillis();
            int timeOffset = DurationFormatter.dayStartOffset;
            // A positive dayStartOffset moves the day boundary later by that many milliseconds. If
            // the shifted start is still in the future, it steps back one day (86,400,000 ms).
            // With a 4-hour offset at 02:00, today 04:00 is ahead of now, so the window starts at
            // yesterday 04:00.
            if (timeOffset > 0) {
                long tempTime = timeOffset + todayStart;
                if (tempTime > currentTimeMillis) {
                    tempTime -= 86400000;
                }
                todayStart = tempTime;
            }
            // currentDay is passed through to the event query unchanged and decides the snapshot
            // timestamp below.
            QueryAllAppEvents queryAllAppEvents = DurationFormatter.INSTANCE.getUsageEvents(this.context, todayStart, currentTimeMillis, currentDay);
            // Passes a copy because buildGroups consumes its list with removeFirst and remove. The
            // copy shares the UsageEvent objects, so the eventType rewrites that buildGroups makes
            // are also visible in queryAllAppEvents.eventList.
            buildGroups(new LinkedList<>(queryAllAppEvents.eventList));
            HashMap ceEventMapAfterFilters = DurationFormatter.INSTANCE.getIgnoredPackages(this.context);
            Iterable iterable = queryAllAppEvents.eventList;
            // Buckets the events by package name in first-seen order, so the summaries built later
            // follow the order in which packages first appear.
            LinkedHashMap destination = new LinkedHashMap();
            for (Object element : iterable) {
                String key = ((UsageEvent) element).packageName;
                Object obj = destination.get(key);
                if (obj == null) {
                    obj = new ArrayList();
                    destination.put(key, obj);
                }
                ((List) obj).add(element);
            }
            LinkedHashMap eventMap = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) destination.entrySet()) {
                // Packages whose name is a key of the ignored map are dropped here and again in
                // the overlap loop below.
                if (!ceEventMapAfterFilters.containsKey(entry.getKey())) {
                    eventMap.put(entry.getKey(), entry.getValue());
                }
            }
            ArrayList originEventList = new ArrayList(eventMap.size());
            for (Map.Entry entry2 : (Set<Map.Entry>) eventMap.entrySet()) {
                // Placeholder events that carry only a package name: computeSummaries reads
                // nothing but packageName from them, so the other fields are left empty or zero.
                originEventList.add(new UsageEvent((String) entry2.getKey(), "", 0, 0L));
            }
            computeSummaries(originEventList);
            // Holds the timeline built so far from earlier groups, as events in start/end pairs,
            // against which each next group is checked for overlap.
            ArrayList oneTimeDetailEventList = new ArrayList();
            Iterator groupIterator = appGroups.iterator();
            int i = 0;
            while (groupIterator.hasNext()) {
                int index = i + 1;
                // The index only goes negative after int overflow; it is used only in the debug
                // message.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                AppUsageRecord appUsageRecord = (AppUsageRecord) groupIterator.next();
                if (!ceEventMapAfterFilters.containsKey(appUsageRecord.packageName)) {
                    ArrayList<UsageEvent> events = appUsageRecord.events;
                    if (events == null) {
                        events = new ArrayList<>();
                    }
                    ArrayList<UsageEvent> usedEvents = new ArrayList<>(oneTimeDetailEventList);
                    UsageEvent firstEvent = (UsageEvent) CollectionsKt.firstOrNull(events);
                    long currentTime = firstEvent != null ? firstEvent.timeStamp : 0L;
                    UsageEvent lastUsedEvent = (UsageEvent) CollectionsKt.lastOrNull(usedEvents);
                    // Overlap exists when this group's first timestamp is earlier than the last
                    // timestamp of the timeline so far. An empty group or empty timeline reads as
                    // 0 here.
                    if (currentTime < (lastUsedEvent != null ? lastUsedEvent.timeStamp : 0L)) {
                        AppUsageUtils.logDebug(this, "有重叠时间 " + i + "  表格 size  " + appUsageRecord.packageName + "  " + ((events.size() / 2) + " == " + (usedEvents.size() / 2)));
                        // One row per pair of events: first the group's own pairs, then the
                        // timeline's pairs.
                        long[][] intervals = new long[(events.size() + usedEvents.size()) / 2][];
                        int length = intervals.length;
                        int row = 0;
                        while (row < length) {
                            intervals[row] = new long[2];
                            row++;
                        }
                        kotlin.ranges.IntProgression range = com.bumptech.glide.d_2.F(com.bumptech.glide.d_2.J(0, events.size()));
                        int pos = range.getFirst();
                        int end = range.getLast();
                        int step = range.getStep();
                        if ((step > 0 && pos <= end) || (step < 0 && end <= pos)) {
                            while (true) {
                                // The events at pos and pos+1 become row pos/2 as start and end.
                                intervals[pos / 2][0] = events.get(pos).timeStamp;
                                intervals[pos / 2][1] = events.get(pos + 1).timeStamp;
                                if (pos == end) {
                                    break;
                                } else {
                                    pos += step;
                                }
                            }
                        }
                        int size = events.size() / 2;
                        kotlin.ranges.IntProgression range2 = com.bumptech.glide.d_2.F(com.bumptech.glide.d_2.J(0, usedEvents.size()));
                        int pos2 = range2.getFirst();
                        int end2 = range2.getLast();
                        int step2 = range2.getStep();
                        if ((step2 > 0 && pos2 <= end2) || (step2 < 0 && end2 <= pos2)) {
                            while (true) {
                                // Timeline pairs go after the group's events.size()/2 rows, so the
                                // two sets never share a row.
                                intervals[pos2 / 2 + size][0] = usedEvents.get(pos2).timeStamp;
                                intervals[pos2 / 2 + size][1] = usedEvents.get(pos2 + 1).timeStamp;
                                if (pos2 == end2) {
                                    break;
                                } else {
                                    pos2 += step2;
                                }
                            }
                        }
                        // Merging adds the overlapping length to overlapTime. The merged rows are
                        // then flattened back into placeholder events, start then end, which
                        // become the new timeline.
                        long[][] merge = mergeIntervals(intervals);
                        usedEvents.clear();
                        int length2 = merge.length;
                        int mergedRow = 0;
                        while (mergedRow < length2) {
                            for (long time : merge[mergedRow]) {
                                usedEvents.add(new UsageEvent("", "", 0, time));
                            }
                            mergedRow++;
                        }
                        oneTimeDetailEventList.clear();
                        oneTimeDetailEventList.addAll(usedEvents);
                    } else if (!events.isEmpty()) {
                        oneTimeDetailEventList.clear();
                        oneTimeDetailEventList.addAll(events);
                    } else {
                        AppUsageUtils.logDebug(this, "有重叠时间 oneTimeDetailEventList == null");
                    }
                }
                i = index;
            }
            // The lists are copied because buildGroups and computeSummaries clear appGroups and
            // appSummaries on the next pass, which would otherwise empty the published snapshot.
            // On API 29 and above, the timestamp is the current time only when currentDay is true
            // and 0 otherwise; below API 29 it is always the current time.
            this.snapshot = new DailyUseTimeData(queryAllAppEvents, overlapTime, new ArrayList(appSummaries), new ArrayList(appGroups),
                    Build.VERSION.SDK_INT >= 29 ? currentDay ? System.currentTimeMillis() : 0L : System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(new Throwable("wwwwException = ".concat(String.valueOf(e))));
        }
    }

    /**
     * Groups the events per package, pairing resume events (type 1) with pause (2) or stop (23)
     * events, and sums the resulting durations per group and in totalTime.
     */
    public final void buildGroups(LinkedList in) {
        // Resets the totals and groups up front because the loop only appends and adds.
        this.totalTime = 0L;
        appGroups.clear();
        // Time counted so far for the group being built; it is stored in the group when the group
        // is closed.
        long currentGroupTime = 0L;
        // End of the last interval counted in the current group. A later interval that began
        // before it only adds the part after it, so time inside one group is not counted twice.
        long previousEndTime = 0L;
        String currentPkgStr = null;
        // groupEvents is the same list held by the newest AppUsageRecord, so appending to it
        // extends that group directly. otherEvents keeps the non-pause events seen since the group
        // started, for the backward search for stop events.
        ArrayList groupEvents = null;
        ArrayList otherEvents = null;
        while (!in.isEmpty()) {
            UsageEvent usageEvent = (UsageEvent) in.removeFirst();
            // Areas of the event stream that change package: a resume here closes the current
            // group and opens a new one; any other event is at most remembered in otherEvents.
            if (!Intrinsics.areEqual(usageEvent.packageName, currentPkgStr)) {
                int eventType = usageEvent.eventType;
                if (eventType == 1) {
                    AppUsageRecord group = (AppUsageRecord) CollectionsKt.lastOrNull(appGroups);
                    if (group != null) {
                        ArrayList events = group.events;
                        if (events != null) {
                            UsageEvent lastEvent = (UsageEvent) CollectionsKt.lastOrNull(events);
                            if (lastEvent != null && lastEvent.eventType == 1) {
                                // The previous group still ends with an open resume event: look for its end.
                                String packageName = group.packageName;
                                // Scans forward through the events not yet consumed, looking for
                                // the first event with the open resume's package and class.
                                Iterator iterator = in.iterator();
                                while (true) {
                                    UsageEvent endEvent;
                                    if (iterator.hasNext()) {
                                        endEvent = (UsageEvent) iterator.next();
                                        if (!Intrinsics.areEqual(endEvent.packageName, packageName)) {
                                            continue;
                                        }
                                        UsageEvent groupLast = (UsageEvent) CollectionsKt.lastOrNull(events);
                                        String className = groupLast != null ? groupLast.className : null;
                                        if (!Intrinsics.areEqual(endEvent.className, className)) {
                                            continue;
                                        }
                                        int endType = endEvent.eventType;
                                        // The first matching event ends the search. Only type 2 or
                                        // 23 can close the resume, and a 23 is rewritten to 2 on
                                        // the shared object, so later code treats it as a pause.
                                        if (endType != 2 && endType != 23) {
                                            endEvent = null;
                                        } else {
                                            endEvent.eventType = 2;
                                        }
                                    } else {
                                        endEvent = null;
                                    }
                                    // Fallback: searches otherEvents backward for the latest event
                                    // of the same package and class, and stops at the first such
                                    // event it finds.
                                    if (endEvent == null && otherEvents != null && !otherEvents.isEmpty()) {
                                        for (int i = otherEvents.size() - 1; -1 < i; i--) {
                                            UsageEvent candidate = (UsageEvent) otherEvents.get(i);
                                            if (Intrinsics.areEqual(candidate.packageName, packageName)) {
                                                UsageEvent groupLast = (UsageEvent) CollectionsKt.lastOrNull(events);
                                                String className = groupLast != null ? groupLast.className : null;
                                                if (Intrinsics.areEqual(candidate.className, className)) {
                                                    // Only a stop event (23) no earlier than the open
                                                    // resume can close it.
                                                    if (candidate.eventType == 23
                                                            && candidate.timeStamp >= (groupLast != null ? groupLast.timeStamp : 0L)) {
                                                        candidate.eventType = 2;
                                                        endEvent = candidate;
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // Nothing closes the resume, so it is dropped and adds no
                                    // time.
                                    if (endEvent == null) {
                                        events.remove(events.size() - 1);
                                        break;
                                    }
                                    long endTime = endEvent.timeStamp;
                                    // If the end is before previousEndTime, nothing is added.
                                    // Otherwise, when the resume is at or after previousEndTime
                                    // the full span counts; when it is earlier, only the part past
                                    // previousEndTime counts.
                                    if (endTime >= previousEndTime) {
                                        if (endTime <= previousEndTime || ((UsageEvent) CollectionsKt.last(events)).timeStamp >= previousEndTime) {
                                            previousEndTime = ((UsageEvent) CollectionsKt.last(events)).timeStamp;
                                        }
                                        currentGroupTime += endTime - previousEndTime;
                                    }
                                    events.add(endEvent);
                                    in.remove(endEvent);
                                    break;
                                }
                            }
                        }
                        // The closed group keeps its time only if it still has events; otherwise
                        // it is removed so that no empty groups remain.
                        if (events != null && !events.isEmpty()) {
                            totalTime += currentGroupTime;
                            group.totalTime = currentGroupTime;
                        } else {
                            appGroups.remove(group);
                        }
                    }
                    // The resume starts a fresh group, with new scratch lists and counters for
                    // that group.
                    groupEvents = new ArrayList();
                    otherEvents = new ArrayList();
                    groupEvents.add(usageEvent);
                    currentPkgStr = usageEvent.packageName;
                    appGroups.add(new AppUsageRecord(currentPkgStr, groupEvents));
                    currentGroupTime = 0L;
                    previousEndTime = 0L;
                    continue;
                }
                // Pauses of a package other than the current one are discarded; every other
                // non-resume event is kept for the fallback search.
                if (eventType != 2 && otherEvents != null) {
                    otherEvents.add(usageEvent);
                }
            } else if (groupEvents != null) {
                // Same package as the current group: what happens depends on the group's last
                // event and on whether the class matches.
                UsageEvent lastOrNull = (UsageEvent) CollectionsKt.lastOrNull(groupEvents);
                if (lastOrNull != null) {
                    String className = lastOrNull.className;
                    String packageName = lastOrNull.packageName;
                    // A different class of the same package.
                    if (!Intrinsics.areEqual(usageEvent.className, className)) {
                        int lastType = lastOrNull.eventType;
                        if (lastType == 1) {
                            int eventType = usageEvent.eventType;
                            // A second resume while the other class is still open: first try to
                            // close the open one with a later pause or stop of that class.
                            if (eventType == 1) {
                                UsageEvent endEvent = null;
                                // As above, the first later event of the same package and class
                                // decides: it closes the resume only if it is type 2 or 23.
                                Iterator iterator = in.iterator();
                                while (iterator.hasNext()) {
                                    UsageEvent candidate = (UsageEvent) iterator.next();
                                    if (!Intrinsics.areEqual(candidate.packageName, packageName) || !Intrinsics.areEqual(candidate.className, className)) {
                                        continue;
                                    }
                                    int candidateType = candidate.eventType;
                                    if (candidateType == 2 || candidateType == 23) {
                                        candidate.eventType = 2;
                                        endEvent = candidate;
                                    }
                                    break;
                                }
                                if (endEvent == null && otherEvents != null && !otherEvents.isEmpty()) {
                                    for (int i = otherEvents.size() - 1; -1 < i; i--) {
                                        UsageEvent candidate = (UsageEvent) otherEvents.get(i);
                                        if (Intrinsics.areEqual(candidate.packageName, packageName) && Intrinsics.areEqual(candidate.className, className)) {
                                            if (candidate.eventType == 23 && candidate.timeStamp >= lastOrNull.timeStamp) {
                                                candidate.eventType = 2;
                                                endEvent = candidate;
                                            }
                                            break;
                                        }
                                    }
                                }
                                // With no closing event, the new resume replaces the open one, so
                                // the earlier start is discarded and its time is not counted.
                                if (endEvent == null) {
                                    groupEvents.remove(lastOrNull);
                                    groupEvents.add(usageEvent);
                                    continue;
                                }
                                // Same counting rule as above. With previousEndTime 100, a resume
                                // at 90 and an end at 130 add 30; a resume at 110 adds 20.
                                // previousEndTime then moves to the end.
                                long endTime = endEvent.timeStamp;
                                if (endTime >= previousEndTime) {
                                    if (endTime <= previousEndTime || lastOrNull.timeStamp >= previousEndTime) {
                                        previousEndTime = lastOrNull.timeStamp;
                                    }
                                    currentGroupTime += endTime - previousEndTime;
                                    previousEndTime = endTime;
                                }
                                // The closing event is appended, and the new resume is put back at
                                // the front so that it is handled next against a group that now
                                // ends with a pause.
                                groupEvents.add(endEvent);
                                in.remove(endEvent);
                                in.addFirst(usageEvent);
                                continue;
                            }
                            // Events of another class that are not resumes or pauses go to
                            // otherEvents; pauses of another class are ignored.
                            if (eventType != 2 && otherEvents != null) {
                                otherEvents.add(usageEvent);
                            }
                        } else if (lastType == 2) {
                            // After a pause, a resume of any class opens the next interval of the
                            // group.
                            int eventType = usageEvent.eventType;
                            if (eventType == 1) {
                                groupEvents.add(usageEvent);
                            } else if (eventType != 2 && otherEvents != null) {
                                otherEvents.add(usageEvent);
                            }
                        }
                    } else {
                        // Same class as the group's last event.
                        int lastType = lastOrNull.eventType;
                        if (lastType == 1) {
                            int eventType = usageEvent.eventType;
                            if (eventType == 1) {
                                UsageEvent endEvent = null;
                                // No forward search here; only a stop event already seen in
                                // otherEvents can close the open resume before the new resume
                                // takes over.
                                if (otherEvents != null && !otherEvents.isEmpty()) {
                                    for (int i = otherEvents.size() - 1; -1 < i; i--) {
                                        UsageEvent candidate = (UsageEvent) otherEvents.get(i);
                                        if (Intrinsics.areEqual(candidate.packageName, packageName) && Intrinsics.areEqual(candidate.className, className)) {
                                            if (candidate.eventType == 23 && candidate.timeStamp >= lastOrNull.timeStamp) {
                                                candidate.eventType = 2;
                                                endEvent = candidate;
                                            }
                                            break;
                                        }
                                    }
                                }
                                if (endEvent == null) {
                                    groupEvents.remove(lastOrNull);
                                    groupEvents.add(usageEvent);
                                } else {
                                    long endTime = endEvent.timeStamp;
                                    if (endTime >= previousEndTime) {
                                        if (endTime <= previousEndTime || lastOrNull.timeStamp >= previousEndTime) {
                                            previousEndTime = lastOrNull.timeStamp;
                                        }
                                        currentGroupTime += endTime - previousEndTime;
                                        previousEndTime = endTime;
                                    }
                                    groupEvents.add(endEvent);
                                    in.remove(endEvent);
                                    in.addFirst(usageEvent);
                                }
                            } else if (eventType == 2) {
                                // A pause of the same class closes the open interval directly,
                                // with the same counting rule.
                                long endTime = usageEvent.timeStamp;
                                if (endTime >= previousEndTime) {
                                    if (endTime <= previousEndTime || lastOrNull.timeStamp >= previousEndTime) {
                                        previousEndTime = lastOrNull.timeStamp;
                                    }
                                    currentGroupTime += endTime - previousEndTime;
                                    previousEndTime = endTime;
                                }
                                groupEvents.add(usageEvent);
                            } else if (otherEvents != null) {
                                // Any other event, including a stop (23) of this same class, goes
                                // to otherEvents rather than closing the interval; it can still be
                                // used by a later fallback search.
                                otherEvents.add(usageEvent);
                            }
                        } else if (lastType == 2) {
                            int eventType = usageEvent.eventType;
                            if (eventType == 1) {
                                groupEvents.add(usageEvent);
                            } else if (eventType != 2 && otherEvents != null) {
                                otherEvents.add(usageEvent);
                            }
                        }
                    }
                }
            }
        }
        // Closes the last group after the input runs out. A trailing open resume is dropped,
        // because no later event is left that could end it.
        AppUsageRecord group = (AppUsageRecord) CollectionsKt.lastOrNull(appGroups);
        if (group != null) {
            ArrayList events = group.events;
            if (events != null) {
                UsageEvent event = (UsageEvent) CollectionsKt.lastOrNull(events);
                if (event != null && event.eventType == 1) {
                    events.remove(events.size() - 1);
                }
            }
            if (events != null && !events.isEmpty()) {
                totalTime += currentGroupTime;
                group.totalTime = currentGroupTime;
            } else {
                appGroups.remove(group);
            }
        }
    }

    /**
     * Produces one summary per input package, in input order, and sums the time of every non-empty
     * group of that package. Needs appGroups and totalTime from buildGroups, because it reads both
     * without recomputing them.
     */
    public final synchronized void computeSummaries(ArrayList allSortedEvents) {
        appSummaries.clear();
        int size = allSortedEvents.size();
        for (int i = 0; i < size; i++) {
            String packageName = ((UsageEvent) allSortedEvents.get(i)).packageName;
            long duration = 0;
            for (AppUsageRecord group : (ArrayList<AppUsageRecord>) appGroups) {
                if (Intrinsics.areEqual(group.packageName, packageName)) {
                    List list = group.events;
                    if (list != null && !list.isEmpty()) {
                        duration = group.totalTime + duration;
                    }
                }
            }
            // Packages with no counted time get no summary at all.
            if (duration > 0) {
                // The share value comes from AppUsageUtils.divideLongs with the package duration
                // and totalTime, and is stored as a double.
                BigDecimal bigDecimal = AppUsageUtils.divideLongs(duration, totalTime);
                appSummaries.add(new AppUsageRecord2(((UsageEvent) allSortedEvents.get(i)).packageName, duration, 0, bigDecimal.doubleValue()));
            }
        }
        int summaryCount = appSummaries.size();
        // Adds one to each summary's count for every non-empty group of its package, so a package
        // used in three separate groups gains 3.
        for (int summaryListIdx = 0; summaryListIdx < summaryCount; summaryListIdx++) {
            String packageName = ((AppUsageRecord2) appSummaries.get(summaryListIdx)).getPackageName();
            int appGroupListSize = appGroups.size();
            for (int appGroupListIdx = 0; appGroupListIdx < appGroupListSize; appGroupListIdx++) {
                AppUsageRecord group = (AppUsageRecord) appGroups.get(appGroupListIdx);
                if (Intrinsics.areEqual(packageName, group.packageName)) {
                    List list = group.events;
                    if (list != null && !list.isEmpty()) {
                        AppUsageRecord2 groupSummary = (AppUsageRecord2) appSummaries.get(summaryListIdx);
                        groupSummary.count++;
                    }
                }
            }
        }
    }

    /** 1 while refreshUsage runs, else 0. */
    private volatile int state;

    /**
     * Written only by refresh, and readable without taking the lock.
     */
    public final int getState() {
        return state;
    }

    /**
     * When the published snapshot was taken (epoch ms; refreshUsage stores it as the snapshot's
     * dealTime); 0 before the first refresh.
     */
    public final long getLastUpdateTime() {
        DailyUseTimeData usageSnapshot = this.snapshot;
        return usageSnapshot != null ? usageSnapshot.dealTime : 0L;
    }

    /** Recomputes today's usage and publishes a new snapshot. */
    public final void refresh(boolean currentDay) {
        // Set before refreshUsage takes the lock, so state is already 1 while a call waits for a
        // pass that is still running; the finally clause resets it even if an error escapes.
        state = 1;
        try {
            refreshUsage(currentDay);
        } finally {
            state = 0;
        }
    }

    /** The per-package summaries of the last snapshot, longest first. */
    public final ArrayList getRecords() {
        return getSortedSummaries();
    }
}
