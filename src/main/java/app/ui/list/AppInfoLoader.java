/*
 * Produces items for an RxJava ObservableEmitter in one of three modes chosen by kind: one icon
 * for a list row, the full detail list for one package on one day, or the detail list for one
 * package over a week. The two detail modes read usage data from the activity, either its
 * UsageStatsCache or the static week lists, and turn timestamps into per-hour minutes and per-day
 * seconds. They append chart, section and info rows to the activity's own dataList, then emit that
 * same list once and complete. Both detail modes end with the same package facts, read from
 * PackageManager and the signing certificate. The day mode loads other days into the shared cache
 * while it works and loads the selected day again at the end, so the cache does not stay on one
 * day during the run.
 */
package app.ui.list;

import com.w.appusage.R;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.os.Build;

import com.tencent.bugly.crashreport.CrashReport;
import com.w.appusage.ui.AppDetailActivity;
import com.w.appusage.ui.AppWeekActivity;
import com.w.appusage.ui.MainActivity;

import app.collection.CollectionUtil;
import collections.CollectionUtils;
import app.compat.PicWallpaperHelper;
import text.StringFormatter;
import intrinsics.KotlinIntrinsics;
import app.util.AppGlobals;
import app.util.PaletteItem;
import io.reactivex.ObservableEmitter;
import text.StringUtils;
import app.text.TextJoiner;
import app.traffic.AppDetailHeader;
import app.traffic.AppSessionStats;
import app.traffic.AppUsageRecord;
import app.traffic.AppUsageRecord2;
import app.traffic.EventPair;
import app.traffic.HourlyUsageItem;
import app.traffic.InfoItem;
import app.traffic.SectionItem;
import app.traffic.UsageChartItem;
import app.traffic.UsageEvent;
import app.traffic.UsageGroup;
import app.traffic.UsageStatsCache;
import app.usage.chart.DayInfoData;
import app.usage.ui.AppLimitationItem;
import app.usage.ui.BaseAppActivity;
import app.usage2.DurationFormatter;
import app.usage2.SignatureUtils;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the arguments for one subscription. What context, item and info hold depends on kind, and
 * subscribe casts them to the types its branch expects, so a combination that does not match its
 * kind fails with a ClassCastException when subscribed.
 */
public final class AppInfoLoader implements ObservableOnSubscribe {
    /**
     * Selects the branch of subscribe: 0 for the icon row, 1 for the day detail, and any other
     * value for the week detail.
     */
    public final int kind;
    /**
     * Row position. In kind 0 only index 0 triggers the one-time colour pick; in the detail modes
     * it is copied into every header and chart item built here.
     */
    public final int index;
    /**
     * These three are declared as Object because each kind stores different types in them:
     * adapter, limitation item and usage adapter for kind 0, or activity, PaletteItem and an
     * ApplicationInfo that may be null for the others.
     */
    public final Object context;
    public final Object item;
    public final Object info;

    /**
     * Icon-row constructor. kind is fixed to 0, so objects built here always take the icon branch
     * of subscribe.
     */
    public AppInfoLoader(int index, AppIconAdapter2 context, AppLimitationItem item, UsageAdapter info) {
        kind = 0;
        this.index = index;
        this.context = context;
        this.item = item;
        this.info = info;
    }

    /**
     * Detail-page constructor. kind must be 1 when context is an AppDetailActivity, and a value
     * other than 0 and 1 when it is an AppWeekActivity, because kind 0 would cast the activity to
     * AppIconAdapter2. A null info skips every package-fact row except a single empty signature
     * row.
     */
    public AppInfoLoader(BaseAppActivity context, PaletteItem item, int index, ApplicationInfo info, int kind) {
        this.kind = kind;
        this.context = context;
        this.item = item;
        this.index = index;
        this.info = info;
    }

