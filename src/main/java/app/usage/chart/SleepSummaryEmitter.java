/*
 * Derives a day's sleep-related figures from a DayUsageFragment's session lists and pushes them
 * through an RxJava emitter as one onNext and then onComplete. The kind-1 path reloads the day at
 * MainActivity.dayIndex through the fragment's usage cache. It then drops sessions with no
 * segments from filteredSessions and records in startIndexMap the first position at which each
 * start hour appears. The other path walks rawSessions in order to collect the idle gaps between
 * them. It turns the longest gap into bed and get-up times, the longest filtered session into the
 * longest use, and the second-longest gap into the longest lock. Both paths share the fragment's
 * fields: the summary path reads filteredSessions in whatever state the kind-1 path last left it.
 */
package app.usage.chart;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.w.appusage.App;
import com.w.appusage.ui.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.ObservableEmitter;
import app.refresh.RefreshListener;
import text.StringUtils;
import app.collection.CollectionUtil;
import collections.CollectionUtils;
import app.result.ImmutablePair;
import app.text.TextJoiner;
import app.traffic.AppUsageRecord;
import app.traffic.UsageEvent;
import app.traffic.UsageStatsCache;
import app.usage2.DurationFormatter;
import text.StringFormatter;
import app.compat.ResourceHolder;
import databinding.FragmentBinding;
import app.wallpaper.WallpaperHelper;
import intrinsics.KotlinIntrinsics;

/**
 * Kind 1 reloads the current day and indexes filteredSessions, while any other kind builds an
 * SleepTimeItem summary. onRefresh only stops the refresh indicator.
 */
public final class SleepSummaryEmitter implements RefreshListener, io.reactivex.ObservableOnSubscribe {

    /**
     * 1 selects the session-indexing path and every other value selects the summary path.
     * onRefresh ignores it.
     */
    public final int kind;
    /**
     * subscribe reads and modifies this fragment's lists, map and cache directly rather than
     * working on copies.
     */
    public final DayUsageFragment fragment;

  public SleepSummaryEmitter(DayUsageFragment dayUsageFragment, int kind)    {
        this.kind = kind;
        this.fragment = dayUsageFragment;
    }

