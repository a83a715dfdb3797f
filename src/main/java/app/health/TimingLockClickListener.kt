/*
 * Turns the hours and minutes picked in a TimePicker into a delay, not a clock time. It schedules
 * an exact wakeup alarm that broadcasts the delay-lock action with lockMin to
 * TimingLockAlarmReceiver, then reports the delay in a toast.
 */
package app.health

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.widget.TimePicker
import app.compat.CompatHelper
import compat.Api
import text.StringFormatter
import app.usage2.AlarmScheduler
import com.w.appusage.R
import com.w.appusage.ui.service.BlackHoleActivity
import com.w.appusage.ui.service.TimingLockAlarmReceiver

class TimingLockClickListener(
    val picker: TimePicker,
    val activity: BlackHoleActivity,
    val lockMin: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val ctx = activity
        picker.clearFocus()
        val hour: Int
        val minute: Int
        if (Build.VERSION.SDK_INT >= 23) {
            hour = picker.hour
            minute = picker.minute
        } else {
            hour = picker.currentHour
            minute = picker.currentMinute
        }
        // For 1 h 30 min: (3600 + 1800) * 1000 = 5,400,000 ms.
        val millis = (hour * 3600L + minute * 60L) * 1000L
        // Only 0:00 reaches this, since picker values are not negative; a toast is shown and no
        // alarm is set.
        if (millis <= 0L) {
            CompatHelper.showShortToast("延迟时间必须大于0")
            return
        }
        val intent = Intent(ctx, TimingLockAlarmReceiver::class.java)
        intent.action = AlarmScheduler.delayLockAction
        intent.putExtra("lockMin", lockMin)
        // Fixed request code 0 with FLAG_UPDATE_CURRENT, so a later confirmation reuses the same
        // PendingIntent with the new lockMin, and its alarm replaces the earlier one.
        val pi = android.app.PendingIntent.getBroadcast(
            ctx, 0, intent,
            if (Build.VERSION.SDK_INT >= 23) android.app.PendingIntent.FLAG_IMMUTABLE or android.app.PendingIntent.FLAG_UPDATE_CURRENT
            else android.app.PendingIntent.FLAG_UPDATE_CURRENT
        )
        val alarm = ctx.getSystemService(Context.ALARM_SERVICE) as android.app.AlarmManager
        val at = System.currentTimeMillis() + millis
        if (Build.VERSION.SDK_INT >= 23) {
            Api.setExactAlarm(alarm, at, pi)
        } else {
            alarm.setExact(android.app.AlarmManager.RTC_WAKEUP, at, pi)
        }
        // Shows the hour, hour unit, minute and minute unit, or only the minutes with their unit
        // when hour is 0.
        val timeStr = if (hour > 0) "$hour${ctx.getString(R.string.hour_unit)}$minute${ctx.getString(R.string.minute_unit)}" else StringFormatter.concat(minute, ctx.getString(R.string.minute_unit))
        CompatHelper.showShortToast(String.format(ctx.getString(R.string.timing_lock_delay_format), timeStr))
    }
}
