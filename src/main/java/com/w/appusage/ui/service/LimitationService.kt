/*
 * Runs a foreground service that drives usage limiting from a periodic tick. An RxJava interval
 * calls a UiCallback every 2500 ms, or every 1000 ms when pauseFlag or totalTimeShown is true;
 * onCreate starts it only if the screen is on. onCreate also publishes the service through the
 * companion's instance and context, sets up the floating widget, shows the notification and
 * registers a receiver for screen and unlock broadcasts; onDestroy undoes each step. ACTION_PAUSE
 * intents stop the tick and ACTION_RESTART intents start it. startLimitTask also stops the tick
 * while it loads data for a LimitationTipTask.
 */
package com.w.appusage.ui.service

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.os.PowerManager
import app.usage.chart.BlockManager
import com.tencent.bugly.crashreport.CrashReport
import com.w.utils.KeepProguard
import app.compat.CompatHelper
import app.health.ComponentFactory
import app.result.SynchronizedLazy
import app.health.FloatingWidget
import app.health.LazyServiceProvider
import app.health.LimitationAppGroup
import app.health.LimitationAppTimeCache
import app.health.LimitationTipTask
import app.health.NotificationBuilderSupplier
import app.health.OverlayLockManager
import app.health.OverlayRunnable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.ui.list.DatabaseTask
import app.ui.list.UiCallback
import app.util.AppUtils
import app.widget.Function1Consumer
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit

class LimitationService : Service() {

    /**
     * The same id is used for every startForeground call, so repeated calls replace the one
     * notification rather than adding another.
     */
    private val notificationId = 3
    private val notificationFactory = NotificationBuilderSupplier(this, 2)
    private var receiver: LimitationCoreReceiver? = null

    @JvmField
    val notificationManager = lazy { getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }

    /**
     * Created on first use; getState reads it cast to LimitationAppTimeCache.
     */
    @JvmField val stateProvider = SynchronizedLazy(ComponentFactory.USAGE_RECORD)
    private val screenProvider = lazy(LazyServiceProvider(this, 1))

    data class LimitRule(var t : Int = 0, var d : Long = 0, var r : Long = 0) : KeepProguard

    data class La(
        var m : HashMap<Int, LimitRule> = HashMap()
    ) : KeepProguard

    /**
     * Only one tick subscription is kept; every start disposes the previous one first.
     */
    private var timerDisposable : Disposable ?= null

