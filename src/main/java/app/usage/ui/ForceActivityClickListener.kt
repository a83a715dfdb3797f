/*
 * Dispatches clicks on the force-limit settings screen by an action code fixed at construction.
 * Many codes just call performClick on a switch in the binding, so tapping a row behaves like
 * tapping its switch. Other codes open pickers, password and time-range dialogs, permission
 * screens or other activities. Stored preferences read through ResourceHolder supply the starting
 * values for these dialogs. Results come back to the activity under request code 0 for the overlay
 * screen and 1 for the device-admin screen.
 */
package app.usage.ui

import android.app.AlertDialog
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import app.compat.CompatHelper
import app.compat.ResourceHolder
import dialog.PasswordDialog
import app.helper.ActivityHelper
import app.usage.chart.BlockManager
import app.util.AppUtils
import app.util.PickerDialogs
import app.util.TimeRangeDialogBuilder
import app.wallpaper.WallpaperHelper
import com.w.appusage.App
import com.w.appusage.R
import com.w.appusage.ui.CheckAppForceActivity
import com.w.appusage.ui.service.AdminReciver
import com.w.appusage.ui.service.BlackHoleSettingActivity
import com.w.appusage.ui.service.HealthSettingActivity

class ForceActivityClickListener(val activity: CheckAppForceActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> activity.onBackPressed()
            1 -> activity.binding.actionOneSwitch.performClick()
            // The picker starts at the stored "limitation_max_skip_times", or at 3 when it is
            // unset; the chosen value goes to CheckAppForceDialogListener in mode 0.
            2 -> PickerDialogs.showHourPicker(
                activity,
                ResourceHolder.getInstance().getPrefInt(
                    "limitation_max_skip_times",
                    3
                ), CheckAppForceDialogListener(activity, 0)
            )
            3 -> activity.binding.actionThreeSwitch.performClick()
            4 -> activity.binding.actionFourSwitch.performClick()
            5 -> activity.binding.actionFiveSwitch.performClick()
            6 -> {
                // Only account types 9 and 1, or a true App.isBeforeDeadline, get past this check;
                // for example, type 2 with the flag false goes to onMembershipRequired.
                if (9 != AppChartWidgetItem.accountType() && 1 != AppChartWidgetItem.accountType() && !App.isBeforeDeadline) {
                    // Account type does not allow setting a password here
                    BlockManager.onMembershipRequired(activity)
                } else if (TextUtils.isEmpty(activity.password)) {
                    // With no password stored, this dialog sets a new one, using the two-argument
                    // callback built from the dialog and the activity.
                    val passwordDialog2 = PasswordDialog(activity)
                    passwordDialog2.getPasswordView().setHintText(activity.getString(R.string.password_hint))
                    passwordDialog2.getPasswordView().setPayClickListener(
                        PasswordDialogCallback(
                            passwordDialog2,
                            activity
                        )
                    )
                } else {
                    // When a password exists, it must be entered first; this dialog adds a
                    // forgot-password text, and its callback runs in mode 2.
                    val passwordDialog3 = PasswordDialog(activity)
                    passwordDialog3.getPasswordView().setHintText(activity.getString(R.string.password_input_your))
                    passwordDialog3.getPasswordView().setForgetText(activity.getString(R.string.forget_password))
                    passwordDialog3.getPasswordView().setPayClickListener(
                        PasswordDialogCallback(
                            activity,
                            passwordDialog3,
                            2
                        )
                    )
                }
            }
            7 -> activity.binding.actionSevenSwitch.performClick()
            8 -> activity.binding.actionEightSwitch.performClick()
            9 -> {
                // The isAdminActive check below needs this receiver component; an already active
                // admin only gets a toast instead of a second request.
                val adminReciver = ComponentName(activity, AdminReciver::class.java)
                val devicePolicyManager =
                    activity.getSystemService("device_policy") as DevicePolicyManager
                if (devicePolicyManager.isAdminActive(adminReciver)) {
                    CompatHelper.showShortResToast(R.string.permission_already_granted)
                    return
                }
                val intent = Intent()
                // These literals are the platform's add-device-admin action and admin-component
                // extra; request code 1 marks the result in the activity.
                intent.action = "android.app.action.ADD_DEVICE_ADMIN"
                intent.putExtra("android.app.extra.DEVICE_ADMIN", adminReciver)
                activity.startActivityForResult(intent, 1)
            }
            10 -> {
                val s = ResourceHolder.getInstance().getPrefString("p_time_range")
                // Stored as "start&&end"
                val list = if (s != null) s.split("&&") else null
                // For a stored "22:00&&07:00", the start is "22:00" and the end is "07:00"; with
                // no stored value, both are null.
                val timeRangeDialogBuilder = TimeRangeDialogBuilder(
                    activity,
                    if (list != null) list[0] else null,
                    if (list != null) list[1] else null
                )
                timeRangeDialogBuilder.title = activity.getString(R.string.app_time_setting)
                // Save goes to SelectionHandler in mode 0 and cancel goes to DialogClickHandler in
                // mode 0.
                timeRangeDialogBuilder.buildTimeRangeDialog(
                    activity.getString(R.string.save_txt),
                    SelectionHandler(activity, 0)
                ).setNegativeButton(
                    activity.getString(R.string.cancel),
                    DialogClickHandler(0)
                ).show()
            }
            11 -> {
                WallpaperHelper.saveWallpaper(activity)
            }
            // Below API 23 this click does nothing, since overlay permission is then granted at
            // install.
            12 -> if (Build.VERSION.SDK_INT >= 23) {
                try {
                    val intent2 = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
                    // The "package:" URI opens this app's own entry; if starting it throws, app
                    // settings open instead, and the toast shows only when the start succeeded.
                    intent2.data = Uri.parse("package:" + activity.packageName)
                    activity.startActivityForResult(intent2, 0)
                    CompatHelper.showLongToast(activity.getString(R.string.permission_instruction))
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppUtils.openAppSettings(activity, activity.packageName)
                }
            }
            13 -> {
                // The stored flag picks the positive button label and is handed to
                // ReturnHomeClickListener, so the listener acts on the current mode.
                val prefBoolean = ResourceHolder.getInstance().getPrefBoolean("return_home_open_app")
                AlertDialog.Builder(activity)
                    .setTitle(R.string.edit_return_home)
                    .setIcon(R.mipmap.ic_launcher_round)
                    .setMessage(activity.getString(R.string.need_accessibility_for_return_home))
                    .setNeutralButton(R.string.cancel, DialogClickHandler(1))
                    .setNegativeButton(
                        activity.getString(R.string.bt_setting),
                        CheckAppForceDialogListener(activity, 1)
                    ).setPositiveButton(
                        activity.getString(if (prefBoolean) R.string.only_return_home else R.string.return_to_settings_first),
                        ReturnHomeClickListener(prefBoolean)
                    ).show()
            }
            14 -> {
                val activity2 = activity
                // Opens a web search made of the device brand plus a localized keyword, to find
                // permission help for that brand.
                ActivityHelper.openWebPage(
                    activity2,
                    "https://www.baidu.com/s?wd=" + Build.BRAND + " " + activity2.getString(R.string.search_permission_keyword),
                    null
                )
            }
            // Codes 15 and 16 open separate settings screens instead of toggling a switch.
            15 -> HealthSettingActivity.start(activity)
            16 -> BlackHoleSettingActivity.start(activity)
            // Codes 17 to 19 and any unlisted code also forward to a switch, with
            // actionDefaultSwitch as the fallback.
            17 -> activity.binding.actionSeventeenSwitch.performClick()
            18 -> activity.binding.actionEighteenSwitch.performClick()
            19 -> activity.binding.actionNineteenSwitch.performClick()
            else -> activity.binding.actionDefaultSwitch.performClick()
        }
    }

}
