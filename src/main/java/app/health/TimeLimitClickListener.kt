/*
 * Handles a button in a BlackHoleActivity dialog by locking the device through BlockManager, once
 * the AdminReciver device admin is active. Kind 0 calls lockForMinutes with timeLimit at once. Any
 * other kind opens a second dialog with a 24-hour TimePicker, whose confirm button passes the
 * picker, the activity and timeLimit to TimingLockClickListener. In both kinds, an inactive admin
 * only starts the permission request, and the user has to choose again after granting it.
 */
package app.health

import android.app.AlertDialog
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.view.LayoutInflater
import android.widget.TimePicker
import app.usage.chart.BlockManager
import com.w.appusage.R
import com.w.appusage.ui.service.AdminReciver
import com.w.appusage.ui.service.BlackHoleActivity
import compat.Api

class TimeLimitClickListener(
    val activity: BlackHoleActivity,
    val timeLimit: Int,
    val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val kind = this.kind
        val timeLimit = this.timeLimit
        val activity = this.activity
        when (kind) {
            0 -> {
                val compName = ComponentName(activity, AdminReciver::class.java)
                val devicePolicyManager =
                    activity.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                // The admin state is checked on every click, so an admin revoked between clicks
                // sends the user back to the request.
                if (!devicePolicyManager.isAdminActive(compName)) {
                    BlockManager.requestAdminPermission(
                        activity,
                        compName
                    )
                } else {
                    BlockManager.lockForMinutes(activity, timeLimit)
                }
            }
            else -> {
                val compName = ComponentName(activity, AdminReciver::class.java)
                val dpm = activity.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                if (!dpm.isAdminActive(compName)) {
                    BlockManager.requestAdminPermission(
                        activity,
                        compName
                    )
                } else {
                    val view = LayoutInflater.from(activity).inflate(
                        R.layout.usage_timepicker, null
                    )
                    // The inflated layout must contain the picker, or this throws.
                    val picker = view.findViewById<TimePicker>(R.id.timePicker)!!
                    picker.setIs24HourView(java.lang.Boolean.valueOf(true))
                    // From API 23 the Api helpers set the hour and minute. Older releases start at
                    // 0:30 through the deprecated setters.
                    if (Build.VERSION.SDK_INT >= 23) {
                        Api.setupHourPicker(picker)
                        Api.setupMinutePicker(picker)
                    } else {
                        picker.setCurrentHour(Integer.valueOf(0))
                        picker.setCurrentMinute(Integer.valueOf(30))
                    }
                    // The cancel button has no listener, so it only dismisses the dialog.
                    AlertDialog.Builder(activity).setTitle(R.string.sure_lock).setView(view)
                        .setPositiveButton(
                            R.string.confirm,
                            TimingLockClickListener(
                                picker,
                                activity,
                                timeLimit
                            )
                        )
                        .setNegativeButton(R.string.cancel, null as DialogInterface.OnClickListener?).show()
                }
            }
        }
    }
}
