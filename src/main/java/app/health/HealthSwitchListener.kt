/*
 * Handles two settings switches by kind. Kind 0 turns the daily skip limit on as 3 or off as 0 and
 * redraws the limit views. Any other kind stores the block-to-health flag, but only once device
 * admin is active.
 */
package app.health

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.widget.CompoundButton
import app.compat.ResourceHolder
import app.service.ServiceCompanion
import com.w.appusage.ui.service.AdminReciver
import com.w.appusage.ui.service.HealthSettingActivity

class HealthSwitchListener(
    val activity: HealthSettingActivity,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                ResourceHolder.getInstance().putPrefInt(if (isChecked) 3 else 0, "skip_limitation_times")
                activity.updateLimitViews()
            }
            else -> {
                val device = ComponentName(activity, AdminReciver::class.java)
                val mgr = activity.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                if (!mgr.isAdminActive(device)) {
                    // While admin is not active, the switch change is not saved; only the admin
                    // request is made.
                    ServiceCompanion.requestDeviceAdmin(activity, device)
                } else {
                    ResourceHolder.getInstance().putPrefInt(if (isChecked) 1 else 0, "health_mode_block_to_health")
                }
            }
        }
    }
}
