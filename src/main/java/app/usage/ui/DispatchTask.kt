/*
 * Packs many small callbacks into one class. The integer type picks what invoke returns and what
 * target is cast to, so a type paired with the wrong target fails with ClassCastException. invoke
 * hands back a value (a usage loader, a pixel size or a system service) or runs performAction and
 * returns Unit. performAction either gates a buy-button click or login dialog on the user level or
 * forwards to the target's own callback.
 */
package app.usage.ui

import android.app.NotificationManager
import android.content.Context
import android.graphics.Point
import android.os.Vibrator
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.TextView
import app.usage.chart.DayUsageFragment
import app.usage2.LoginPromptSheet
import app.wallpaper.WallpaperHelper
import app.widget.ChartBitmapRenderer
import app.widget.MarkChartRenderer
import base.BaseActivity
import app.binding.ExportBinding
import functions.ChoiceCallback
import com.w.appusage.App
import com.w.appusage.ui.CheckAppListActivity
import com.w.appusage.ui.DesktopThemeActivity
import com.w.appusage.ui.service.BlackNotificationService
import com.w.appusage.ui.service.HealthNotificationService
import S4.LambdaBase

class DispatchTask(val type: Int, val target: Any) : LambdaBase(), ChoiceCallback {

    /** The limit list's usage loader (type 0), as CheckAppListActivity builds it. */
    constructor(activity: CheckAppListActivity) : this(0, activity)

    /**
     * The result's type depends on type, so the Any? must be cast to what that type produces.
     */
    override fun invoke(): Any? {
        return when (type) {
            1 -> {
                WallpaperHelper.createUsageLoader(target as DesktopThemeActivity)
            }
            0 -> {
                WallpaperHelper.createUsageLoader(target as CheckAppListActivity)
            }
            2 -> {
                val context = (target as ChartBitmapRenderer).context
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val outPoint = Point()
                wm.defaultDisplay.getSize(outPoint)
                // Returns the shorter screen side, so the value is the same in either orientation:
                // 1080×2340 and 2340×1080 both give 1080.
                if (outPoint.x > outPoint.y) outPoint.y else outPoint.x
            }
            3 -> {
                val context = (target as MarkChartRenderer).context
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val outPoint = Point()
                wm.defaultDisplay.getSize(outPoint)
                if (outPoint.x > outPoint.y) outPoint.y else outPoint.x
            }
            4 -> {
                val activity = (target as DayUsageFragment).activity
                // Gives null when the fragment has no activity or the service is not a Vibrator.
                activity?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            }
            5 -> {
                (target as BlackNotificationService).getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }
            // Types 7, 8 and 9 only run their side effect and return Unit.
            7 -> {
                // For 7 and 8 this is the user-level gate; for 9 it falls to the else branch and
                // forwards to the target's invoke.
                performAction()
                Unit
            }
            8 -> {
                performAction()
                Unit
            }
            6 -> {
                (target as HealthNotificationService).getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }
            9 -> {
                performAction()
                Unit
            }
            else -> {
                // Default branch, also reached by any unlisted type: a fifteenth of the screen
                // width times 2.5, truncated, so 1080 px gives 72 × 2.5 = 180.
                val metrics = DisplayMetrics()
                (target as BaseActivity).windowManager.defaultDisplay.getMetrics(metrics)
                ((metrics.widthPixels / 15f) * 2.5f).toInt()
            }
        }

    }

    /**
     * Only 7 and 8 are gated; every other type casts target to ChoiceCallback and calls it.
     */
    fun performAction() {
        when (type) {
            8 -> {
                WallpaperHelper.ensureInitialized()
                // Skips the action when the level is 9 or 1; ensureInitialized runs before each
                // level read.
                if (9 != App.userLevel()) {
                    WallpaperHelper.ensureInitialized()
                    if (1 != App.userLevel())
                        ((target as ExportBinding).buyButton as TextView).performClick()
                }
            }
            7 -> {
                WallpaperHelper.ensureInitialized()
                if (9 != App.userLevel()) {
                    WallpaperHelper.ensureInitialized()
                    if (1 != App.userLevel())
                        (target as LoginPromptSheet).showInputDialog()
                }
            }
            else -> {
                (target as ChoiceCallback).invoke()
            }
        }
    }

}
