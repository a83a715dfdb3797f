/*
 * Mostly thin forwarders to top-level functions of app.usage2, marked @JvmStatic so Java can call
 * them as static methods of AppUsageUtils. A few aliases (ratio, showResultTip, vibrate) reach the
 * same targets under other names. Only logDebug, openFile and getPackageDetail carry logic of
 * their own. The mutable vibrated field is shared with the top-level vibration code.
 */
package app.usage2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import com.w.appusage.App
import paths.PathUtils
import androidx.core.content.FileProvider
import java.io.File
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The helpers of AppUsageUtils.kt under the class name AppUsageUtils, as Java (static) and Kotlin
 * callers address them, plus the few helpers they call that the file lacks.
 */
object AppUsageUtils {

    /** Set while a vibration is in progress (see vibrateAlert); AppUsageUtils.kt's `vibrated` reads and writes this field. */
    @JvmField
    var vibrated = false

    /** Debug log line tagged with the simple class name of [owner]. */
    @JvmStatic
    fun logDebug(owner: Any?, message: String?) {
        // A null owner, or an anonymous class whose simpleName is empty, logs under "AppUsage". A
        // null message logs as an empty line.
        val tag = if (owner == null) "AppUsage" else owner.javaClass.simpleName.ifEmpty { "AppUsage" }
        Log.d(tag, message ?: "")
    }

    @JvmStatic
    fun log(owner: Any, message: String) {
        owner.log(message)
    }

    /** A new click throttle: 800 ms between accepted items. */
    @JvmStatic
    fun newThrottle(): IntervalLimiter = createIntervalLimiter()

    @JvmStatic
    fun divideFloats(dividend: Float, divisor: Float): BigDecimal = app.usage2.divideFloats(dividend, divisor)

    /** dividend / divisor at scale 10 (see divideFloats). */
    @JvmStatic
    fun ratio(dividend: Float, divisor: Float): BigDecimal = app.usage2.divideFloats(dividend, divisor)

    @JvmStatic
    fun divideLongs(dividend: Long, divisor: Long): BigDecimal = app.usage2.divideLongs(dividend, divisor)

    @JvmStatic
    fun exportApk(info: PackageInfo, appName: String): String = app.usage2.exportApk(info, appName)

    @JvmStatic
    fun vibrateAlert(application: App) = app.usage2.vibrateAlert(application)

    /** The same alert vibration as vibrateAlert, for any context of this app. */
    @JvmStatic
    fun vibrate(context: Context) {
        // If the application object is not an App, the call returns without vibrating.
        val application = context.applicationContext as? App ?: return
        app.usage2.vibrateAlert(application)
    }

    @JvmStatic
    fun setExcludeFromRecents(activity: Activity, exclude: Boolean) = activity.setExcludeFromRecents(exclude)

    @JvmStatic
    fun setTextBackgroundColor(view: View, color: Int) {
        view.setBackgroundColor(color)
    }

    @JvmStatic
    fun shareFile(context: Context, filePath: String, chooserTitle: String?) = context.shareFile(filePath, chooserTitle)

    @JvmStatic
    fun showSnackbar(message: String, actionText: String?, view: View, clickListener: View.OnClickListener?) =
        app.usage2.showSnackbar(message, actionText, view, clickListener)

    /** A result tip (message and action) anchored on [view]; the same bar as showSnackbar. */
    @JvmStatic
    fun showResultTip(message: String, actionText: String?, view: View, clickListener: View.OnClickListener?) =
        app.usage2.showSnackbar(message, actionText, view, clickListener)

    /** Opens [filePath] in an app chosen by the user, through this app's file provider. */
    @JvmStatic
    fun openFile(context: Context, filePath: String, chooserTitle: String?) {
        val file = File(filePath)
        // The authority is the package name plus ".provider". It has to match a FileProvider
        // declared with that authority, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(
            context,
            PathUtils.join(context.applicationContext.packageName, ".provider"),
            file
        )
        val extension = file.extension.lowercase(Locale.ROOT)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, mimeType)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(intent, chooserTitle)
        for (resolveInfo in context.packageManager.queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY)) {
            context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // The flags are replaced, not added to, with NEW_TASK, which lets a non-Activity context
        // start the chooser.
        chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(chooser)
    }

    /**
     * Plain-text description of a package, one "name: value" per line. [options] are PackageManager
     * GET_* flags (as Int) choosing the component lists to add (GET_PERMISSIONS, GET_ACTIVITIES,
     * GET_SERVICES, GET_RECEIVERS, GET_PROVIDERS); any other value adds every list the info holds.
     */
    @JvmStatic
    fun getPackageDetail(info: PackageInfo, options: Any?): String {
        // Any options value that is not an Int, null included, becomes -1. All of its bits are
        // set, so every group is printed.
        val flags = options as? Int ?: -1
        // Built per call, so concurrent callers never share one SimpleDateFormat.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val sb = StringBuilder()
        fun line(name: String, value: Any?) {
            // A null value prints as an empty value, for example "className: " followed by a
            // newline.
            sb.append(name).append(": ").append(value ?: "").append('\n')
        }
        fun group(flag: Int, name: String, items: List<String>?) {
            // A group is skipped when its flag bit is clear or it has no items, so a requested but
            // empty list adds no heading. With options GET_ACTIVITIES alone, the permissions group
            // is skipped even when the package requests some.
            if (flags and flag == 0 || items.isNullOrEmpty()) return
            sb.append('\n').append(name).append(":\n")
            for (item in items) {
                sb.append("  ").append(item).append('\n')
            }
        }
        line("packageName", info.packageName)
        line("versionName", info.versionName)
        @Suppress("DEPRECATION")
        line("versionCode", info.versionCode)
        val appInfo = info.applicationInfo
        if (appInfo != null) {
            // ApplicationInfo has minSdkVersion only from API 24, so older systems print an empty
            // value.
            line("minSdkVersion", if (android.os.Build.VERSION.SDK_INT >= 24) appInfo.minSdkVersion else "")
            line("targetSdkVersion", appInfo.targetSdkVersion)
            line("uid", appInfo.uid)
            line("sourceDir", appInfo.sourceDir)
            line("dataDir", appInfo.dataDir)
            line("nativeLibraryDir", appInfo.nativeLibraryDir)
            line("className", appInfo.className)
        }
        // Install and update times are epoch milliseconds, printed as "yyyy-MM-dd HH:mm:ss" in the
        // default time zone.
        line("firstInstallTime", dateFormat.format(Date(info.firstInstallTime)))
        line("lastUpdateTime", dateFormat.format(Date(info.lastUpdateTime)))
        // A group prints only if info was fetched with the matching GET_* flag. Otherwise its
        // array is null and the group is skipped even when requested.
        group(PackageManager.GET_PERMISSIONS, "permissions", info.requestedPermissions?.toList())
        group(PackageManager.GET_ACTIVITIES, "activities", info.activities?.map { it.name })
        group(PackageManager.GET_SERVICES, "services", info.services?.map { it.name })
        group(PackageManager.GET_RECEIVERS, "receivers", info.receivers?.map { it.name })
        group(PackageManager.GET_PROVIDERS, "providers", info.providers?.map { it.name })
        return sb.toString()
    }
}
