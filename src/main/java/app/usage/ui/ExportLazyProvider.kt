/*
 * Builds a zero-argument function whose result depends on index. Index 0 returns the sensor
 * manager system service; any other index runs an export and returns Unit. The inner when
 * re-checks index, so 1 exports "csv" and every other value, negative included, exports "txt".
 */
package app.usage.ui

import android.content.Context
import android.hardware.SensorManager
import com.w.appusage.ui.ExportActivity
import kotlin.jvm.internal.Lambda

class ExportLazyProvider(val activity: ExportActivity, val index: Int) :
    Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                // The result is typed Any, so callers must cast it to SensorManager themselves.
                return activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            }
            1 -> {
                when (index) {
                    1 -> {
                        ExportActivity.exportMeta(activity, "csv")
                    }
                    else -> {
                        ExportActivity.exportMeta(activity, "txt")
                    }
                }
                Unit
            }
            else -> {
                when (index) {
                    1 -> {
                        ExportActivity.exportMeta(activity, "csv")
                    }
                    else -> {
                        ExportActivity.exportMeta(activity, "txt")
                    }
                }
                Unit
            }
        }
    }

}
