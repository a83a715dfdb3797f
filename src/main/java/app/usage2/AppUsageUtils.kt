/*
 * Gathers app-wide helpers: exact decimal division, copying an installed package's APK into the
 * external cache, a debounced alert vibration, recent-task exclusion, file sharing through a
 * content URI, and a snackbar built by hand and handed to a queueing bar manager. exportApk writes
 * under cacheDir and returns the path, which shareFile can then send. vibrateAlert relies on the
 * vibrated flag, cleared later on the main handler, to ignore repeated calls. showSnackbar holds
 * the manager's shared lock while it updates the current or next record.
 */
package app.usage2

import com.w.appusage.R

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.media.AudioManager
import android.os.Build
import android.os.Vibrator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.util.AppUtils
import appcontext.getAppInstance
import com.google.android.material.snackbar.SnackbarContentLayout
import com.w.appusage.App
import compat.WaveformEffects
import listeners.ActionClickListener
import paths.PathUtils
import androidx.core.content.FileProvider
import storage.StorageUtils
import transientbar.TransientBar
import transientbar.TransientBarManager
import transientbar.TransientBarRecord
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.math.BigDecimal

fun createIntervalLimiter(): IntervalLimiter {
    return IntervalLimiter(800L)
}

/**
 * Divides through the floats' decimal strings, so 0.1f becomes exactly 0.1 rather than its binary
 * expansion. The quotient has 10 decimal places rounded half-down, e.g. 1f / 3f gives
 * 0.3333333333.
 */
fun divideFloats(dividend: Float, divisor: Float): BigDecimal {
    // A zero divisor is treated as 1
    val safeDivisor = if (divisor == 0.0f) 1.0f else divisor
    return BigDecimal(dividend.toString()).divide(
        BigDecimal(safeDivisor.toString()),
        10,
        BigDecimal.ROUND_HALF_DOWN
    )
}

/**
 * Also gives 10 decimal places rounded half-down: 10 / 4 gives 2.5000000000, and 7 / 0 gives
 * 7.0000000000.
 */
fun divideLongs(dividend: Long, divisor: Long): BigDecimal {
    // A zero divisor is treated as 1
    val safeDivisor = if (divisor == 0L) 1L else divisor
    return dividend.toBigDecimal().divide(
        safeDivisor.toBigDecimal(),
        10,
        BigDecimal.ROUND_HALF_DOWN
    )
}

/**
 * Copies the package's installed APK from applicationInfo.sourceDir to cacheDir + appName +
 * ".apk", replacing any earlier copy, and returns that path; a null applicationInfo makes the !!
 * throw.
 */
fun exportApk(info: PackageInfo, appName: String): String {
    val srcPath = info.applicationInfo!!.sourceDir
    val destPath = cacheDir + appName + ".apk"

    if (!StorageUtils.pathExists(cacheDir)) {
        File(cacheDir).mkdirs()
    }
    val file = File(destPath)
    if (file.exists()) {
        file.delete()
    }
    file.createNewFile()

    val inStream = FileInputStream(File(srcPath))
    val outStream = FileOutputStream(file)

    val inChannel = inStream.channel
    val outChannel = outStream.channel

    // Copy in chunks of at most 1 MiB
    var count = 1048576
    while (inChannel.position() != inChannel.size()) {
        // Only the last chunk shrinks: a 2.5 MiB file is copied as 1 MiB, 1 MiB, then the
        // remaining 0.5 MiB.
        count = if ((inChannel.size() - inChannel.position()) < count)
            (inChannel.size() - inChannel.position()).toInt()
        else
            count

        // transferTo with an explicit position leaves the channel's own position unchanged, so the
        // next line advances it by hand; without that step the loop condition would never change.
        inChannel.transferTo(
            inChannel.position(),
            count.toLong(),
            outChannel
        )
        inChannel.position(inChannel.position() + count)
    }
    inChannel.close()
    outChannel.close()

    return destPath
}

// Does nothing.
fun Any.log(msg: String) {
}

/**
 * Skips the alert when the ringer is silent; if reading the ringer mode fails, the error is
 * printed and the vibration still goes ahead.
 */
