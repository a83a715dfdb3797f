/*
 * Schedules exact one-shot alarms for timed phone locks. scheduleAlarm fixes today's date at the
 * chosen hour and minute and moves it forward with nextTriggerTime to the next matching day. It
 * then sends a broadcast carrying the repeat interval and the lock settings as bytes. The action
 * strings are built once from the app's package name when the class loads.
 */
package app.usage2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcel;

import com.w.appusage.App;

import java.util.Calendar;

import app.traffic.LockPhoneInfo;
import app.health.VersionCompat;

public abstract class AlarmScheduler {
    public static final String alarmClockAction;
    public static final String delayLockAction;
    /** The delayed-lock alarm's action; the same as delayLockAction, which TimingLockAlarmReceiver handles. */
    public static final String timingLockAction;

    static {
        // App.instance must already be set when this class first loads, since its package name
        // prefixes each action.
        StringBuilder sb = new StringBuilder();
        App application = App.instance;
        sb.append(application.getPackageName());
        sb.append(".com.w.alarm.clock");
        alarmClockAction = sb.toString();
        StringBuilder sb2 = new StringBuilder();
        App application2 = App.instance;
        sb2.append(application2.getPackageName());
        sb2.append(".com.w.delay.lock");
        delayLockAction = sb2.toString();
        timingLockAction = delayLockAction;
    }

    // dayOfWeek 0 repeats daily; otherwise it is a Calendar day of the week
    public static long nextTriggerTime(int dayOfWeek, long time) {
        long offset;
        // time is today's date at the alarm's clock time. On the same weekday it is kept if still
        // ahead, else a week is added. On another weekday the days until it are added, wrapping
        // past Saturday: target 2 (Monday) on a Thursday (5) gives 2 - 5 + 7 = 4 days, and 4 ×
        // 86,400,000 = 345,600,000 ms.
        if (dayOfWeek != 0) {
            int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            if (dayOfWeek == today) {
                if (time > System.currentTimeMillis()) {
                    return time;
                }
                offset = 604800000L;
            } else {
                int days;
                if (dayOfWeek > today) {
                    days = dayOfWeek - today;
                } else {
                    if (dayOfWeek >= today) {
                        time = 0L;
                        return time;
                    }
                    days = (dayOfWeek - today) + 7;
                }
                offset = days * 86400000;
            }
        } else {
            // Daily mode: a time already past today moves to the same time tomorrow.
            if (time > System.currentTimeMillis()) {
                return time;
            }
            offset = 86400000L;
        }
        time += offset;
        return time;
    }

    public static void scheduleAlarm(Context context, int repeatMode, int hour, int minute, int requestCode, int dayIndex, LockPhoneInfo lockMin) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        Calendar calendar = Calendar.getInstance();
        // Seconds are fixed at 10, so the alarm fires ten seconds past the chosen minute.
        calendar.set(calendar.get(1), calendar.get(2), calendar.get(5), hour, minute, 10);
        long interval;
        // repeatMode 0 gives a one-day interval, 2 a one-week interval and any other value 0. The
        // interval only travels as an extra; the alarm itself is set once.
        if (repeatMode == 0) {
            interval = 86400000L;
        } else {
            interval = 0L;
            if (repeatMode != 1 && repeatMode == 2) {
                interval = 604800000L;
            }
        }
        Intent intent = timingLockIntent(context);
        intent.putExtra("intervalMillis", interval);
        // The lock settings travel as the Parcel's marshalled bytes under lockPhoneItem, so the
        // receiver must rebuild them with the same LockPhoneInfo field order. Recycling afterwards
        // is fine because marshall returns a separate array.
        Parcel obtain = Parcel.obtain();
        lockMin.writeToParcel(obtain, 0);
        intent.putExtra("lockPhoneItem", obtain.marshall());
        obtain.recycle();
        PendingIntent broadcast = PendingIntent.getBroadcast(context, requestCode, intent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= 23) {
            // dayIndex + 1 means dayIndex -1 selects daily repeat, and 0 to 6 select Sunday to
            // Saturday as Calendar numbers them.
            VersionCompat.setExactAlarm(alarmManager, nextTriggerTime(dayIndex + 1, calendar.getTimeInMillis()), broadcast);
        } else {
            alarmManager.setExact(0, nextTriggerTime(dayIndex + 1, calendar.getTimeInMillis()), broadcast);
        }
    }

    /** The alarm intent of a timed lock, explicit to its receiver (a cancel must build the same one). */
    public static Intent timingLockIntent(Context context) {
        return new Intent(alarmClockAction).setClass(context, com.w.appusage.ui.service.TimingLockAlarmReceiver.class);
    }
}
