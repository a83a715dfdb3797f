/*
 * Runs a block as a foreground service. It shows a notification that counts down the remaining
 * block time once per second and can carry a "stop" action that spends one skip. Skips are kept in
 * a preference string shaped "month&left&lock": left resets to 3 when the zero-based calendar
 * month changes, and lock is a second pool used only after left is spent. Start commands choose a
 * path by action. The stop action spends a skip, clears the block preferences and cancels the
 * finish alarm. The pause action only stops the service. Any other start computes the remaining
 * seconds from stored preferences and restarts the timer. The static isBlocking flag is true from
 * a plain start until stop, pause or onDestroy.
 */
package com.w.appusage.ui.service

import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import app.usage.ui.DispatchTask
import com.tencent.bugly.crashreport.CrashReport
import com.w.appusage.R
import com.w.appusage.ui.MainActivity
import app.util.AppUtils
import compat.Api
import core.AppHolder
import app.health.NotificationBuilderSupplier
import app.health.NotificationTimerAction
import app.health.ServiceTask
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.concurrent.TimeUnit
import launcher.ServiceLauncher
import app.usage.chart.BlockManager
import app.compat.ResourceHolder
import app.widget.Function1Consumer
import app.usage2.AppUsageUtils

class BlackNotificationService : Service() {

    @JvmField var startTime: Long = 0

    /**
     * Holds the running countdown. It is disposed before each restart and on stop, pause and
     * destroy, so only one timer drives the notification.
     */
    private var timerDisposable: Disposable? = null