    /**
     * Builds the day detail list in a fixed order: a header with per-hour usage minutes, an
     * optional per-hour session chart, one or two seven-day charts, then package, signature,
     * certificate and component rows. Every exception, checked ones included, is rethrown through
     * sneakyThrow. If the emitter is disposed during the seven-day loop, the method returns
     * without emitting anything.
     */
    private void loadDayDetail(ObservableEmitter emitter) {
        try {
            AppDetailActivity activity = (AppDetailActivity) context;
            PaletteItem paletteItem = (PaletteItem) item;
            ApplicationInfo applicationInfo = (ApplicationInfo) info;
            int pageIndex = AppDetailActivity.defaultValue;
            // Only activity and paletteItem are checked here; info is left unchecked because a
            // null ApplicationInfo is handled further down.
            KotlinIntrinsics.requireParam(activity, "this$0");
            KotlinIntrinsics.requireParam(paletteItem, "$paletteItem");
            UsageStatsCache useTimeDataManager = activity.useTimeDataManager;
            // When the cache is unset, fail is called with the field's name and the method goes no
            // further. The same guard appears before each later use because the field is read from
            // the activity again every time.
            if (useTimeDataManager == null) {
                KotlinIntrinsics.fail("mUseTimeDataManager");
                throw null;
            }
            // Loads the day selected on the main screen, so filterByPackage below returns records
            // for that day.
            useTimeDataManager.loadDay(MainActivity.dayIndex);
            UsageStatsCache useTimeDataManager1 = activity.useTimeDataManager;
            if (useTimeDataManager1 == null) {
                KotlinIntrinsics.fail("mUseTimeDataManager");
                throw null;
            }
            // records itself is never changed: its first element later names the info section.
            // result is a working list that the hour loop drains and refills.
            ArrayList records = useTimeDataManager1.filterByPackage(activity.packageName);
            // Each record becomes a UsageGroup that carries its total time and the raw timestamps
            // of its events. A record with no event list gets a null list, which the hour loop
            // treats as having no ranges to move.
            ArrayList result = new ArrayList<>(CollectionUtil.sizeOf(records));
            for (AppUsageRecord record : (ArrayList<AppUsageRecord>) records) {
                String recordPackage = record.packageName;
                long duration = record.totalTime;
                Iterable events = record.events;
                ArrayList times;
                if (events != null) {
                    times = new ArrayList<>(CollectionUtil.sizeOf(events));
                    for (UsageEvent event : (Iterable<UsageEvent>) events) {
                        times.add(Long.valueOf(event.timeStamp));
                    }
                } else {
                    times = null;
                }
                result.add(new UsageGroup(recordPackage, duration, times));
            }

            // minutes of usage for each of the 24 hours starting at the activity's start hour
            ArrayList hourlyMinutes = new ArrayList<>();
            // The 24 hours run from startHour through startHour + 23 and wrap with % 24. For a
            // startHour of 6 the list holds hours 6 to 23 and then 0 to 5, so the chart begins at
            // the activity's start hour.
            int start = activity.startHour;
            int endAt = start + 23;
            if (start <= endAt) {
                int hourIndex = start;
                while (true) {
                    int hour = hourIndex % 24;
                    // Groups are matched by the hour string returned from getHour; a null hour
                    // counts as hour 0.
                    ArrayList daily = new ArrayList<>();
                    for (Object group : result) {
                        String groupHour = ((UsageGroup) group).getHour();
                        int parsedHour;
                        if (groupHour != null) {
                            parsedHour = Integer.parseInt(groupHour);
                        } else {
                            parsedHour = 0;
                        }
                        if (parsedHour == hour) {
                            daily.add(group);
                        }
                    }
                    // Matched groups are removed from result so that no group is counted in two
                    // hours. Groups pushed to the front of result further down stay available for
                    // the hours still to come.
                    result.removeAll(daily);
                    // sum starts as the plain total duration, in milliseconds, of every group
                    // matched for this hour.
                    double sum = 0.0;
                    for (UsageGroup group : (ArrayList<UsageGroup>) daily) {
                        sum += (double) group.duration;
                    }
                    // Only the first matched group is checked for ranges that belong to other
                    // hours. Every other group of the hour keeps its full duration in sum.
                    UsageGroup first = (UsageGroup) CollectionUtils.firstOrNull(daily);
                    // This block runs only when same reports the first group's getHour and getDay
                    // values as different.
                    if (!KotlinIntrinsics.same(first != null ? first.getHour() : null, first != null ? first.getDay() : null)) {
                        // time ranges that reach into later hours are moved out of this hour
                        ArrayList log = new ArrayList<>();
                        List firstEvents;
                        int size;
                        // size is the number of timestamps. With no first group or no event list
                        // it is 0, and no pair can be formed.
                        if (first != null && (firstEvents = first.events) != null) {
                            size = firstEvents.size();
                        } else {
                            size = 0;
                        }
                        if (first != null) {
                            Iterable eventTimes = first.events;
                            if (eventTimes != null) {
                                int position = 0;
                                // Timestamps are read as start and end pairs: an even position is
                                // a start and the next position is its end, so with an odd count
                                // the last timestamp is left unused.
                                for (Object value : eventTimes) {
                                    int next = position + 1;
                                    // position counts up from 0, so this negative check trips only
                                    // if the int counter wraps around.
                                    if (position < 0) {
                                        KotlinIntrinsics.overflow();
                                        throw null;
                                    }
                                    long startTime = ((Number) value).longValue();
                                    if (position % 2 == 0 && next < size) {
                                        List allTimes = first.events;
                                        KotlinIntrinsics.requireNonNull(allTimes);
                                        long endTime = ((Number) allTimes.get(next)).longValue();
                                        int endHour = Integer.parseInt(DurationFormatter.getHour(endTime));
                                        // A pair whose end falls in the current hour is left as it
                                        // is, and its time stays in sum.
                                        if (endHour != hour) {
                                            int startHour = Integer.parseInt(DurationFormatter.getHour(startTime));
                                            // When start and end share another hour, the whole
                                            // pair is written to log and added again as its own
                                            // group at the front of result, where a later hour can
                                            // match it.
                                            if (startHour == endHour) {
                                                log.add(Long.valueOf(startTime));
                                                log.add(Long.valueOf(endTime));
                                                ArrayList listOf = new ArrayList<>();
                                                listOf.add(Long.valueOf(startTime));
                                                listOf.add(Long.valueOf(endTime));
                                                result.add(0, new UsageGroup(first.packageName, endTime - startTime, listOf));
                                            } else {
                                                // For a pair that crosses hours, the date part
                                                // before the space is reused to build whole-hour
                                                // boundaries as text, which are then parsed back to
                                                // milliseconds with the same pattern.
                                                List split = StringUtils.split(DurationFormatter.format(startTime, "yyyy-MM-dd HH:mm:ss"),
                                                        new String[]{" "});
                                                // difference is the number of hour boundaries after
                                                // the start. For a start at 10:50 and an end at
                                                // 12:20 it is 2, which produces the pieces 11:00 to
                                                // 12:00 and 12:00 to 12:20.
                                                int difference = endHour - startHour;
                                                if (difference < 0) {
                                                    difference += 23;
                                                }
                                                // Each step moves startHour forward by one and emits
                                                // one piece. The time from the original start up to
                                                // the first boundary is never logged, so it stays in
                                                // this hour's sum.
                                                for (int step = 0; step < difference; step++) {
                                                    ArrayList timeList = new ArrayList<>();
                                                    startHour++;
                                                    String hourStart = split.get(0) + " " + startHour + ":00:00";
                                                    KotlinIntrinsics.requireParam(hourStart, "date");
                                                    long startParse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(hourStart)
                                                            .getTime();
                                                    timeList.add(Long.valueOf(startParse));
                                                    long newEndTime;
                                                    // The last piece ends at the real end time. Earlier
                                                    // pieces end at :59:59 in their list, but their
                                                    // duration runs one second further to the next whole
                                                    // hour, so a piece starting at 11:00:00 counts
                                                    // 3,600,000 ms.
                                                    if (step == difference - 1) {
                                                        timeList.add(Long.valueOf(endTime));
                                                        newEndTime = endTime;
                                                    } else {
                                                        String hourEnd = split.get(0) + " " + startHour + ":59:59";
                                                        KotlinIntrinsics.requireParam(hourEnd, "date");
                                                        long hourEndTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                                                .parse(hourEnd).getTime();
                                                        timeList.add(Long.valueOf(hourEndTime));
                                                        newEndTime = hourEndTime + 1000;
                                                    }
                                                    // Each piece goes to the front of result and into
                                                    // log as a start and end pair; log is what gets
                                                    // subtracted from this hour below.
                                                    result.add(0, new UsageGroup(first.packageName, newEndTime - startParse, timeList));
                                                    log.add(Long.valueOf(startParse));
                                                    log.add(Long.valueOf(newEndTime));
                                                }
                                            }
                                        }
                                    }
                                    position = next;
                                }
                            }
                        }
                        // Adds up the logged pairs the same way, each even start with the value
                        // after it. In the 10:50 to 12:20 example log holds 80 minutes, so a
                        // 90-minute group leaves 10 minutes in hour 10.
                        int position = 0;
                        float moved = 0.0F;
                        for (Object value : log) {
                            int next = position + 1;
                            if (position < 0) {
                                KotlinIntrinsics.overflow();
                                throw null;
                            }
                            long startTime = ((Number) value).longValue();
                            if (position % 2 == 0 && next < log.size()) {
                                moved += (float) (((Number) log.get(next)).longValue() - startTime);
                            }
                            position = next;
                        }
                        sum -= (double) moved;
                    }
                    // Converts sum to whole minutes by truncating it to int and then using integer
                    // division: 150,000 ms gives 2. A nonzero sum under one minute becomes 0.5 so
                    // that a short use still shows, and anything above 60 is capped at 60.
                    float minutes = (int) sum / 1000 / 60;
                    if (minutes == 0.0F && sum != 0.0) {
                        minutes = 0.5F;
                    } else if (minutes > 60.0F) {
                        minutes = 60.0F;
                    }
                    hourlyMinutes.add(Float.valueOf(minutes));
                    // The loop stops after handling endAt, so hourlyMinutes always ends up with
                    // exactly 24 entries.
                    if (hourIndex == endAt) {
                        break;
                    }
                    hourIndex++;
                }
            }
            // The time extra from the launching intent, or an empty string when it is absent, goes
            // into the header together with the icon, the index and the 24 hourly values.
            String stringExtra = activity.getIntent().getStringExtra("time");
            String time = stringExtra == null ? "" : stringExtra;
            // dataList is the activity's own list. This method appends to it without clearing it,
            // and the same list object is what gets emitted at the end.
            ArrayList dataList = activity.dataList;
            Bitmap icon = paletteItem.iconBitmap;
            Integer boxedIndex = index;
            dataList.add(new AppDetailHeader(activity.packageName, icon, boxedIndex, time, hourlyMinutes));
            UsageStatsCache useTimeDataManager2 = activity.useTimeDataManager;
            if (useTimeDataManager2 == null) {
                KotlinIntrinsics.fail("mUseTimeDataManager");
                throw null;
            }
            // Session pairs come from the per-package map that buildUsageStats returns. A package
            // with no entry, or an entry without sessions, skips the session chart entirely.
            AppSessionStats sessionGroup = useTimeDataManager2.buildUsageStats(activity.packageName)
                    .get(activity.packageName);
            ArrayList events2;
            if (sessionGroup != null) {
                events2 = sessionGroup.sessions;
            } else {
                events2 = null;
            }
            if (events2 != null) {
                // minutes of sessions for each hour; sessions crossing an hour are split at the hour
                ArrayList sessionMinutes = new ArrayList<>();
                // The first loop never advanced start, so this loop walks the same 24 hours. It
                // advances start itself, and start is not read again after it.
                if (start <= endAt) {
                    while (true) {
                        int hour = start % 24;
                        ArrayList filtered = new ArrayList<>();
                        // A session belongs to the hour that its start timestamp shows under the
                        // HH pattern in the default time zone; a missing start event counts as
                        // timestamp 0.
                        Iterator iterator = events2.iterator();
                        while (iterator.hasNext()) {
                            Object pair = iterator.next();
                            UsageEvent startEvent = ((EventPair) pair).startEvent;
                            long startTime;
                            if (startEvent != null) {
                                startTime = startEvent.timeStamp;
                            } else {
                                startTime = 0L;
                            }
                            String formatted = new SimpleDateFormat("HH").format(new Date(startTime));
                            KotlinIntrinsics.requireValue(formatted, "format(...)");
                            if (Integer.parseInt(formatted) == hour) {
                                filtered.add(pair);
                            }
                        }
                        // Matched pairs are removed from events2 itself, so this loop changes the
                        // sessions list held by sessionGroup.
                        events2.removeAll(filtered);
                        double intervalSum = 0.0;
                        for (EventPair pair : (ArrayList<EventPair>) filtered) {
                            UsageEvent startEvent = pair.startEvent;
                            int startHour = Integer.parseInt(DurationFormatter.getHour(startEvent != null ? startEvent.timeStamp : 0L));
                            UsageEvent endEvent = pair.endEvent;
                            // For a session whose end hour differs from its start hour, only the
                            // part up to (hour + 1):00:00 on the start's date is added now. A new
                            // pair built from that boundary and the original end goes to the front
                            // of events2, where a later hour can count it. A session from 10:40 to
                            // 11:15 adds 20 minutes to hour 10.
                            if (startHour != Integer.parseInt(DurationFormatter.getHour(endEvent != null ? endEvent.timeStamp : 0L))) {
                                UsageEvent firstEvent = pair.startEvent;
                                long nextHour = DurationFormatter.parseDateTime(StringUtils.split(
                                        DurationFormatter.format(firstEvent != null ? firstEvent.timeStamp : 0L, "yyyy-MM-dd HH:mm:ss"),
                                        new String[]{" "}).get(0) + " " + (hour + 1) + ":00:00");
                                UsageEvent sameStart = pair.startEvent;
                                intervalSum = (double) nextHour - (sameStart != null ? sameStart.timeStamp : 0L) + intervalSum;
                                UsageEvent splitStart = new UsageEvent("", "", 0, nextHour);
                                UsageEvent lastEvent = pair.endEvent;
                                long endTime = lastEvent != null ? lastEvent.timeStamp : 0L;
                                UsageEvent splitEnd = new UsageEvent("", "", 0, endTime);
                                events2.add(0, new EventPair(splitStart, splitEnd));
                            } else {
                                UsageEvent lastEvent = pair.endEvent;
                                double endTime = lastEvent != null ? lastEvent.timeStamp : 0L;
                                UsageEvent firstEvent = pair.startEvent;
                                intervalSum = endTime - (firstEvent != null ? firstEvent.timeStamp : 0L) + intervalSum;
                            }
                        }
                        // Uses the same whole-minute conversion and 0.5 floor as the usage header,
                        // but applies no 60-minute cap.
                        float cutScale = (int) intervalSum / 1000 / 60;
                        if (cutScale == 0.0F && intervalSum != 0.0) {
                            cutScale = 0.5F;
                        }
                        sessionMinutes.add(Float.valueOf(cutScale));
                        if (start == endAt) {
                            break;
                        }
                        start++;
                    }
                }
                // The session chart is added only when sessions exist, so the number of rows
                // before the week charts can vary.
                Integer hourlyIndex = index;
                dataList.add(new HourlyUsageItem(sessionMinutes, hourlyIndex));
            }

            // usage and session time for each of the seven days, newest day first
            ArrayList timeArray = new ArrayList<>();
            ArrayList countsArray = new ArrayList<>();
            // Each day from dayIndex + 6 down to dayIndex is loaded into the shared cache in turn,
            // so the cache holds a different day on every pass.
            int dayIndex = MainActivity.dayIndex;
            int endDay = dayIndex + 6;
            double totalCount;
            if (dayIndex <= endDay) {
                int day = endDay;
                totalCount = 0.0;
                while (true) {
                    // Stops without calling onNext or onComplete once the subscriber has gone.
                    // This is checked once per day.
                    if (emitter.isDisposed()) {
                        return;
                    }
                    UsageStatsCache dayManager = activity.useTimeDataManager;
                    if (dayManager == null) {
                        KotlinIntrinsics.fail("mUseTimeDataManager");
                        throw null;
                    }
                    dayManager.loadDay(day);
                    UsageStatsCache mergedManager = activity.useTimeDataManager;
                    if (mergedManager == null) {
                        KotlinIntrinsics.fail("mUseTimeDataManager");
                        throw null;
                    }
                    // Takes the first merged record whose package name matches, or null when none
                    // matches; null counts as zero usage for that day.
                    Iterator iterator = mergedManager.getMergedEvents().iterator();
                    Object found;
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                    } while (!KotlinIntrinsics.same(((AppUsageRecord2) found).getPackageName(), activity.packageName));
                    AppUsageRecord2 usageRecord = (AppUsageRecord2) found;
                    // The duration is divided by 1000 before it is charted, so 5,400,000 ms of use
                    // becomes 5400.0.
                    double usedTime = usageRecord != null ? usageRecord.duration : 0.0;
                    double millis = 1000;
                    timeArray.add(new DayInfoData(usedTime / millis, index));
                    UsageStatsCache sessionManager = activity.useTimeDataManager;
                    if (sessionManager == null) {
                        KotlinIntrinsics.fail("mUseTimeDataManager");
                        throw null;
                    }
                    AppSessionStats daySessions = sessionManager.buildUsageStats(activity.packageName)
                            .get(activity.packageName);
                    ArrayList dayEvents;
                    if (daySessions != null) {
                        dayEvents = daySessions.sessions;
                    } else {
                        dayEvents = null;
                    }
                    double dayTotal;
                    if (dayEvents != null) {
                        // Works on a copy, so the removals below leave the sessions list of
                        // daySessions unchanged.
                        ArrayList remaining = new ArrayList<>(dayEvents);
                        dayTotal = 0.0;
                        // Hours run from 0 to 23 here rather than from startHour, because only the
                        // day total is kept.
                        for (int hour = 0; hour < 24; hour++) {
                            ArrayList filtered = new ArrayList<>();
                            for (Object pair : remaining) {
                                UsageEvent startEvent = ((EventPair) pair).startEvent;
                                long startTime;
                                if (startEvent != null) {
                                    startTime = startEvent.timeStamp;
                                } else {
                                    startTime = 0L;
                                }
                                String formatted = new SimpleDateFormat("HH").format(new Date(startTime));
                                KotlinIntrinsics.requireValue(formatted, "format(...)");
                                if (Integer.parseInt(formatted) == hour) {
                                    filtered.add(pair);
                                }
                            }
                            remaining.removeAll(filtered);
                            double hourTotal = 0.0;
                            for (EventPair pair : (ArrayList<EventPair>) filtered) {
                                UsageEvent startEvent = pair.startEvent;
                                int startHour = Integer.parseInt(DurationFormatter.getHour(startEvent != null ? startEvent.timeStamp : 0L));
                                UsageEvent endEvent = pair.getEnd();
                                double rangeEnd;
                                long rangeStart;
                                // A session that crosses an hour counts only up to the next hour
                                // boundary on its start's date. Unlike the single-day chart, no
                                // remainder pair is added here, so this loop does not count the
                                // later part of such a session.
                                if (startHour != Integer.parseInt(DurationFormatter.getHour(endEvent != null ? endEvent.getTime() : 0L))) {
                                    UsageEvent firstEvent = pair.getStart();
                                    rangeEnd = DurationFormatter.parseDateTime(StringUtils.split(
                                            DurationFormatter.formatDate(firstEvent != null ? firstEvent.getTime() : 0L),
                                            new String[]{" "}).get(0) + " " + (hour + 1) + ":00:00");
                                    UsageEvent sameStart = pair.getStart();
                                    if (sameStart != null) {
                                        rangeStart = sameStart.getTime();
                                    } else {
                                        rangeStart = 0L;
                                    }
                                } else {
                                    UsageEvent lastEvent = pair.getEnd();
                                    rangeEnd = lastEvent != null ? lastEvent.getTime() : 0L;
                                    UsageEvent firstEvent = pair.getStart();
                                    if (firstEvent != null) {
                                        rangeStart = firstEvent.getTime();
                                    } else {
                                        rangeStart = 0L;
                                    }
                                }
                                // hourTotal and dayTotal stay in milliseconds; the value is
                                // divided by 1000 only when it is stored in countsArray.
                                hourTotal = rangeEnd - rangeStart + hourTotal;
                            }
                            dayTotal += hourTotal;
                        }
                    } else {
                        dayTotal = 0.0;
                    }
                    countsArray.add(new DayInfoData(dayTotal / millis, index));
                    // totalCount adds up every day's session milliseconds and decides below
                    // whether the second week chart is shown.
                    totalCount += dayTotal;
                    // day counts down, so the last pass handles dayIndex itself and the loop then
                    // ends.
                    if (day != dayIndex) {
                        day--;
                        continue;
                    }
                    break;
                }
            } else {
                totalCount = 0.0;
            }
            UsageStatsCache resetManager = activity.useTimeDataManager;
            if (resetManager == null) {
                KotlinIntrinsics.fail("mUseTimeDataManager");
                throw null;
            }
            // Loads dayIndex, the day loaded at the start, so the cache ends on that day. An early
            // return on disposal skips this step and leaves the cache on whichever day was loaded
            // last.
            resetManager.loadDay(dayIndex);
            Integer chartIndex = index;
            String usageTitle = TextJoiner.join(activity.getString(R.string.this_week), " ", activity.getString(R.string.usage_time));
            // Both week charts receive endDay and dayIndex as their bounds, together with seven
            // DayInfoData values.
            dataList.add(new UsageChartItem(null, chartIndex, null, timeArray, endDay, dayIndex, usageTitle));
            // The second chart appears only when at least one of the seven days had session time.
            if (totalCount > 0.0) {
                Integer countsIndex = index;
                String countsTitle = TextJoiner.join(activity.getString(R.string.this_week), " ", activity.getString(R.string.open_times));
                dataList.add(new UsageChartItem(null, countsIndex, null, countsArray, endDay, dayIndex, countsTitle));
            }
            String infoTitle = activity.getString(R.string.app_info);
            // The section subtitle is the first record's package name, or an empty string when the
            // day had no records.
            AppUsageRecord firstRecord = (AppUsageRecord) CollectionUtils.firstOrNull(records);
            String recordName;
            if (firstRecord == null || (recordName = firstRecord.getPackageName()) == null) {
                recordName = "";
            }
            dataList.add(new SectionItem(infoTitle, recordName));
            dataList.add(new InfoItem(activity.getString(R.string.package_name), activity.packageName, Boolean.FALSE));
            // The package facts need both the ApplicationInfo passed in and the activity's
            // packageInfo. When either is null, a single empty signature row replaces the whole
            // block.
            if (applicationInfo != null && activity.packageInfo != null) {
                int flags = applicationInfo.flags;
                // APK size in megabytes, taken from the source file's length: 5,242,880 bytes
                // gives 5.0, which is shown as "5.0M". A missing file has length 0.
                float fileSize = new File(applicationInfo.sourceDir).length() * 1.0F / 1024.0F / 1024.0F;
                PackageInfo versionInfo = activity.packageInfo;
                KotlinIntrinsics.requireNonNull(versionInfo);
                dataList.add(new InfoItem(activity.getString(R.string.version_name), versionInfo.versionName, Boolean.FALSE));
                PackageInfo versionCodeInfo = activity.packageInfo;
                KotlinIntrinsics.requireNonNull(versionCodeInfo);
                dataList.add(new InfoItem(activity.getString(R.string.version_code), String.valueOf(versionCodeInfo.versionCode), Boolean.TRUE));
                try {
                    // minSdkVersion is read only on API 24 and above, and any exception here is
                    // ignored so that the remaining rows are still added.
                    if (Build.VERSION.SDK_INT >= 24) {
                        dataList.add(new InfoItem(activity.getString(R.string.min_sdk), String.valueOf(applicationInfo.minSdkVersion),
                                Boolean.FALSE));
                    }
                } catch (Exception exception) {
                }
                dataList.add(new InfoItem(activity.getString(R.string.target_sdk), String.valueOf(applicationInfo.targetSdkVersion),
                        Boolean.FALSE));
                dataList.add(new InfoItem(activity.getString(R.string.uid), String.valueOf(applicationInfo.uid), Boolean.FALSE));
                // The lowest bit of flags is shown as the system-app value, true or false.
                dataList.add(new InfoItem(activity.getString(R.string.system_app), String.valueOf((flags & 1) == 1), Boolean.TRUE));
                dataList.add(new InfoItem(activity.getString(R.string.apk_path), applicationInfo.sourceDir, Boolean.FALSE));
                dataList.add(new InfoItem(activity.getString(R.string.apk_size), fileSize + "M", Boolean.FALSE));
                int sdk = Build.VERSION.SDK_INT;
                PackageInfo pack;
                // On API 28 and above the signers come from signingInfo; below that they come from
                // the signatures array. The same sdk value later picks the source for the
                // certificate, so both read from the same pack.
                if (sdk >= 28) {
                    pack = activity.getPackageManager().getPackageInfo(activity.packageName, 134217728);
                    KotlinIntrinsics.requireValue(pack, "getPackageInfo(...)");
                    // Three digest rows are built from the same signers, one for each algorithm
                    // name passed to PicWallpaperHelper.digest.
                    dataList.add(new InfoItem(activity.getString(R.string.sig_md5),
                            PicWallpaperHelper.digest(pack.signingInfo.getApkContentsSigners(), "MD5"), Boolean.FALSE));
                    dataList.add(new InfoItem(activity.getString(R.string.sig_sha1),
                            PicWallpaperHelper.digest(pack.signingInfo.getApkContentsSigners(), "SHA1"), Boolean.FALSE));
                    dataList.add(new InfoItem(activity.getString(R.string.sig_sha256),
                            PicWallpaperHelper.digest(pack.signingInfo.getApkContentsSigners(), "SHA256"), Boolean.FALSE));
                } else {
                    pack = activity.getPackageManager().getPackageInfo(activity.packageName, 64);
                    KotlinIntrinsics.requireValue(pack, "getPackageInfo(...)");
                    dataList.add(new InfoItem(activity.getString(R.string.sig_md5), PicWallpaperHelper.digest(pack.signatures, "MD5"),
                            Boolean.FALSE));
                    dataList.add(new InfoItem(activity.getString(R.string.sig_sha1), PicWallpaperHelper.digest(pack.signatures, "SHA1"),
                            Boolean.FALSE));
                    dataList.add(new InfoItem(activity.getString(R.string.sig_sha256), PicWallpaperHelper.digest(pack.signatures, "SHA256"),
                            Boolean.FALSE));
                }
                dataList.add(new InfoItem(activity.getString(R.string.native_lib_dir), applicationInfo.nativeLibraryDir, Boolean.FALSE));
                dataList.add(new InfoItem(activity.getString(R.string.data_dir), applicationInfo.dataDir, Boolean.TRUE));
                // Looks for this package's launchable activities with a MAIN and LAUNCHER intent.
                // The first match's class name is shown, or null when there is no match.
                Intent launcherIntent = new Intent();
                launcherIntent.setAction("android.intent.action.MAIN");
                launcherIntent.addCategory("android.intent.category.LAUNCHER");
                launcherIntent.setPackage(activity.packageName);
                List<ResolveInfo> launchers = activity.getPackageManager().queryIntentActivities(launcherIntent, 0);
                KotlinIntrinsics.requireValue(launchers, "queryIntentActivities(...)");
                String launchTitle = activity.getString(R.string.launch_activity);
                ResolveInfo launcher = CollectionUtils.firstOrNull(launchers);
                ActivityInfo launcherActivity;
                String launcherName;
                if (launcher != null && (launcherActivity = launcher.activityInfo) != null) {
                    launcherName = launcherActivity.name;
                } else {
                    launcherName = null;
                }
                dataList.add(new InfoItem(launchTitle, launcherName, Boolean.FALSE));
                dataList.add(new InfoItem(activity.getString(R.string.application_class), applicationInfo.name, Boolean.TRUE));
                PackageInfo installInfo = activity.packageInfo;
                KotlinIntrinsics.requireNonNull(installInfo);
                dataList.add(new InfoItem(activity.getString(R.string.first_install_time), DurationFormatter.formatDate(installInfo.firstInstallTime),
                        Boolean.FALSE));
                PackageInfo updateInfo = activity.packageInfo;
                KotlinIntrinsics.requireNonNull(updateInfo);
                dataList.add(new InfoItem(activity.getString(R.string.last_update_time), DurationFormatter.formatDate(updateInfo.lastUpdateTime),
                        Boolean.TRUE));
                X509Certificate certificate;
                if (sdk >= 28) {
                    // The certificate is parsed from the same signer source as the digests above.
                    certificate = SignatureUtils.parseCertificate(pack.signingInfo.getApkContentsSigners());
                    KotlinIntrinsics.requireValue(certificate, "getX509Certificate(...)");
                } else {
                    certificate = SignatureUtils.parseCertificate(pack.signatures);
                    KotlinIntrinsics.requireValue(certificate, "getX509Certificate(...)");
                }
                // The validity row joins not-before, the "to" string, not-after and the raw Date
                // text of not-after directly, with no separator between the last two.
                String notBefore = DurationFormatter.formatDate(certificate.getNotBefore().getTime());
                String between = activity.getString(R.string.to);
                String notAfter = DurationFormatter.formatDate(certificate.getNotAfter().getTime());
                String notAfterRaw = String.valueOf(certificate.getNotAfter());
                dataList.add(new InfoItem(activity.getString(R.string.cert_validity), notBefore + between + notAfter + notAfterRaw, Boolean.FALSE));
                // stays true when the certificate is expired or not yet valid
                boolean invalid = true;
                try {
                    certificate.checkValidity();
                    invalid = false;
                } catch (CertificateExpiredException | CertificateNotYetValidException e) {
                }
                dataList.add(new InfoItem(activity.getString(R.string.cert_invalid), String.valueOf(invalid), Boolean.FALSE));
                dataList.add(new InfoItem(activity.getString(R.string.cert_issuer), certificate.getIssuerX500Principal().toString(),
                        Boolean.FALSE));
                dataList.add(new InfoItem(activity.getString(R.string.cert_version), String.valueOf(certificate.getVersion()), Boolean.FALSE));
                dataList.add(new InfoItem(activity.getString(R.string.cert_sig_alg_name), certificate.getSigAlgName(), Boolean.FALSE));
                dataList.add(new InfoItem(activity.getString(R.string.cert_sig_alg_oid), certificate.getSigAlgOID(), Boolean.FALSE));
                dataList.add(new InfoItem(activity.getString(R.string.cert_serial_number), certificate.getSerialNumber().toString(), Boolean.TRUE));
                // Each component list sits in its own try, so a failure in one is logged and
                // reported through CrashReport while the later lists are still added. Its header
                // row is added first and stays even if the lookup throws.
                try {
                    dataList.add(new InfoItem("permission", "", Boolean.FALSE));
                    PackageInfo permissionInfo = activity.packageInfo;
                    KotlinIntrinsics.requireNonNull(permissionInfo);
                    String[] requestedPermissions = permissionInfo.requestedPermissions;
                    if (requestedPermissions != null) {
                        for (int i = 0; i < requestedPermissions.length; i++) {
                            // Every entry has an empty label, and the third argument is true only
                            // for the last entry of the list.
                            dataList.add(new InfoItem("", requestedPermissions[i], requestedPermissions.length - 1 == i));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(new Throwable(StringFormatter.concat("permission = ", e)));
                }
                try {
                    dataList.add(new InfoItem("activities", "", Boolean.FALSE));
                    // Each list makes its own getPackageInfo call and reads one array from the
                    // result; a null array adds no entries after the header.
                    ActivityInfo[] activities = activity.getPackageManager().getPackageInfo(activity.packageName, 1).activities;
                    if (activities != null) {
                        for (int i = 0; i < activities.length; i++) {
                            dataList.add(new InfoItem("", activities[i].name, activities.length - 1 == i));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(new Throwable("activities =" + activity.packageName + " " + e));
                }
                try {
                    dataList.add(new InfoItem("services", "", Boolean.FALSE));
                    ServiceInfo[] services = activity.getPackageManager().getPackageInfo(activity.packageName, 4).services;
                    if (services != null) {
                        for (int i = 0; i < services.length; i++) {
                            dataList.add(new InfoItem("", services[i].name, services.length - 1 == i));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(new Throwable(StringFormatter.concat("services = ", e)));
                }
                try {
                    dataList.add(new InfoItem("receivers", "", Boolean.FALSE));
                    ActivityInfo[] receivers = activity.getPackageManager().getPackageInfo(activity.packageName, 2).receivers;
                    if (receivers != null) {
                        for (int i = 0; i < receivers.length; i++) {
                            dataList.add(new InfoItem("", receivers[i].name, receivers.length - 1 == i));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(new Throwable(StringFormatter.concat("receivers = ", e)));
                }
                try {
                    dataList.add(new InfoItem("providers", "", Boolean.FALSE));
                    ProviderInfo[] providers = activity.getPackageManager().getPackageInfo(activity.packageName, 8).providers;
                    if (providers != null) {
                        for (int i = 0; i < providers.length; i++) {
                            dataList.add(new InfoItem("", providers[i].name, providers.length - 1 == i));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(new Throwable(StringFormatter.concat("providers = ", e)));
                }
            } else {
                // Stands in for the whole package block when either ApplicationInfo or packageInfo
                // is null.
                dataList.add(new InfoItem(activity.getString(R.string.app_signature), "", Boolean.FALSE));
            }
            // Emits the whole accumulated list once and then completes. Nothing is emitted if an
            // exception escaped earlier.
            emitter.onNext(dataList);
            emitter.onComplete();
        } catch (Throwable thrown) {
            // Rethrows anything, checked or not, unchanged out of loadDayDetail and therefore out
            // of subscribe.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Dispatches on kind. The icon branch emits one drawable, the day branch delegates to
     * loadDayDetail, and the week branch builds its list inline; getPackageInfo in that branch can
     * throw NameNotFoundException, which is why the method declares it.
     */
    @Override
    public final void subscribe(ObservableEmitter emitter) throws PackageManager.NameNotFoundException {
        switch (kind) {
            case 0: {
                AppIconAdapter2 adapter = (AppIconAdapter2) context;
                AppLimitationItem app = (AppLimitationItem) item;
                UsageAdapter usageAdapter = (UsageAdapter) info;
                KotlinIntrinsics.requireParam(adapter, "this$0");
                KotlinIntrinsics.requireParam(app, "$app");
                KotlinIntrinsics.requireParam(usageAdapter, "this$1");
                // Only the row at index 0 triggers the colour pick. dirty is set before the call,
                // so later subscriptions on that adapter skip it for as long as dirty stays true.
                if (index == 0 && !adapter.dirty) {
                    adapter.dirty = true;
                    // The PaletteItem loaded for the package supplies rgb, which is passed to the
                    // listener together with the adapter's iconSize.
                    PaletteItem background = AppGlobals.walletConfig.load(2, app.packageName);
                    adapter.listener.onPick(adapter.iconSize, background.rgb);
                }
                Object icon = app.icon;
                // Emits the app's icon, or the drawable from getDrawable when the item has no
                // icon, and then completes.
                emitter.onNext(icon == null ? usageAdapter.activity.getDrawable(R.mipmap.ic_launcher) : icon);
                emitter.onComplete();
                return;
            }
            case 1:
                loadDayDetail(emitter);
                return;
            default: {
                // The week detail reads static fields of AppWeekActivity, so packageName,
                // weekAllTimeList, startIndex and endIndex must be set before subscribing.
                AppWeekActivity activity = (AppWeekActivity) context;
                PaletteItem paletteItem = (PaletteItem) item;
                ApplicationInfo appInfo = (ApplicationInfo) info;
                String weekPackage = AppWeekActivity.packageName;
                KotlinIntrinsics.requireParam(activity, "this$0");
                KotlinIntrinsics.requireParam(paletteItem, "$paletteItem");
                ArrayList daySum = new ArrayList<>();
                // Each element of weekAllTimeList is one day's records. For each day, the
                // durations of records matching the package are added and divided by 1000, so
                // records of 90,000 and 30,000 ms give 120.0. A null list leaves the chart with no
                // values.
                Iterable weekUsage = AppWeekActivity.weekAllTimeList;
                if (weekUsage != null) {
                    Iterator iterator = weekUsage.iterator();
                    while (iterator.hasNext()) {
                        Iterable dayRecords = (ArrayList) iterator.next();
                        ArrayList filtered = new ArrayList<>();
                        for (Object record : dayRecords) {
                            if (KotlinIntrinsics.same(((AppUsageRecord2) record).getPackageName(), AppWeekActivity.packageName)) {
                                filtered.add(record);
                            }
                        }
                        double total = 0.0;
                        for (AppUsageRecord2 record : (ArrayList<AppUsageRecord2>) filtered) {
                            total += (double) record.duration;
                        }
                        daySum.add(new DayInfoData(total / 1000, index));
                    }
                }
                ArrayList dataList = activity.dataList;
                Bitmap icon = paletteItem.iconBitmap;
                Integer boxedIndex = index;
                // Unlike the day page, the week page has a single chart, which carries the icon
                // and an empty title, followed by an untitled section.
                dataList.add(new UsageChartItem(icon, boxedIndex, "", daySum, AppWeekActivity.endIndex, AppWeekActivity.startIndex, null));
                dataList.add(new SectionItem(null, null, true));
                dataList.add(new InfoItem(activity.getString(R.string.package_name), AppWeekActivity.packageName, Boolean.FALSE));
                // From here the rows follow the day page's package block, with the package taken
                // from AppWeekActivity.packageName and dates formatted with an explicit yyyy-MM-dd
                // HH:mm:ss pattern.
                if (appInfo != null && activity.packageInfo != null) {
                    int flags = appInfo.flags;
                    float fileSize = new File(appInfo.sourceDir).length() * 1.0F / 1024.0F / 1024.0F;
                    PackageInfo versionInfo = activity.packageInfo;
                    KotlinIntrinsics.requireNonNull(versionInfo);
                    dataList.add(new InfoItem(activity.getString(R.string.version_name), versionInfo.versionName, Boolean.FALSE));
                    PackageInfo versionCodeInfo = activity.packageInfo;
                    KotlinIntrinsics.requireNonNull(versionCodeInfo);
                    dataList.add(new InfoItem(activity.getString(R.string.version_code), String.valueOf(versionCodeInfo.versionCode), Boolean.TRUE));
                    try {
                        if (Build.VERSION.SDK_INT >= 24) {
                            dataList.add(new InfoItem(activity.getString(R.string.min_sdk), String.valueOf(appInfo.minSdkVersion),
                                    Boolean.FALSE));
                        }
                    } catch (Exception exception) {
                    }
                    dataList.add(new InfoItem(activity.getString(R.string.target_sdk), String.valueOf(appInfo.targetSdkVersion), Boolean.FALSE));
                    dataList.add(new InfoItem(activity.getString(R.string.uid), String.valueOf(appInfo.uid), Boolean.FALSE));
                    dataList.add(new InfoItem(activity.getString(R.string.system_app), String.valueOf((flags & 1) == 1), Boolean.TRUE));
                    dataList.add(new InfoItem(activity.getString(R.string.apk_path), appInfo.sourceDir, Boolean.FALSE));
                    dataList.add(new InfoItem(activity.getString(R.string.apk_size), fileSize + "M", Boolean.FALSE));
                    int sdk = Build.VERSION.SDK_INT;
                    PackageInfo pack;
                    // The signer source is chosen by SDK level as on the day page, and the
                    // certificate below reuses the same pack and sdk.
                    if (sdk >= 28) {
                        pack = activity.getPackageManager().getPackageInfo(AppWeekActivity.packageName, 134217728);
                        KotlinIntrinsics.requireValue(pack, "getPackageInfo(...)");
                        dataList.add(new InfoItem(activity.getString(R.string.sig_md5),
                                PicWallpaperHelper.digest(pack.signingInfo.getApkContentsSigners(), "MD5"), Boolean.FALSE));
                        dataList.add(new InfoItem(activity.getString(R.string.sig_sha1),
                                PicWallpaperHelper.digest(pack.signingInfo.getApkContentsSigners(), "SHA1"), Boolean.FALSE));
                        dataList.add(new InfoItem(activity.getString(R.string.sig_sha256),
                                PicWallpaperHelper.digest(pack.signingInfo.getApkContentsSigners(), "SHA256"), Boolean.FALSE));
                    } else {
                        pack = activity.getPackageManager().getPackageInfo(AppWeekActivity.packageName, 64);
                        KotlinIntrinsics.requireValue(pack, "getPackageInfo(...)");
                        dataList.add(new InfoItem(activity.getString(R.string.sig_md5), PicWallpaperHelper.digest(pack.signatures, "MD5"),
                                Boolean.FALSE));
                        dataList.add(new InfoItem(activity.getString(R.string.sig_sha1), PicWallpaperHelper.digest(pack.signatures, "SHA1"),
                                Boolean.FALSE));
                        dataList.add(new InfoItem(activity.getString(R.string.sig_sha256), PicWallpaperHelper.digest(pack.signatures, "SHA256"),
                                Boolean.FALSE));
                    }
                    dataList.add(new InfoItem(activity.getString(R.string.native_lib_dir), appInfo.nativeLibraryDir, Boolean.FALSE));
                    dataList.add(new InfoItem(activity.getString(R.string.data_dir), appInfo.dataDir, Boolean.TRUE));
                    Intent launcherIntent = new Intent();
                    launcherIntent.setAction("android.intent.action.MAIN");
                    launcherIntent.addCategory("android.intent.category.LAUNCHER");
                    launcherIntent.setPackage(AppWeekActivity.packageName);
                    List<ResolveInfo> launchers = activity.getPackageManager().queryIntentActivities(launcherIntent, 0);
                    KotlinIntrinsics.requireValue(launchers, "queryIntentActivities(...)");
                    String launchTitle = activity.getString(R.string.launch_activity);
                    ResolveInfo launcher = CollectionUtils.firstOrNull(launchers);
                    ActivityInfo launcherActivity;
                    String launcherName;
                    if (launcher != null && (launcherActivity = launcher.activityInfo) != null) {
                        launcherName = launcherActivity.name;
                    } else {
                        launcherName = null;
                    }
                    dataList.add(new InfoItem(launchTitle, launcherName, Boolean.FALSE));
                    dataList.add(new InfoItem(activity.getString(R.string.application_class), appInfo.name, Boolean.TRUE));
                    PackageInfo installInfo = activity.packageInfo;
                    KotlinIntrinsics.requireNonNull(installInfo);
                    dataList.add(new InfoItem(activity.getString(R.string.first_install_time),
                            DurationFormatter.format(installInfo.firstInstallTime, "yyyy-MM-dd HH:mm:ss"), Boolean.FALSE));
                    PackageInfo updateInfo = activity.packageInfo;
                    KotlinIntrinsics.requireNonNull(updateInfo);
                    dataList.add(new InfoItem(activity.getString(R.string.last_update_time),
                            DurationFormatter.format(updateInfo.lastUpdateTime, "yyyy-MM-dd HH:mm:ss"), Boolean.TRUE));
                    X509Certificate certificate;
                    if (sdk >= 28) {
                        certificate = SignatureUtils.parseCertificate(pack.signingInfo.getApkContentsSigners());
                        KotlinIntrinsics.requireValue(certificate, "getX509Certificate(...)");
                    } else {
                        certificate = SignatureUtils.parseCertificate(pack.signatures);
                        KotlinIntrinsics.requireValue(certificate, "getX509Certificate(...)");
                    }
                    String notBefore = DurationFormatter.format(certificate.getNotBefore().getTime(), "yyyy-MM-dd HH:mm:ss");
                    String between = activity.getString(R.string.to);
                    String notAfter = DurationFormatter.format(certificate.getNotAfter().getTime(), "yyyy-MM-dd HH:mm:ss");
                    String notAfterRaw = String.valueOf(certificate.getNotAfter());
                    dataList.add(new InfoItem(activity.getString(R.string.cert_validity), notBefore + between + notAfter + notAfterRaw,
                            Boolean.FALSE));
                    // stays true when the certificate is expired or not yet valid
                    boolean invalid = true;
                    try {
                        certificate.checkValidity();
                        invalid = false;
                    } catch (CertificateExpiredException | CertificateNotYetValidException e) {
                    }
                    dataList.add(new InfoItem(activity.getString(R.string.cert_invalid), String.valueOf(invalid), Boolean.FALSE));
                    dataList.add(new InfoItem(activity.getString(R.string.cert_issuer), certificate.getIssuerX500Principal().toString(),
                            Boolean.FALSE));
                    dataList.add(new InfoItem(activity.getString(R.string.cert_version), String.valueOf(certificate.getVersion()), Boolean.FALSE));
                    dataList.add(new InfoItem(activity.getString(R.string.cert_sig_alg_name), certificate.getSigAlgName(), Boolean.FALSE));
                    dataList.add(new InfoItem(activity.getString(R.string.cert_sig_alg_oid), certificate.getSigAlgOID(), Boolean.FALSE));
                    dataList.add(new InfoItem(activity.getString(R.string.cert_serial_number), certificate.getSerialNumber().toString(), Boolean.TRUE));
                    // The component lists follow, each in its own try and each reported through
                    // CrashReport on failure, with its header row added before the lookup.
                    try {
                        dataList.add(new InfoItem("permission", "", Boolean.FALSE));
                        PackageInfo permissionInfo = activity.packageInfo;
                        KotlinIntrinsics.requireNonNull(permissionInfo);
                        String[] requestedPermissions = permissionInfo.requestedPermissions;
                        if (requestedPermissions != null) {
                            for (int i = 0; i < requestedPermissions.length; i++) {
                                dataList.add(new InfoItem("", requestedPermissions[i], requestedPermissions.length - 1 == i));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(new Throwable(StringFormatter.concat("permission = ", e)));
                    }
                    try {
                        dataList.add(new InfoItem("activities", "", Boolean.FALSE));
                        ActivityInfo[] activities = activity.getPackageManager()
                                .getPackageInfo(AppWeekActivity.packageName, 1).activities;
                        if (activities != null) {
                            for (int i = 0; i < activities.length; i++) {
                                dataList.add(new InfoItem("", activities[i].name, activities.length - 1 == i));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(new Throwable(StringFormatter.concat("activities = ", e)));
                    }
                    try {
                        dataList.add(new InfoItem("services", "", Boolean.FALSE));
                        ServiceInfo[] services = activity.getPackageManager().getPackageInfo(AppWeekActivity.packageName, 4).services;
                        if (services != null) {
                            for (int i = 0; i < services.length; i++) {
                                dataList.add(new InfoItem("", services[i].name, services.length - 1 == i));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(new Throwable(StringFormatter.concat("services = ", e)));
                    }
                    try {
                        dataList.add(new InfoItem("receivers", "", Boolean.FALSE));
                        ActivityInfo[] receivers = activity.getPackageManager().getPackageInfo(AppWeekActivity.packageName, 2).receivers;
                        if (receivers != null) {
                            for (int i = 0; i < receivers.length; i++) {
                                dataList.add(new InfoItem("", receivers[i].name, receivers.length - 1 == i));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(new Throwable(StringFormatter.concat("receivers = ", e)));
                    }
                    try {
                        dataList.add(new InfoItem("providers", "", Boolean.FALSE));
                        ProviderInfo[] providers = activity.getPackageManager().getPackageInfo(AppWeekActivity.packageName, 8).providers;
                        if (providers != null) {
                            for (int i = 0; i < providers.length; i++) {
                                dataList.add(new InfoItem("", providers[i].name, providers.length - 1 == i));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(new Throwable(StringFormatter.concat("providers = ", e)));
                    }
                } else {
                    // Same single empty signature row as the day page when package facts are
                    // unavailable.
                    dataList.add(new InfoItem(activity.getString(R.string.app_signature), "", Boolean.FALSE));
                }
                // Emits the activity's dataList, now holding the chart, section and info rows, and
                // then completes.
                emitter.onNext(dataList);
                emitter.onComplete();
                return;
            }
        }
    }

    // rethrows checked exceptions (date parsing, package lookup) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so nothing is checked at runtime and the original throwable
        // propagates unchanged. No RuntimeException is ever returned; the return type only lets
        // callers write throw sneakyThrow(...) so the compiler sees the path end.
        throw (T) thrown;
    }
}
