/*
 * Runs the lock check as an RxJava source. If a lock started recently and force is false, it stops
 * there. Otherwise it applies every registered LockPhoneInfo, and for each one whose days and
 * hours contain the current time it works out the seconds left and starts a timed lock. Shared
 * state lives in preferences: block_curr_time and block_use_real_time hold the start and length of
 * the current lock, and block_skip holds an id&date pair that suppresses one listener's window for
 * one day. Every path that returns normally emits 1 and completes, so subscribers learn only that
 * the check finished.
 */
package app.health;

import android.content.Context;
import android.text.TextUtils;

import collections.CollectionUtils;
import app.compat.ResourceHolder;
import intrinsics.KotlinIntrinsics;
import app.traffic.LockPhoneInfo;
import io.reactivex.ObservableEmitter;
import text.StringUtils;
import app.usage.chart.BlockManager;
import app.usage2.LogHelper;
import app.usage2.TimeUtils;
import com.w.appusage.ui.service.BlackHoleActivity;
import com.w.appusage.ui.service.BlackHoleListActivity;
import com.w.appusage.ui.service.BlockCoreReceiver;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class BlockLockSubscriber implements io.reactivex.ObservableOnSubscribe {

    public BlockLockSubscriber(Context context, boolean force) {
        this.force = force;
        this.context = context;
    }

    /**
     * When true, the recent-lock test is ignored and the listeners are processed anyway.
     */
    public final boolean force;
    public final Context context;

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        Context context = this.context;
        KotlinIntrinsics.checkNotNullParameter(context, "$context");

        boolean recentlyLocked;
        // Start time of the last lock begun here, in epoch milliseconds; the loop below writes it
        // when it starts a lock.
        long lastLockTime = ResourceHolder.getInstance().getPrefLong("block_curr_time");
        long currTime = System.currentTimeMillis();
        // Stored in seconds with a default of 1200 and converted to milliseconds. Each new lock
        // overwrites it with that lock's remaining seconds.
        long lockDurationMs = ResourceHolder.getInstance().getPrefInt("block_use_real_time", 1200) * 1000;
        // Recent means strictly between the start and start plus length. Example: a lock started
        // 900 s ago with length 1200 s gives 900000 < 1200000, so the lock is recent. A start time
        // in the future gives a difference of zero or less and does not count as recent.
        if (currTime - lastLockTime > 0 && currTime - lastLockTime < lockDurationMs) {
            recentlyLocked = true;
        } else {
            recentlyLocked = false;
        }
        BlockManager companion = BlackHoleListActivity.companion;
        List listeners = BlackHoleListActivity.listeners;
        boolean skipLock = recentlyLocked;
        boolean isForce = force;
        LogHelper.log(companion, "另外一个广播会锁定 skipLock:" + skipLock + ",isForce:" + isForce);

        // A lock is still running and nothing forces a new one, so the method emits without
        // touching any listener.
        if (recentlyLocked && !force) {
            emitter.onNext(1);
            emitter.onComplete();
        } else {
            // Every listener passes through applyLock first, whether or not its window contains
            // the current time.
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                LockPhoneInfo info = (LockPhoneInfo) iterator.next();
                BlockManager lockCompanion = BlackHoleListActivity.companion;
                KotlinIntrinsics.checkNotNull(info);
                lockCompanion.applyLock(info, context, false);
                String string = info.week;
                // week is a ';'-separated day list, and startTime and endTime are "HH:mm". A time
                // without ':' has only one part, so get(1) below throws, and Observable.create
                // delivers that to the subscriber as an error.
                List split = StringUtils.split(string, new String[]{";"});
                String string2 = info.startTime;
                String[] delimiters = new String[]{":"};
                List split2 = StringUtils.split(string2, delimiters);
                List split3 = StringUtils.split(info.endTime, new String[]{":"});
                List weekDays = TimeUtils.weekDays;
                Object startHourObj = split2.get(0);
                int startHour = Integer.parseInt((String) startHourObj);
                String startMinuteStr = (String) split2.get(1);
                int startMinute = Integer.parseInt(startMinuteStr);
                String endHourStr = (String) split3.get(0);
                int endHour = Integer.parseInt(endHourStr);
                String endMinuteStr = (String) split3.get(1);
                int endMinute = Integer.parseInt(endMinuteStr);
                // The window test itself is delegated to TimeUtils, using the parsed start and end
                // times and the day list.
                boolean inTimeWindow = TimeUtils.isInTimeWindow(startHour, startMinute, endHour, endMinute, split);
                if (inTimeWindow) {
                    Calendar calendar = Calendar.getInstance();
                    // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND.
                    int hourNow = calendar.get(11);
                    int minuteNow = calendar.get(12);
                    int secondNow = calendar.get(13);
                    endHourStr = (String) split3.get(0);
                    int endHourVal = Integer.parseInt(endHourStr);
                    int hourDiff = endHourVal - hourNow;
                    // An end hour earlier than the current hour means the window ends after
                    // midnight. Example: at 23:30 with an end of 01:00, hourDiff is 1 - 23 + 24 =
                    // 2.
                    if (hourDiff < 0) {
                        hourDiff += 24;
                    }
                    endMinuteStr = (String) split3.get(1);
                    int endMinuteVal = Integer.parseInt(endMinuteStr);
                    int minuteDiff = endMinuteVal - minuteNow;
                    // Seconds left until the lock window ends
                    int totalSeconds = (hourDiff * 3600) + (minuteDiff * 60) - secondNow;
                    // Example: at 22:10:30 with an end of 23:00, the result is 1*3600 + (0-10)*60
                    // - 30 = 2970 s. A result of zero or less, or more than a day, starts no lock
                    // for this listener.
                    if (totalSeconds <= 0 || totalSeconds > 86400) {
                    } else {
                        // block_skip only takes effect when it contains '&'. It then suppresses
                        // the lock only for the listener whose id matches the first part, on the
                        // date in the second part.
                        String pref = ResourceHolder.getInstance().getPrefString("block_skip");
                        if (!TextUtils.isEmpty(pref)) {
                            KotlinIntrinsics.checkNotNull(pref);
                            CharSequence csSkip = pref;
                            int idx = StringUtils.indexOf(csSkip, "&", 0, false, 6);
                            if (idx == -1) {
                            } else {
                                String[] delims = new String[]{"&"};
                                List splitSkip = StringUtils.split(pref, delims);
                                String skipId = (String) CollectionUtils.getOrNull(0, splitSkip);
                                if (skipId == null) {
                                    skipId = "";
                                }
                                String skipDate = (String) CollectionUtils.getOrNull(1, splitSkip);
                                if (skipDate == null) {
                                    skipDate = "";
                                }
                                String infoId = String.valueOf(info.id);
                                if (KotlinIntrinsics.areEqual(skipId, infoId)) {
                                    Calendar calendarSkip = Calendar.getInstance();
                                    String startHourStr = (String) CollectionUtils.getOrNull(0, split2);
                                    if (startHourStr == null) {
                                        startHourStr = "0";
                                    }
                                    // Times are packed as hour*100 + minute so they compare as
                                    // plain integers; for example, 22:30 becomes 2230.
                                    int startHourVal = Integer.parseInt(startHourStr) * 100;
                                    String startMinVal = (String) CollectionUtils.getOrNull(1, split2);
                                    if (startMinVal == null) {
                                        startMinVal = "0";
                                    }
                                    int startMinInt = Integer.parseInt(startMinVal);
                                    int startTimeInt = startHourVal + startMinInt;
                                    String endHourVal2 = (String) CollectionUtils.getOrNull(0, split3);
                                    if (endHourVal2 == null) {
                                        endHourVal2 = "0";
                                    }
                                    int endHourInt = Integer.parseInt(endHourVal2) * 100;
                                    String endMinStr = (String) CollectionUtils.getOrNull(1, split3);
                                    if (endMinStr == null) {
                                        endMinStr = "0";
                                    }
                                    int endMinInt = Integer.parseInt(endMinStr);
                                    int endTimeInt = endHourInt + endMinInt;
                                    // A window past midnight belongs to the day it started
                                    if (endTimeInt < startTimeInt) {
                                        int currentHourInt = calendarSkip.get(11) * 100;
                                        int currentMinuteInt = calendarSkip.get(12);
                                        int currentTotal = currentHourInt + currentMinuteInt;
                                        // In an overnight window, a time before the start is the
                                        // after-midnight part, so the date moves back one day.
                                        // Example: for a window of 22:00 to 02:00 at 01:15, 115 <
                                        // 2200, so yesterday's date is used.
                                        if (currentTotal < startTimeInt) {
                                            calendarSkip.add(5, -1);
                                        }
                                    }
                                    int year = calendarSkip.get(1);
                                    int month = calendarSkip.get(2);
                                    int day = calendarSkip.get(5);
                                    // The key joins the year, Calendar's zero-based month and the
                                    // day with no separators. A stored skip date matches only if
                                    // it was built the same way.
                                    String datePart = "" + year + month + day;
                                    boolean equals = KotlinIntrinsics.areEqual(datePart, skipDate);
                                    // A match skips this listener's window and returns at once, so
                                    // listeners after it are not processed in this run.
                                    if (equals) {
                                        LogHelper.log(lockCompanion, "跳过该次锁定:" + datePart + ",id:" + info.id);
                                        emitter.onNext(1);
                                        emitter.onComplete();
                                        return;
                                    }
                                    // The skip entry names this listener but a different date, so
                                    // it is cleared and the lock goes ahead.
                                    ResourceHolder.getInstance().putPrefString("block_skip", "");
                                }
                            }
                        }
                        Date calendarTime = calendar.getTime();
                        String startTimeStr = info.startTime;
                        String endTimeStr = info.endTime;
                        LogHelper.log(lockCompanion, "isCurrentInTimeScope calendar:" + calendarTime + "====lockTime:" + totalSeconds + " startTime:" + startTimeStr + " endTime:" + endTimeStr);
                        BlockManager activityCompanion = BlackHoleActivity.companion;
                        // Starting the lock: reset first, then record the reason (id&start&end),
                        // the length in seconds and the start time under the keys read by the
                        // recent-lock test at the top, then schedule the finish alarm for
                        // totalSeconds.
                        BlockManager.reset(context);
                        ResourceHolder.getInstance().putPrefString("block_curr_reason", "" + info.id + "&" + info.startTime + "&" + info.endTime);
                        ResourceHolder.getInstance().putPrefInt(totalSeconds, "block_use_real_time");
                        ResourceHolder.getInstance().putPrefLong("block_curr_time", System.currentTimeMillis());
                        BlockManager receiverCompanion = BlockCoreReceiver.companion;
                        Context appContext = context.getApplicationContext();
                        KotlinIntrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
                        BlockManager.scheduleFinishAlarm(appContext, totalSeconds);
                    }
                }
            }
            // Reached after all listeners when none was skipped, whether or not any lock started.
            emitter.onNext(1);
            emitter.onComplete();
        }
    }
}
