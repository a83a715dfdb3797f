/*
 * Sets up the application process and shared static state. onCreate goes on only when this is the
 * main process of the package. There it stores the instance, fills static holders from saved
 * preferences (night mode, day start, icon colours, orientation, skip list) and sets the deadline
 * flag. Last, it starts a background task whose result arrives on the main thread. Crash reporting
 * stays off until initCrashReport runs with the privacy preference set, and the companion's
 * instance getters work only after onCreate has passed the process check.
 */
package com.w.appusage

import app.signature.SignatureInfo
import app.config.ConfigStore
import app.config.CallbackHolder
import app.orientation.OrientationConfig
import app.result.SynchronizedLazy
import app.task.CallbackObserver
import app.task.DefaultValueFactory
import app.task.IgnoreStringFunction
import app.task.TaskDispatcher
import app.account.LoginManager
import app.color.AppColorHelper
import app.usage2.DurationFormatter
import app.usage2.UrlConstants
import app.usage2.ApiServerOverride
import app.usage2.AppStoreHolder
import app.compat.CompatHelper
import app.compat.ResourceHolder
import app.util.AppGlobals
import app.wallpaper.WallpaperHelper
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.tencent.bugly.crashreport.CrashReport
import com.w.appusage.entity.LoginUser
import com.w.appusage.entity.User
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.text.TextUtils
import java.util.Calendar
import app.binding.ActivityBinding

class App : Application() {

    @JvmField
    val widgetItem = d_2.t(DefaultValueFactory.PLACEHOLDER_FACTORY)

    /**
     * True once crash reporting has started; only initCrashReport can set it, so any later call to
     * that method does nothing.
     */
    var crashReportInited: Boolean = false

    private set

    /**
     * Synchronized so two threads cannot both pass the flag check and initialise twice. While
     * health_init_privacy is false it does nothing, so it can be called again once that preference
     * turns true.
     */
    @Synchronized
    fun initCrashReport() {
        if (!crashReportInited && ResourceHolder.getInstance().getPrefBoolean("health_init_privacy")) {
            // Runs and tests on this machine send the crash reports to the local server as well.
            System.getProperty(ApiServerOverride.PROPERTY)?.let { CrashReport.setServerUrl(it + "crash") }
            CrashReport.initCrashReport(applicationContext, getString(R.string.crash_report_app_id), false)
            crashReportInited = true
        }
    }

    override fun onCreate() {
        super.onCreate()
        try {
            // If reading the process list throws, the exception is swallowed and setup goes on as
            // in the main process. If the list has no entry with this pid and package name,
            // onCreate returns early and instance stays null.
            val runningApps: MutableList<ActivityManager.RunningAppProcessInfo> =
                (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
            // Initialization only goes on in the app's own main process
            runningApps.firstOrNull { info -> info.pid == Process.myPid() && packageName == info.processName } ?: return
        } catch (ex: Exception) {
        }
        instance = this
        SignatureInfo.packageName = "com.w.appusage"
        SignatureInfo.signaturePart = "1:E4:0E:D"
        val app: App = WallpaperHelper.getAppInstance()
        ConfigStore.callbackHolder = null
        val binding: ActivityBinding = ActivityBinding(app, 2)
        ConfigStore.callbackHolder = CallbackHolder(binding)
        ResourceHolder.appContext = WallpaperHelper.getAppInstance()
        // Mode 2 is used when dark_mode was never saved.
        WallpaperHelper.applyDefaultNightMode(ResourceHolder.getInstance().getPrefInt("dark_mode", 2))
        val appContext: App = WallpaperHelper.getAppInstance()
        // Assigned under the class lock, the same lock any code synchronizing on CompatHelper
        // uses.
        synchronized(CompatHelper::class.java) {
            CompatHelper.context = appContext
        }
        AppGlobals.appContext = appContext
        c_2.a = WallpaperHelper.getAppInstance()
        // The preference is in hours and is stored in milliseconds, so a saved 4 gives 4 ×
        // 3,600,000 = 14,400,000.
        DurationFormatter.dayStartOffset = ResourceHolder.getInstance().getPrefInt("day_start_time", 0) * 3600000
        val loginManager: LoginManager = AppColorHelper.loginManager
        // Any nonzero saved value turns random colours on.
        val randomColor: Boolean = ResourceHolder.getInstance().getPrefInt("random_app_color", 0) != 0
        val iconSize: Int = c_2.p(45)
        AppColorHelper.context = this
        AppColorHelper.iconSize = iconSize
        AppColorHelper.randomColor = randomColor
        val wasLandscape: Boolean = OrientationConfig.landscape
        // Only a saved 1 means landscape; 0 or any other number leaves it false.
        OrientationConfig.landscape = ResourceHolder.getInstance().getPrefInt("app_orientation", 0) == 1
        // isBeforeDeadline stays false if the calendar calls throw; otherwise it is true while now
        // is earlier than the fixed deadline.
        try {
            val deadline: Calendar = Calendar.getInstance()
            deadline.set(2026, 8, 30)
            isBeforeDeadline = Calendar.getInstance().before(deadline)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Cleared first so entries from an earlier run don't stay in the set.
        UrlConstants.urlSet.clear()
        val skipList: String? = ResourceHolder.getInstance().getPrefString("skip_health_theapplist")
        if (!TextUtils.isEmpty(skipList)) {
            // Expects a list's toString form, so "[a, b]" becomes "a" and "b". A stored "[]"
            // passes the empty check and adds one empty-string entry.
            val entries: List<String> = skipList!!.replace("[", "").replace("]", "").split(", ")
            for (entry: String in entries) {
                UrlConstants.urlSet.add(entry)
            }
        }
        // TaskDispatcher runs on the single-thread scheduler and the observer gets its result on
        // the main thread. It is started only after every holder above is set.
        Observable.create(TaskDispatcher(0, this)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(CallbackObserver(IgnoreStringFunction.INSTANCE, 0))
    }

    companion object {

        @JvmField val appClient = SynchronizedLazy(DefaultValueFactory.APP_CLIENT_FACTORY)

        /**
         * Null until onCreate passes the main-process check; it stays null in any other process.
         */
        @JvmField var instance: App? = null

        @JvmField var isBeforeDeadline: Boolean = false

        /**
         * Returns 0 when no one is logged in, when the user is null or when any lookup throws;
         * otherwise it returns the user's vipLevel.
         */
        @JvmStatic fun getVipLevel(): Int {
            var vipLevel = 0
            try {
                val storeHolder = AppStoreHolder.instance
                val loginUser: LoginUser? = LoginManager.getLoginUser()
                if (loginUser != null) {
                    val user: User? = loginUser.user
                    if (user != null) {
                        vipLevel = user.vipLevel
                    }
                }
            } catch (ex: Exception) {
            }
            return vipLevel
        }

        // The running application under the names Kotlin callers use; set in onCreate.
        val INSTANCE: App
            get() = instance!!

        /**
         * Like INSTANCE and getAppInstance, reading this throws NullPointerException before
         * onCreate sets instance.
         */
        @get:JvmName("appInstanceValue")
        val appInstance: App
            get() = instance!!

        fun getAppInstance(): App = instance!!

        // The paid tier under the names other callers use (9 or 1 counts as paid).
        @JvmStatic
        fun userLevel(): Int = getVipLevel()

        @JvmStatic
        fun getUserType(): Int = getVipLevel()

        @JvmStatic
        fun getVersionType(): Int = getVipLevel()

        /** Hides the overlay and daily-usage menu items when set; nothing in the app sets it. */
        @JvmField
        var isWPD: Boolean = false
    }
}