fun vibrateAlert(app: App) {
    try {
        val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        if (audioManager != null) {
            if (audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT) {
                return
            }
        }
    } catch (ignored: Exception) {
        ignored.printStackTrace()
    }
    // Drops any call made within 500 ms of an accepted one, because the main-thread handler only
    // clears the flag after that delay; two calls 300 ms apart vibrate once.
    if (vibrated) {
        return
    }
    vibrated = true
    AppUtils.getMainHandler()
        .postDelayed({ vibrated = false }, 500)
    val vibrator by lazy { app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? }
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator
                ?.vibrate(
                    WaveformEffects.create(
                        longArrayOf(500, 200, 500, 200)
                    )
                )
        } else {
            // With repeat -1 the pattern plays once, read as alternating off and on times: wait
            // 500 ms, vibrate 200 ms, pause 500 ms, vibrate 200 ms.
            vibrator?.vibrate(
                longArrayOf(500, 200, 500, 200),
                -1
            )
        }
    } catch (ignored: Exception) {
        ignored.printStackTrace()
    }
}

/**
 * Sets the flag only on the app task whose id matches this activity's taskId; any failure is
 * printed and ignored.
 */
fun Activity.setExcludeFromRecents(exclude: Boolean) {
    try {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.appTasks.forEach { task ->
            if (task.taskInfo.id == taskId) {
                task.setExcludeFromRecents(exclude)
            }
        }
    } catch (ignored: Exception) {
        ignored.printStackTrace()
    }
}

fun TextView.applyBackgroundColor(color: Int) {
    setBackgroundColor(color)
}

/**
 * The FileProvider authority is the package name joined with ".provider" through PathUtils.join;
 * getUriForFile throws unless it matches a declared provider whose paths cover the file.
 */