  @Override
  public final void subscribe(ObservableEmitter emitter) {

        switch (kind) {
            case 1: {
                int tag = DayUsageFragment.TAG;
                DayUsageFragment fragment = this.fragment;
                KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");

                // A failed load or rebuild is only printed, and indexing still runs over whatever
                // filteredSessions already holds. rebuildSessions runs only if loadDay did not
                // throw.
                try {
                    UsageStatsCache cache = fragment.usageStatsCache;
                    if (cache == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("mUseTimeDataManager");
                        throw null;
                    }
                    cache.loadDay(MainActivity.dayIndex);
                    fragment.rebuildSessions();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An explicit iterator lets sessions be removed during the walk without a
                // ConcurrentModificationException.
                Iterator itr = fragment.filteredSessions.iterator();
                KotlinIntrinsics.checkNotNullExpressionValue(itr, "iterator(...)");
                int number = 0;
                while (itr.hasNext()) {
                    Object obj = itr.next();
                    KotlinIntrinsics.checkNotNullExpressionValue(obj, "next(...)");
                    SleepSession portion = (SleepSession) obj;
                    Collection segments = portion.segments;
                    // Sessions whose segments are null or empty are removed. Only the kept
                    // sessions advance number, so each stored index is a position in the list as
                    // it stands after removal.
                    if ((segments != null && !segments.isEmpty())) {
                        HashMap indexMap = fragment.startIndexMap;
                        String[] chars = {":"};
                        // The hour is the text of timeRange before the first colon, with "0" used
                        // when that part is missing. For example, "07:45" gives hour 7.
                        String str2 = CollectionUtils.getOrNull(0, StringUtils.split(portion.timeRange, chars));
                        if (str2 == null) {
                            str2 = "0";
                        }

                        int hour = Integer.parseInt(str2);
                        // Only the first session with a given hour is recorded. For example,
                        // sessions at 07:10 and 07:50 at positions 2 and 3 map hour 7 to 2.
                        // Entries already in the map are kept as they are.
                        if (indexMap.get(hour) == null) {
                            indexMap.put(hour, number);
                        }
                        number++;
                    } else {
                        itr.remove();
                    }
                }

                // The emitted value is always an empty list; the results live in the fragment's
                // mutated fields.
                emitter.onNext(new ArrayList());
                emitter.onComplete();
                return;
            }
            default: {
                int tag = DayUsageFragment.TAG;
                DayUsageFragment fragment = this.fragment;

                KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");
                // awakeAt holds the [hour, minute] at which the current idle gap began, starting
                // at midnight.
                Iterable startParts = StringUtils.split("00:00", new String[]{":"});
                int startSize = CollectionUtil.sizeOf(startParts);
                ArrayList awakeAt = new ArrayList(startSize);
                for (String part : (Iterable<String>) startParts) {
                    awakeAt.add(Integer.valueOf(Integer.parseInt(part)));
                }

                ArrayList gaps = new ArrayList();
                // Sessions shorter than this stored threshold are ignored when looking for gaps.
                // The threshold is 3000 ms when the preference is unset.
                long minAwakeMs = ((SharedPreferences) ResourceHolder.getInstance().secondary).getLong("min_sleep_awake_ms_key", 3000L);
                int index = 0;
                // Each long enough session closes a gap that began at the end of the previous one.
                for (Object element : fragment.rawSessions) {
                    int nextIndex = index + 1;
                    // index is used only by this guard, which throws if the counter has wrapped
                    // negative.
                    if (index < 0) {
                        KotlinIntrinsics.throwIndexOverflow();
                        throw null;
                    }

                    SleepSession session = (SleepSession) element;
                    if (!(session.duration < minAwakeMs)) {
                        String[] separators = {":"};
                        Iterable sessionParts = StringUtils.split(session.timeRange, separators);
                        int sessionSize = CollectionUtil.sizeOf(sessionParts);
                        ArrayList sessionStart = new ArrayList(sessionSize);
                        for (String part : (Iterable<String>) sessionParts) {
                            sessionStart.add(Integer.valueOf(Integer.parseInt(part)));
                        }

                        // Both times become minutes since midnight. For example, 23:30 becomes 23
                        // * 60 + 30 = 1410.
                        int awakeMinutes = ((Number) awakeAt.get(0)).intValue() * 60 + ((Number) awakeAt.get(1)).intValue();
                        int sessionMinutes = ((Number) sessionStart.get(0)).intValue() * 60 + ((Number) sessionStart.get(1)).intValue();
                        // A session starting after awakeAt closes a gap that runs from awakeAt to
                        // the session start. For example, awakeAt 1:00 and a session at 06:30 give
                        // (6 - 1) * 60 + 30 - 0 = 330 minutes, stored with a start text built from
                        // hour 1 and minute 0.
                        if (awakeMinutes < sessionMinutes) {
                            String hourText = com.bumptech.glide.c_2.C(((Number) awakeAt.get(0)).intValue());
                            String gapStart = TextJoiner.join(hourText, ":", com.bumptech.glide.c_2.C(((Number) awakeAt.get(1)).intValue()));
                            int hoursPart = (((Number) sessionStart.get(0)).intValue() - ((Number) awakeAt.get(0)).intValue()) * 60;
                            int untilSession = ((Number) sessionStart.get(1)).intValue() + hoursPart;
                            Integer gapMinutes = untilSession - ((Number) awakeAt.get(1)).intValue();
                            gaps.add(new ImmutablePair(gapStart, gapMinutes));
                            // The session's end becomes the new awakeAt. For example, 06:30 with a
                            // duration of 1,800,000 gives 1800 s, which is 30 minutes, so 390 + 30
                            // = 420 minutes, stored as hour 7 and minute 0.
                            double seconds = session.duration / 1000;
                            double sixty = 60;
                            double nextAwake = seconds / sixty + sessionMinutes;
                            awakeAt.set(0, (int) (nextAwake / sixty));
                            awakeAt.set(1, (int) (nextAwake % sixty));
                        } else {
                            double seconds = session.duration / 1000;
                            double sixty = 60;
                            double minutes = seconds / sixty;
                            double sessionEnd = sessionMinutes + minutes;
                            if (sessionEnd > awakeMinutes) {
                                double nextAwake = minutes + sessionMinutes;
                                awakeAt.set(0, (int) (nextAwake / sixty));
                                awakeAt.set(1, (int) (nextAwake % sixty));
                            }
                        }
                    }

                    index = nextIndex;
                }

                // All four texts start empty and stay empty when their data is not found.
                SleepTimeItem item = new SleepTimeItem();
                item.bedTime = "";
                item.getUpTime = "";
                item.longLockTime = "";
                item.longUseTime = "";
                Iterator gapIterator = gaps.iterator();
                Object longest;
                // A linear scan for the gap with the most minutes. On ties the earliest gap wins,
                // because only a strictly larger value replaces the current one.
                if (!gapIterator.hasNext()) {
                    longest = null;
                } else {
                    longest = gapIterator.next();
                    if (gapIterator.hasNext()) {
                        int maxMinutes = ((Number) ((ImmutablePair) longest).second).intValue();

                        do {
                            Object candidateGap = gapIterator.next();
                            int candidateMinutes = ((Number) ((ImmutablePair) candidateGap).second).intValue();
                            if (maxMinutes < candidateMinutes) {
                                longest = candidateGap;
                                maxMinutes = candidateMinutes;
                            }
                        } while (gapIterator.hasNext());
                    }
                }

                ImmutablePair longestGap = (ImmutablePair) longest;
                // With no gaps, or when the fragment is detached, the item goes out with every
                // text still empty.
                if (fragment.isAdded() && longestGap != null) {
                    Object gapStartText = longestGap.first;
                    Iterable gapParts = StringUtils.split((CharSequence) gapStartText, new String[]{":"});
                    int gapSize = CollectionUtil.sizeOf(gapParts);
                    ArrayList gapStartTime = new ArrayList(gapSize);
                    for (String part : (Iterable<String>) gapParts) {
                        gapStartTime.add(Integer.valueOf(Integer.parseInt(part)));
                    }

                    String bedHour = com.bumptech.glide.c_2.C(((Number) gapStartTime.get(0)).intValue());
                    String bedTime = bedHour + ":" + com.bumptech.glide.c_2.C(((Number) gapStartTime.get(1)).intValue());
                    KotlinIntrinsics.checkNotNullParameter(bedTime, "<set-?>");
                    item.bedTime = bedTime;
                    // Get-up time is the gap start plus the gap length. For example, a gap
                    // starting at 1:00 and lasting 330 minutes gives 60 + 330 = 390, formatted
                    // from hour 6 and minute 30.
                    int bedMinutes = ((Number) gapStartTime.get(0)).intValue() * 60 + ((Number) gapStartTime.get(1)).intValue();
                    int getUpMinutes = ((Number) longestGap.second).intValue() + bedMinutes;
                    String getUpTime = com.bumptech.glide.c_2.C(getUpMinutes / 60) + ":" + com.bumptech.glide.c_2.C(getUpMinutes % 60);
                    KotlinIntrinsics.checkNotNullParameter(getUpTime, "<set-?>");
                    item.getUpTime = getUpTime;
                    // A longest gap that starts at midnight began before any qualifying session.
                    // Both text forms are compared so the check holds however the start was
                    // formatted. In that case bed time is looked up in the day at dayIndex + 1.
                    if (KotlinIntrinsics.areEqual("00:00", gapStartText) || KotlinIntrinsics.areEqual("0:0", gapStartText)) {
                        UsageStatsCache cache = fragment.usageStatsCache;
                        if (cache == null) {
                            KotlinIntrinsics.throwUninitializedPropertyAccessException("mUseTimeDataManager");
                            throw null;
                        }

                        cache.loadDay(MainActivity.dayIndex + 1);
                        cache = fragment.usageStatsCache;
                        if (cache == null) {
                            KotlinIntrinsics.throwUninitializedPropertyAccessException("mUseTimeDataManager");
                            throw null;
                        }

                        Iterable filtered = cache.filterByPackage("all");
                        // If the fragment has detached meanwhile, the item is emitted with the
                        // gap-based times and the rest of the summary is skipped.
                        if (!fragment.isAdded() || fragment.getActivity() == null) {
                            emitter.onNext(item);
                            emitter.onComplete();
                            return;
                        }

                        DurationFormatter formatter = DurationFormatter.INSTANCE;
                        App app = App.instance;
                        // Records whose package has an empty or missing label are kept. The first
                        // of them, in filterByPackage's order, supplies the bed time.
                        Map labels = formatter.loadLabels(WallpaperHelper.getAppInstance());
                        ArrayList unlabeled = new ArrayList();
                        for (Object record : filtered) {
                            if (TextUtils.isEmpty((CharSequence) labels.get(((AppUsageRecord) record).packageName))) {
                                unlabeled.add(record);
                            }
                        }

                        AppUsageRecord firstRecord = (AppUsageRecord) CollectionUtils.firstOrNull(unlabeled);
                        if (firstRecord != null) {
                            ArrayList events = firstRecord.events;
                            if (events != null) {
                                UsageEvent firstEvent = (UsageEvent) CollectionUtils.firstOrNull(events);
                                if (firstEvent != null) {
                                    long time = firstEvent.timeStamp;
                                    // Formats the event's epoch milliseconds as 24-hour HH:mm in
                                    // the default time zone, replacing the gap-based bed time.
                                    SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
                                    String formatted = fmt.format(new Date(time));
                                    KotlinIntrinsics.checkNotNullExpressionValue(formatted, "format(...)");
                                    item.bedTime = formatted;
                                }
                            }
                        }
                    }

                    // A single Calendar, initialised to now, serves both end-time calculations.
                    // Only its hour, minute and second fields are set or shifted.
                    Calendar calendar = Calendar.getInstance();
                    Iterator sessionIterator = fragment.filteredSessions.iterator();
                    Object longestUse;
                    // The longest session by duration in filteredSessions, with the earliest one
                    // winning ties.
                    if (!sessionIterator.hasNext()) {
                        longestUse = null;
                    } else {
                        longestUse = sessionIterator.next();
                        if (sessionIterator.hasNext()) {
                            double maxDuration = ((SleepSession) longestUse).duration;

                            do {
                                Object candidateSession = sessionIterator.next();
                                double candidateDuration = ((SleepSession) candidateSession).duration;
                                if (Double.compare(maxDuration, candidateDuration) < 0) {
                                    longestUse = candidateSession;
                                    maxDuration = candidateDuration;
                                }
                            } while (sessionIterator.hasNext());
                        }
                    }

                    SleepSession longestSession = (SleepSession) longestUse;
                    if (longestSession != null) {
                        String[] separators = {":"};
                        Iterable rangeParts = StringUtils.split(longestSession.timeRange, separators);
                        int rangeSize = CollectionUtil.sizeOf(rangeParts);
                        ArrayList rangeStart = new ArrayList(rangeSize);
                        for (String part : (Iterable<String>) rangeParts) {
                            rangeStart.add(Integer.valueOf(Integer.parseInt(part)));
                        }

                        // Fields 11, 12 and 13 are Calendar.HOUR_OF_DAY, MINUTE and SECOND. Adding
                        // the duration in seconds rolls over hours as needed, so 23:30 plus 3600 s
                        // reads as 00:30.
                        calendar.set(11, ((Number) rangeStart.get(0)).intValue());
                        calendar.set(12, ((Number) rangeStart.get(1)).intValue());
                        calendar.add(13, (int) (longestSession.duration / 1000));
                        App app = App.instance;
                        String useDuration = DurationFormatter.formatDuration(WallpaperHelper.getAppInstance(), longestSession.duration / 1000);
                        String endHour = com.bumptech.glide.c_2.C(calendar.get(11));
                        String endMinute = com.bumptech.glide.c_2.C(calendar.get(12));
                        // The result reads as the formatted duration followed by the session's
                        // start and computed end in parentheses.
                        String longUse = StringFormatter.concat(useDuration, " (").append(longestSession.timeRange).append("-").append(endHour).append(":").append(endMinute).append(")").toString();
                        KotlinIntrinsics.checkNotNullParameter(longUse, "<set-?>");
                        item.longUseTime = longUse;
                    }

                    // Removing the longest gap lets the same kind of scan find the second-longest,
                    // which becomes the longest lock. With only one gap, no lock text is set.
                    gaps.remove(longestGap);
                    Iterator lockIterator = gaps.iterator();
                    Object secondLongest;
                    if (!lockIterator.hasNext()) {
                        secondLongest = null;
                    } else {
                        secondLongest = lockIterator.next();
                        if (lockIterator.hasNext()) {
                            int maxLockMinutes = ((Number) ((ImmutablePair) secondLongest).second).intValue();

                            do {
                                Object candidateLock = lockIterator.next();
                                int candidateLockMinutes = ((Number) ((ImmutablePair) candidateLock).second).intValue();
                                if (maxLockMinutes < candidateLockMinutes) {
                                    secondLongest = candidateLock;
                                    maxLockMinutes = candidateLockMinutes;
                                }
                            } while (lockIterator.hasNext());
                        }
                    }

                    ImmutablePair lockGap = (ImmutablePair) secondLongest;
                    if (lockGap != null) {
                        Object lockStart = lockGap.first;
                        Iterable lockParts = StringUtils.split((CharSequence) lockStart, new String[]{":"});
                        int lockSize = CollectionUtil.sizeOf(lockParts);
                        ArrayList lockStartTime = new ArrayList(lockSize);
                        for (String part : (Iterable<String>) lockParts) {
                            lockStartTime.add(Integer.valueOf(Integer.parseInt(part)));
                        }

                        calendar.set(11, ((Number) lockStartTime.get(0)).intValue());
                        calendar.set(12, ((Number) lockStartTime.get(1)).intValue());
                        Number lockMinutes = (Number) lockGap.second;
                        // The gap length is in minutes and is converted to seconds for both the
                        // Calendar and formatDuration. For example, a gap starting at hour 0
                        // minute 45 and lasting 90 minutes adds 5400 s and ends at 2:15.
                        calendar.add(13, lockMinutes.intValue() * 60);
                        App app = App.instance;
                        String lockDuration = DurationFormatter.formatDuration(WallpaperHelper.getAppInstance(), (long) lockMinutes.intValue() * 60);
                        String lockHour = com.bumptech.glide.c_2.C(calendar.get(11));
                        String lockMinute = com.bumptech.glide.c_2.C(calendar.get(12));
                        String longLock = lockDuration + " (" + lockStart + "-" + lockHour + ":" + lockMinute + ")";
                        KotlinIntrinsics.checkNotNullParameter(longLock, "<set-?>");
                        item.longLockTime = longLock;
                    }

                    emitter.onNext(item);
                    emitter.onComplete();
                }
                else {
                    emitter.onNext(item);
                    emitter.onComplete();
                }
                return;
            }
        }
    }

  @Override
  public final void onRefresh() {
    int tag = DayUsageFragment.TAG;

    DayUsageFragment dayUsageFragment = this.fragment;

    KotlinIntrinsics.checkNotNullParameter(dayUsageFragment, "this$0");
    FragmentBinding fragmentBinding = dayUsageFragment.binding;
    // checkNotNull throws if the fragment's binding is null, so the refresh callback must only
    // fire while the binding is set.
    KotlinIntrinsics.checkNotNull(fragmentBinding);

    fragmentBinding.swipeRefresh.setRefreshing(false);
    return;


  }
}
