/*
 * Reacts to screen and finish broadcasts to keep a running block in force. Screen off starts the
 * block service. Screen on or unlock checks whether the stored block window is still running. If
 * it is, the receiver either wakes and unlocks the device or shows the remaining time and opens
 * the block screen, except while a call is ringing. If the window is over, the block is finished.
 * The finish broadcast plays vibration and sound depending on preferences. The companion registers
 * one shared instance at runtime for the screen actions.
 */
package com.w.appusage.ui.service

import com.w.appusage.R

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.usage.chart.BlockManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import app.util.AppUtils
import core.AppHolder
import app.health.CallStateListener
import app.health.ComponentFactory
import java.util.Calendar
import launcher.ServiceLauncher
import app.compat.CompatHelper
import app.compat.ResourceHolder
import app.usage2.AppUsageUtils
import text.StringUtils

/**
 * 定时屏保广播
 */
class BlockCoreReceiver() : BroadcastReceiver() {         //屏幕广播

    /**
     * Every exception in handling is caught and printed, so a failing branch leaves the broadcast
     * without effect.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            val action = intent?.action
            // The service is started with the application context from AppHolder, not the receiver
            // context.
            if (Intent.ACTION_SCREEN_OFF == action && context!=null) { //屏幕灭屏
                BlackNotificationService.launcher.startBlockService(AppHolder.getInstance())
                AppUsageUtils.logDebug(this, "ACTION_SCREEN_OFF")
            } else if (Intent.ACTION_SCREEN_ON == action || Intent.ACTION_USER_PRESENT == action) { //屏幕亮屏了，再判断是否继续屏保
                // USER_PRESENT also takes this path, but it never matches the wake-up check below,
                // so during a block it always goes to the re-lock branch.
                if(context!=null) {
                    AppUsageUtils.logDebug(this, "ACTION_SCREEN_ON")
                    // This is the same elapsed-time check the service uses: a start time in
                    // milliseconds and a duration in seconds with a default of 1200.
                    val startTime = ResourceHolder.getInstance().getPrefLong("block_curr_time")
                    val pastTime = System.currentTimeMillis() - startTime     //过去的总时长
                    val initialTime = ResourceHolder.getInstance().getPrefInt("block_use_real_time", 20 * 60) * 1000
                    if (pastTime > 0 && pastTime < initialTime) { //正在锁定中
                        // The wake-up path applies only to SCREEN_ON, and only when skip-unlock is
                        // allowed or block_allow_unlock_view is true, which is its default.
                        if (action == Intent.ACTION_SCREEN_ON && (BlackNotificationService.allowUnlockSkip||
                                    ResourceHolder.getInstance().getPrefBooleanOr("block_allow_unlock_view", true))) {
                            AppUsageUtils.logDebug(this, "ACTION_SCREEN_ON 但是允许在锁屏界面亮屏")

                            ServiceLauncher.wakeUpAndUnlock(AppHolder.getInstance())                                 //点亮屏幕
                        }
                        else {
                            // The remaining milliseconds are divided by 1000 because
                            // formatDuration takes seconds. For example, 600,000 ms shows as the
                            // value for 600 seconds.
                            var leftTime = initialTime - pastTime
                            CompatHelper.showLongToast("${context.getString(R.string.in_lock)} ${StringUtils.formatDuration(context, leftTime/1000)}")
                            //检查通话状态
                            if (ResourceHolder.getInstance().getPrefBooleanOr("block_allow_calls", true)) {
                                // A failing TelephonyManager lookup leaves ringing false, so the
                                // block screen still opens.
                                var ringing = false
                                try
                                {
                                    val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                                    ringing = manager.callState ==
                                        TelephonyManager.CALL_STATE_RINGING
                                }
                                catch (e:Exception){  e.printStackTrace() }
                                if (ringing) {
                                    AppUsageUtils.logDebug(this, "响铃中 不能锁屏")
                                    try
                                    {
                                        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                                        // Listens for call state changes through
                                        // CallStateListener, so a block is not forced over a
                                        // ringing call.
                                        manager.listen(CallStateListener(
                                            context,
                                            manager
                                        )
                                            ,
                                            PhoneStateListener.LISTEN_CALL_STATE)     //监听通信状态
                                    }
                                    catch (e:Exception){  e.printStackTrace() }
                                    // Returns without opening the block screen while the phone
                                    // rings.
                                    return
                                }
                            }
                            val curr = System.currentTimeMillis()
                            val date = Calendar.getInstance().time
                            AppUsageUtils.logDebug(
                                this, "$this  锁定广播    开始锁定时间 ${startTime} " +
                                            " 锁定时长${initialTime}   当前时间 ${curr}  ${date} 还剩${pastTime}")
                            ServiceLauncher.startBlackHole(context)
                        }
                    }
                    else {
                        // Outside the window, including the zeroed preferences left by a stop, the
                        // block is finished.
                        ServiceLauncher.finishBlock()
                    }
                }
            }
            else if ("com.w.appusage.HEALTH_BLACK_FINISH" == action) {
                // Both alerts default to on.
                if(ResourceHolder.getInstance().getPrefBooleanOr("block_vibrate", true)){
                    AppUsageUtils.vibrateAlert(AppHolder.getInstance())
                }
                if(ResourceHolder.getInstance().getPrefBooleanOr("block_ring", true)){
                    AppUtils.playAlarmSound(AppHolder.getInstance())
                }
            }
        } catch (e:Exception){
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField val launcher = ServiceLauncher(10, 0)

        /**
         * The one shared receiver instance. register passes it to registerReceiver.
         */
        @JvmField val lazyFirst = lazy(ComponentFactory.BLOCK_CORE_RECEIVER)

        /**
         * The finish PendingIntent, shared with BlackNotificationService so it can cancel the
         * alarm.
         */
        @JvmField val lazySecond = lazy(ComponentFactory.HEALTH_FINISH_INTENT)

        /** The block helpers Java callers reach through this receiver. */
        @JvmField val companion = BlockManager(10, 0)

        /**
         * At app start: the one receiver (lazyFirst) listens for screen off/on and unlock while the
         * process lives, so a running block re-locks the phone when the screen comes back on.
         */
        fun register(context: Context) {
            // Screen on and off broadcasts can only be received by a receiver registered at
            // runtime, so this filter cannot live in the manifest.
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_SCREEN_OFF)
            filter.addAction(Intent.ACTION_SCREEN_ON)
            filter.addAction(Intent.ACTION_USER_PRESENT)
            filter.priority = IntentFilter.SYSTEM_HIGH_PRIORITY
            try {
                // A registration error is printed, and the app then gets no screen events.
                context.registerReceiver(lazyFirst.value as BroadcastReceiver, filter)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