fun Context.shareFile(filePath: String, chooserTitle: String?) {
    val i = Intent(Intent.ACTION_SEND)
    val uri =
        FileProvider.getUriForFile(
            this,
            PathUtils.join(applicationContext.packageName, ".provider"),
            File(filePath)
        )
    i.putExtra(Intent.EXTRA_STREAM, uri)
    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    i.type = "application/octet-stream"
    val shareIntent = Intent.createChooser(i, chooserTitle)
    // Grants read and write access to every package that resolves the chooser intent, in addition
    // to the read flag on the send intent.
    for (resolveInfo: ResolveInfo in packageManager.queryIntentActivities(
        shareIntent,
        PackageManager.MATCH_DEFAULT_ONLY
    )) {
        grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    // Assigning replaces any flags on the chooser; NEW_TASK lets this start from a Context that is
    // not an Activity.
    shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(shareIntent)
}

/**
 * Evaluated once, when these top-level properties are initialised; without an external cache
 * directory, null is passed to PathUtils.join.
 */
val cacheDir: String =
    PathUtils.join(getAppInstance().externalCacheDir?.path, "/AppUsage/app/")
/**
 * Reads and writes go straight to AppUsageUtils.vibrated, so that object holds the flag's state.
 */
var vibrated: Boolean
    get() = AppUsageUtils.vibrated
    set(value) { AppUsageUtils.vibrated = value }

/**
 * Builds the bar's view by hand, then registers it directly with TransientBarManager under its
 * lock instead of calling a show method.
 */
@Suppress("INACCESSIBLE_TYPE")
@SuppressLint("RestrictedApi")
fun showSnackbar(
    message: String,
    snackbar_actionText: String?,
    view: View,
    clickListener: View.OnClickListener?
) {
    var parent: ViewGroup? = null
    var targetView: View? = view
    // A CoordinatorLayout ends the walk at once, and so does the content FrameLayout. Any other
    // FrameLayout becomes the fallback, and each one found higher up replaces it: a view in
    // FrameLayout A inside content ends on content.
    do {
        if (targetView is CoordinatorLayout) {
            // We have found a CoordinatorLayout, use it
            parent = targetView
            break
        } else if (targetView is FrameLayout) {
            if (targetView.id == android.R.id.content) {
                // If we've hit the decor content view, then we didn't find a CoL in the
                // hierarchy, so use it.
                parent = targetView
                break
            } else {
                // It's not the content view but we'll use it as our fallback
                parent = targetView
            }
        }

        if (targetView != null) {
            // Else, we will loop and crawl up the view hierarchy and try to find a parent
            val parentVar = targetView.parent
            targetView = if (parentVar is View) parentVar else null
        }
    } while (targetView != null)
    if (parent == null) {
        throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
    }
    val content = parent.context.obtainStyledAttributes(TransientBar.CONTENT_STYLE_ATTRS)
    val snackbarLayoutResId = content.getResourceId(0, -1)
    val snackbarActionLayoutResId = content.getResourceId(1, -1)
    content.recycle()
    // The content layout depends on whether the theme defines both style attributes
    val layoutResId =
        if (snackbarLayoutResId != -1 && snackbarActionLayoutResId != -1)
            R.layout.mtrl_layout_snackbar_include
        else
            R.layout.design_layout_snackbar_include
    val inflater = LayoutInflater.from(parent.context)
    val content1 =
        inflater.inflate(layoutResId, parent, false) as SnackbarContentLayout
    val snackbar = TransientBar(parent.context, parent, content1, content1)
    (snackbar.barView.getChildAt(0) as SnackbarContentLayout).messageView.text = message
    snackbar.duration = 0
    // Wraps clickListener so that even a null one leaves the action with a non-null listener that
    // does nothing.
    val listener = View.OnClickListener { clickListener?.onClick(it) }
    val tv =
        (snackbar.barView.getChildAt(0) as SnackbarContentLayout).actionView

    // Empty or null text hides the action and clears hasAction. The timeout below reads hasAction
    // to choose the controls flag and the touch-exploration case.
    fun setButtonText(text: String?, clickListener: View.OnClickListener?) {
        if (TextUtils.isEmpty(text)) {
            tv.visibility = View.GONE
            tv.setOnClickListener(null)
            snackbar.hasAction = false
            return
        } else {
            snackbar.hasAction = true
            tv.visibility = View.VISIBLE
            tv.text = text
            tv.setOnClickListener(
                ActionClickListener(
                    3,
                    snackbar,
                    clickListener
                )
            )
        }
    }
    setButtonText(
        snackbar_actionText,
        listener
    )

    val snackbarManager = TransientBarManager.getInstance()
    val duration = snackbar.duration
    // -2 means the bar stays until it is dismissed
    val finalDuration = if (duration != -2) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            snackbar.accessibilityManager.getRecommendedTimeoutMillis(
                duration,
                (if (snackbar.hasAction) AccessibilityManager.FLAG_CONTENT_CONTROLS else 0) or
                    AccessibilityManager.FLAG_CONTENT_ICONS or AccessibilityManager.FLAG_CONTENT_TEXT
            )
        } else {
            val touchHelper = snackbar.accessibilityManager
            if (snackbar.hasAction && touchHelper.isTouchExplorationEnabled) {
                -2
            } else {
                duration
            }
        }
    } else {
        duration
    }
    val callback = snackbar.managerCallback
    val lock = snackbarManager.lock
    // If this bar is already current, clearing its pending handler messages and scheduling again
    // makes the new duration take effect.
    synchronized(lock)
    {
        if (snackbarManager.isCurrent(callback)) {
            snackbarManager.currentRecord.duration = finalDuration
            snackbarManager.handler.removeCallbacksAndMessages(snackbarManager.currentRecord)
            snackbarManager.scheduleTimeout(
                snackbarManager.currentRecord
            )
        } else {
            // Otherwise the bar becomes the next record, reusing a queued record with the same
            // callback instead of creating a second one.
            if (
                snackbarManager.nextRecord != null &&
                callback != null &&
                snackbarManager.nextRecord.callback.get() == callback
            ) {
                snackbarManager.nextRecord.duration = finalDuration
            } else {
                snackbarManager.nextRecord =
                    TransientBarRecord(
                        finalDuration,
                        callback
                    )
            }
            // When a current bar exists and cancel returns true, the next record stays queued.
            // With no current bar, or a cancel returning false, current is cleared and the next
            // record is shown at once.
            if (snackbarManager.currentRecord != null && snackbarManager.cancel(
                    snackbarManager.currentRecord,
                    4
                )
            ) {
            } else {
                snackbarManager.currentRecord = null
                snackbarManager.showNext()
            }
        }
    }
}