    companion object : LimitationNotifier() {

        /**
         * Collections.synchronizedList makes single calls synchronized, but iterating over it
         * needs a synchronized block on the list itself.
         */
        @JvmField val activeLimits : MutableList<Any> = Collections.synchronizedList(ArrayList())

        /**
         * Set in onCreate and cleared in onDestroy, so it is non-null only while the service is
         * alive.
         */
        @JvmField var instance: LimitationService? = null

        /**
         * When pauseFlag or totalTimeShown is true, startTimer ticks every 1000 ms instead of every
         * 2500 ms.
         */
        @JvmField var pauseFlag : Boolean ?= null

        @JvmField var totalTimeShown : Boolean ?= null

        @JvmField var floatingShown : Boolean ?= null

        @JvmStatic
        fun getState(service: LimitationService): LimitationAppTimeCache {
            return service.stateProvider.getValue() as LimitationAppTimeCache
        }

        // Action Constants
        const val ACTION_PAUSE = "com.w.appusage.limitation.pause"
        const val ACTION_RESTART = "com.w.appusage.limitation.restart"

        // The names Java reaches the companion by, and the list under its other name.
        @JvmField val settings: LimitationNotifier = this
        @JvmField val notifier: LimitationNotifier = this
        @JvmField val Notification: LimitationNotifier = this
        @JvmField val helper: LimitationHelper = this
        @JvmField val limitationMap: MutableList<Any> = activeLimits

        /** The running service as a Context; null while it is not running. */
        @JvmField var context: Context? = null

        /** Kotlin callers read the active groups typed. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun getLimitationMap(): MutableList<LimitationAppGroup> = activeLimits as MutableList<LimitationAppGroup>

    }



    override fun onBind(intent: Intent) : IBinder? {
        return null
    }


    fun startLimitTask(
        requiredDuration: Long,
        packageName: String,
        otherLimitMsg: String) {

        // Stops the periodic tick; this method does not restart it, so it stays off until
        // startTimer runs again.
        timerDisposable?.dispose()


        // The shared OverlayLockManager is created on the first call and reused afterwards.
        var overs = OverlayLockManager.instance
        if (overs == null
        ) {
            OverlayLockManager.instance =
                OverlayLockManager(this@LimitationService)
            overs = OverlayLockManager.instance
        }



        // DatabaseTask runs on RxJava's single thread; its result goes on the main thread to a
        // LimitationTipTask holding the overlay manager, package name, message and required
        // duration.
        Observable.create(DatabaseTask(9)).subscribeOn(Schedulers.single())
            .observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(
                Function1Consumer(LimitationTipTask(overs!!, packageName, otherLimitMsg, requiredDuration), 28)
            )

    }

    /**
     * Synchronized, so two callers cannot each dispose and replace timerDisposable at once and
     * leave two intervals running.
     */
    @Synchronized
    fun startTimer() {

      // The flags are nullable and compared with true, so null counts as false; the period is
      // fixed when the interval is made, so a later flag change takes effect only at the next
      // startTimer.
      val time = if (pauseFlag == true || totalTimeShown == true) {
        1000L
      } else {
        2500L
      }

        timerDisposable?.dispose()
        // The first tick fires at once, with delay 0; Flowable.interval emits on the computation
        // scheduler, so the callback runs off the main thread, and ticks arriving while it is busy
        // are dropped.
        timerDisposable = Flowable.interval(0,time,TimeUnit.MILLISECONDS)
            .onBackpressureDrop()
            .doOnNext(Function1Consumer(UiCallback(7, this@LimitationService), 25))
            .subscribe()


    }



    override fun onCreate() {
        super.onCreate()

        AppUtils.log(this, "LimitationService onCreate")

        instance = this@LimitationService
        context = this

        // Floating overlay
        var phoneBlock = FloatingWidget.settings
        val floatingWidget = BlockManager.getFloatingWidget()
        synchronized(floatingWidget) {
            // On the first show the view is built if absent, OverlayRunnable(…, 3) is posted once
            // and firstShow is cleared; later creations only reattach the touch listener. Both
            // paths then post OverlayRunnable(…, 1), all under the widget's lock.
            if (floatingWidget.firstShow) {
                if (floatingWidget.floatView == null) {
                    floatingWidget.initView()
                }
                floatingWidget.handler.post(OverlayRunnable(floatingWidget, 3))
                floatingWidget.firstShow = false
            } else {
                floatingWidget.touchView?.setOnTouchListener(floatingWidget)
            }
            floatingWidget.handler.post(OverlayRunnable(floatingWidget, 1))
        }

        try {
            // A failure to go foreground is printed and reported to Bugly without ending onCreate,
            // so the receiver and timer are still set up.
            CompatHelper.startForegroundSafely(this,
                notificationId, notificationFactory().build())
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(Throwable("wwwwException = $e"))
        }

        // Receiver registration
        val receiver = LimitationCoreReceiver()
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_USER_PRESENT)
            // Screen broadcasts are registered at the highest priority; the receiver is kept in a
            // field so onDestroy can unregister it.
            priority = Int.MAX_VALUE
        }

        registerReceiver(receiver, filter)
        this.receiver = receiver

        try {
            var powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            // With the screen off, the timer is not started here; if the check itself throws, the
            // timer starts anyway.
            if (!powerManager.isScreenOn) {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        startTimer()


    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
        context = null

        timerDisposable?.dispose()

        receiver?.let {
            // Errors from unregistering, such as for a receiver that is not registered, are
            // ignored.
            try{ unregisterReceiver(it) }catch (e : Exception){}
        }

        var phoneBlock = FloatingWidget.settings
        BlockManager.getFloatingWidget().release()

        // true also removes the notification.
        stopForeground(true)

        AppUtils.log(this, "onDestroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppUtils.log(this, "onStartCommand")
        try {
            // Runs on every start command, so the service is put in the foreground again each time
            // it is started.
            CompatHelper.startForegroundSafely(this,
                notificationId, notificationFactory().build())
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(Throwable("wwwwException = $e"))
        }
        when {
            // Any other action, or a null intent, leaves the timer as it is.
            intent?.action == ACTION_PAUSE -> {
                timerDisposable?.dispose()
            }
            intent?.action == ACTION_RESTART -> {
                startTimer()
            }
        }

        // Returns the default Service result.
        return super.onStartCommand(intent, flags, startId)
    }



}
