/*
 * Every method makes a single platform call with fixed arguments and returns its result. The
 * methods keep no state, so they can be called in any order once the caller has checked the API
 * level.
 */
package compat;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.text.StaticLayout;
import android.widget.TimePicker;
import com.w.appusage.R;

/**
 * The platform calls that exist only from API 23 on, kept out of the callers (as the compiler's
 * API outlines do); each caller has a fallback for older systems beside the call.
 */
public final class Api {
    private Api() {
    }

    // ---- text layout (as the pre-23 StaticLayout: spacing 1 + 0, no font padding) ----

    public static StaticLayout.Builder applyLineSpacing(StaticLayout.Builder builder) {
        // An add of 0 and a multiplier of 1 keep each line at the font's own height.
        return builder.setLineSpacing(0.0f, 1.0f);
    }

    public static StaticLayout.Builder applyIncludePad(StaticLayout.Builder builder) {
        // No extra padding above and below, so the measured height is just the lines themselves.
        return builder.setIncludePad(false);
    }

    // ---- time picker (starts at 0:30, as the pre-23 branch) ----

    public static void setupHourPicker(TimePicker picker) {
        // Hour 0 here and minute 30 from setupMinutePicker together show 0:30. Neither call
        // depends on the other.
        picker.setHour(0);
    }

    public static void setupMinutePicker(TimePicker picker) {
        picker.setMinute(30);
    }

    // ---- alarms ----

    /** An exact wake-up alarm that also fires in idle mode. */
    public static void setExactAlarm(AlarmManager alarmManager, long triggerAtMillis, PendingIntent operation) {
        // RTC_WAKEUP takes a wall-clock time in milliseconds since the epoch and wakes the device
        // when the alarm fires.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
    }

    // ---- notification actions ----

    /** The icon of the "stop" action of the block notification. */
    public static Icon createIcon(Context context) {
        return Icon.createWithResource(context, R.drawable.icon_stop_black2);
    }

    public static Notification.Action.Builder newActionBuilder(Icon icon, PendingIntent intent) {
        // The action label is the literal text "stop", not a string resource, so it is not
        // translated.
        return new Notification.Action.Builder(icon, "stop", intent);
    }

    /** The icon of the "start" action of the health notification. */
    public static Icon createStartIcon(Context context) {
        return Icon.createWithResource(context, R.drawable.ic_start);
    }

    public static Notification.Action.Builder createStartAction(Icon icon, PendingIntent intent) {
        // Like the stop action, the label "start" is a fixed literal.
        return new Notification.Action.Builder(icon, "start", intent);
    }
}