    private val notificationBuilderProvider = NotificationBuilderSupplier(this, 0)
    /**
     * Created on first access through DispatchTask. Its type is not fixed here.
     */
    @JvmField val notificationManager =
        lazy(DispatchTask(5, this))
    @JvmField val notificationId: Int = 4


    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        try {
            // Goes foreground at once, then puts the skip string into its current-month shape. For
            // example, stored "4&0&2" in month 5 becomes "5&3&2" and is saved. Any parse failure
            // is caught, printed and reported.
            val builder = notificationBuilderProvider.invoke() as Notification.Builder
            val pendingIntent =
                PendingIntent.getActivity(this, 0, Intent(this, MainActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            builder.setContentIntent(pendingIntent)
            AppUtils.startForegroundSafely(this, notificationId, builder.build())
            val list = canBlackSkipInfo.split("&")
            val skipMonth = list.getOrElse(0) { "0" }.toInt()
            var skipLeft = list.getOrElse(1) { "3" }.toInt()
            val skipLock = list.getOrElse(2) { "0" }.toInt()
            val month = Calendar.getInstance()[Calendar.MONTH]
            if (skipMonth != month) {
                skipLeft = 3
            }
            canBlackSkipInfo = "$month&$skipLeft&$skipLock"
            ResourceHolder.getInstance().putPrefString("block_allow_unlock_skip_info", canBlackSkipInfo)

        }
        catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(Throwable("wwwwException = $e"))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown and clears isBlocking. stopForeground(true) also removes the
        // notification.
        timerDisposable?.dispose()
        isBlocking = false
        stopForeground(true)
        AppUsageUtils.logDebug(this, "BlackNotificationService onDestroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppUsageUtils.logDebug(this,"onStartCommand ${intent?.action}")
        try {
            // Posts the foreground notification again on every start command, before any action is
            // handled.
            val builder = notificationBuilderProvider.invoke() as Notification.Builder
            val pendingIntent =
                PendingIntent.getActivity(this, 0, Intent(this, MainActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            builder.setContentIntent(pendingIntent)
            AppUtils.startForegroundSafely(this, notificationId, builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(Throwable("startForeground error: $e"))
        }

        // A stop request comes from the notification action built further down with this same
        // action string.
        val isStop = intent?.action == "com.w.appusage.black.stop"
        if (isStop) {            //停止锁定
            //解锁
            val list = canBlackSkipInfo.split("&")
            val skipMonth = list.getOrElse(0) { "0" }.toInt()
            var skipLeft = list.getOrElse(1) { "3" }.toInt()
            var skipLock = list.getOrElse(2) { "0" }.toInt()
            val month = Calendar.getInstance()[Calendar.MONTH]
            if (skipMonth != month) {
                skipLeft = 3
            }
            var canSkip = false
            // A monthly skip is spent first, and the lock pool only when none are left. For
            // example, "5&0&1" becomes "5&0&0" with canSkip true, and "5&0&0" allows no skip.
            when {
                skipLeft >= 1 -> {
                    skipLeft--
                    canSkip = true
                }
                skipLock >= 1 -> {
                    skipLock--
                    canSkip = true
                }
            }
            // Saved even when no skip was available, so the month reset still sticks.
            canBlackSkipInfo = "$month&$skipLeft&$skipLock"
            ResourceHolder.getInstance().putPrefString("block_allow_unlock_skip_info", canBlackSkipInfo)
            // With no skip left the block keeps running: preferences, alarm, timer and service all
            // stay as they were.
            if (!canSkip) {
                AppUsageUtils.logDebug(this,"no skip")
                return START_STICKY
            }
            ServiceLauncher.finishBlock()

            // Expected shape is "appName&HH:MM&HH:MM". Anything else leaves entryPermission empty,
            // and that empty string is still stored below.
            val reason = ResourceHolder.getInstance().getPrefString("block_curr_reason")
            var entryPermission = ""
            if (!TextUtils.isEmpty(reason) && reason.contains("&")) { //不为空
                val splitStr = reason.split("&")
                val appName = splitStr.getOrElse(0){""}
                var startTime = splitStr.getOrElse(1){""}
                var endTime = splitStr.getOrElse(2){""}
                if(!TextUtils.isEmpty(appName)
                    && (startTime.indexOf(":") !=-1)
                    && (endTime.indexOf(":") !=-1) ){                     //开始时间是时:分
                    val calendar = Calendar.getInstance()
                    val start = startTime.split(":")
                    val end = endTime.split(":")
                    // Times become HHMM integers: "22:30" gives 2230 and "07:05" gives 705, so the
                    // window ends can be compared as numbers.
                    val startHourStr = start.getOrElse(0){"0"}.toInt() *100    //时
                    val startMinuteStr = start.getOrElse(1){"0"}.toInt()       //分
                    val endHourStr = end.getOrElse(0){"0"}.toInt() *100
                    val endMinuteStr = end.getOrElse(1){"0"}.toInt()
                    val preStart = startHourStr + startMinuteStr
                    val preEnd = endHourStr + endMinuteStr
                    // An end below the start means the window runs past midnight. For example,
                    // 2230 to 700 at 01:15 gives 115 < 2230, so the date moves back a day and
                    // names the night the window began.
                    if(preEnd<preStart){            //出现了跨天问题
                        if(calendar[Calendar.HOUR_OF_DAY]*100 + calendar[Calendar.MINUTE] <preStart){
                            calendar.add(Calendar.DATE, -1)     //将时间改到昨天
                        }
                    }
                    // Year, zero-based month and day of month are joined with no separators or
                    // padding.
                    val time = "${calendar[Calendar.YEAR]}${calendar[Calendar.MONTH]}" +
                            "${calendar[Calendar.DATE]}"
                    entryPermission = "${appName}&${time}"
                }
            }
            // Written for every stop that spends a skip, so an earlier entry is replaced by the
            // new one or by an empty string.
            ResourceHolder.getInstance().putPrefString("block_skip", entryPermission)
            // Zeroing the duration and the start time makes the receiver's elapsed-time check
            // treat the block as over.
            ResourceHolder.getInstance().putPrefInt(0, "block_use_real_time")
            ResourceHolder.getInstance().putPrefLong("block_curr_time", 0)

            //取消定时任务
            try {
                val alarmManager =
                    AppHolder.getInstance().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // Cancels the finish alarm through the shared PendingIntent from
                // BlockCoreReceiver.lazySecond. A failure is printed and the stop goes on.
                alarmManager.cancel(BlockCoreReceiver.lazySecond.value as PendingIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            isBlocking = false
            timerDisposable?.dispose()
            stopSelf()
        }
        else if(intent?.action == "com.w.appusage.black.pause"){
            //pause
            isBlocking = false
            // Pause only stops the timer and the service. The block preferences and the alarm stay
            // in place, so a later plain start picks up the remaining time.
            timerDisposable?.dispose()
            stopSelf()
        }
        else {
            // Any other action, including a null intent, starts or resumes the countdown.
            isBlocking = true
            val healthNotification: Notification.Builder = notificationBuilderProvider.invoke() as Notification.Builder
            val startTime = ResourceHolder.getInstance().getPrefLong("block_curr_time")
            val pastTime = System.currentTimeMillis() - startTime     //过去的总时长
            // The stored duration is in seconds and defaults to 1200, and it is converted to
            // milliseconds here.
            var initialTime = ResourceHolder.getInstance().getPrefInt("block_use_real_time", 20 * 60) *1000
            // Remaining whole seconds. For example, 1,200,000 ms total with 300,000 ms elapsed
            // gives 900. A zero start time or an elapsed time past the duration gives 0.
            var currentSecond =  if(pastTime > 0 && pastTime<initialTime){
                (initialTime - pastTime) / 1000
            } else  0L
            var allowSkip = 0
            if (allowUnlockSkip) {              //允许解锁
                val list = canBlackSkipInfo.split("&")
                val skipMonth = list.getOrElse(0) { "0" }.toInt()
                val skipLeft = list.getOrElse(1) { "3" }.toInt()
                val skipLock = list.getOrElse(2) { "0" }.toInt()
                // The hint shows both pools together. skipMonth + 1 turns the zero-based month
                // into the usual month number.
                allowSkip = skipLeft + skipLock
                val curMom = skipMonth + 1
                healthNotification.setContentText(getString(R.string.skip_hint, curMom, allowSkip))
            }
            val intent1 = Intent(this, BlackNotificationService::class.java)
            // The stop action is added only when skip-unlock is allowed and at least one skip
            // remains.
            if (allowUnlockSkip && allowSkip >0){
                healthNotification.setStyle(Notification.MediaStyle().setShowActionsInCompactView(0))
                // This is the action string handled by the stop branch above. Request code 1 keeps
                // this PendingIntent apart from the content intent.
                intent1.action = "com.w.appusage.black.stop"
                val pendingIntent =
                    PendingIntent.getService(this,1,intent1,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                // On M and later the action uses an icon from Api.createIcon. Earlier versions
                // pick a drawable resource by API level.
                val action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Api.newActionBuilder(Api.createIcon(this), pendingIntent).build()
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    Notification.Action.Builder(R.drawable.icon_stop_black2, "stop", pendingIntent).build()
                } else {
                    Notification.Action.Builder(R.drawable.icon_stop_black, "stop", pendingIntent).build()
                }
                healthNotification.addAction(action)
            }
            // The old timer is disposed first so that repeated start commands do not run two
            // countdowns.
            timerDisposable?.dispose()
            // Emits 1 through currentSecond, starting at once and then every second, and each
            // value is handled on the main thread. With currentSecond 0 nothing is emitted and
            // completion runs ServiceTask right away.
            timerDisposable = Flowable.intervalRange(1, currentSecond, 0, 1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(Function1Consumer(NotificationTimerAction(this, currentSecond, healthNotification, 0),17))
                .doOnComplete(ServiceTask(0, this))
                .subscribe()
        }
        // Every path except the no-skip return gives the base Service result.
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        @JvmField val launcher = ServiceLauncher(9, 0)
        /** The block helpers Java callers reach through this service. */
        @JvmField val companion = BlockManager(9, 0)
        //是否正在屏保
        @JvmField var isBlocking = false
        /**
         * Read once when the companion is first touched, so a later change to the preference is
         * not seen through this field.
         */
        @JvmField var allowUnlockSkip
            = ResourceHolder.getInstance().getPrefBooleanOr("block_allow_unlock_skip", false)
        /**
         * Defaults to the current month with 3 monthly skips and 0 lock skips. Writers update this
         * field and the preference together.
         */
        var canBlackSkipInfo
            = ResourceHolder.getInstance()
            .getPrefStringOr("block_allow_unlock_skip_info", "${Calendar.getInstance()[Calendar.MONTH]}&3&0")
    }

}
