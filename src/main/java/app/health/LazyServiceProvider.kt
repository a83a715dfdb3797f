/*
 * Supplies one of two objects to a lazy holder for LimitationService, chosen by kind. Kind 0
 * builds a usage loader, refreshes it once with refreshUsage(false) between two trace records, and
 * returns it. Any other kind returns the service's NotificationManager.
 */
package app.health

import android.app.NotificationManager
import android.content.Context
import app.compat.TraceLog
import app.wallpaper.WallpaperHelper
import com.w.appusage.ui.service.LimitationService

class LazyServiceProvider(
    val context: LimitationService,
    val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                TraceLog.record(context, "LimitationService UseTimeDataManager2 \u8017\u65f6\u67e5\u8be21")
                val loader = WallpaperHelper.createUsageLoader(context)
                loader.refreshUsage(false)
                TraceLog.record(context, "LimitationService UseTimeDataManager2 \u8017\u65f6\u67e5\u8be22")
                return loader
            }
            else -> {
                return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }
        }
    }
}
