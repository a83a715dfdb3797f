/*
 * Builds, on each call, one of several values for a HealthTipsManager owner, chosen by kind. It
 * can return the alarm or window system service, a broadcast PendingIntent for the rest-finish
 * action, or the result of a skip-rest step. The skip step keeps a per-day counter in the owner's
 * skipDate and skipCount, mirrors both into preferences and then asks the owner to refresh.
 */
package app.health

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.view.WindowManager
import app.callback.ServiceLambda
import app.compat.CompatHelper
import app.compat.ResourceHolder
import app.wallpaper.WallpaperHelper
import com.w.appusage.R
import com.w.appusage.ui.service.HealthCoreReceiver
import java.util.Calendar

class HealthLazyProvider(
    val owner: HealthTipsManager,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> owner.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            1 -> owner.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            2 -> {
                val i = Intent(owner.context, HealthCoreReceiver::class.java)
                i.action = "com.w.appusage.HEALTH_REST_FINISH"
                android.app.PendingIntent.getBroadcast(owner.context, 0, i, android.app.PendingIntent.FLAG_IMMUTABLE)
            }
            3 -> {
                val c = Calendar.getInstance()
                // Key built from the Calendar fields YEAR, MONTH (zero-based) and DAY_OF_MONTH,
                // used only to detect a new day.
                val d = "" + c.get(1) + "-" + c.get(2) + "-" + c.get(5)
                val max = ResourceHolder.getInstance().getPrefInt("skip_limitation_times", 3)
                // A max of 0, which the settings switch stores when the limit is off, skips
                // counting and the toast but still refreshes.
                if (max - 1 >= 0) {
                    if (d == owner.skipDate) {
                        val skipCount = owner.skipCount
                        // With max 3 the toasts read 1/3, 2/3 and 3/3. A fourth skip that day has
                        // skipCount 2 >= 2, so it returns Unit before the toast and refreshAsync.
                        if (skipCount >= max - 1) {
                            return Unit
                        }
                        owner.skipCount = skipCount + 1
                    } else {
                        owner.skipCount = 0
                        owner.skipDate = d
                    }
                    ResourceHolder.getInstance().putPrefInt(owner.skipCount, "skip_health_skip_times")
                    ResourceHolder.getInstance().putPrefString("skip_health_skip_date", owner.skipDate)
                    CompatHelper.showShortToast(String.format(WallpaperHelper.getAppInstance().getString(R.string.skip_rest_count_format), "" + (owner.skipCount + 1) + "/" + max))
                }
                owner.refreshAsync()
                Unit
            }
            else -> ServiceLambda(3, owner)
        }
    }
}
