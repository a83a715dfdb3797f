/*
 * Handles three actions for timed phone locks. The alarm-clock action carries a LockPhoneInfo as
 * parcel bytes plus an interval; with a non-zero interval and a decoded item, it logs the schedule
 * and calls BlockManager.handleAlarm. The delay-lock action passes its lockMin extra to
 * BlockManager.lockAfterDelay, and screen-on calls BlockManager.refreshLock with false. Any
 * exception is printed and reported to Bugly instead of being thrown.
 */
package com.w.appusage.ui.service;

import app.usage.chart.BlockManager;
import app.usage2.AlarmScheduler;
import app.usage2.AppUsageUtils;
import intrinsics.KotlinIntrinsics;
import app.traffic.LockPhoneInfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Date;

public final class TimingLockAlarmReceiver extends BroadcastReceiver {
   @Override
   public final void onReceive(Context context, Intent intent) {
      try {
         AppUsageUtils.logDebug(this, "====" + (intent != null ? intent.getAction() : null));
         if (KotlinIntrinsics.areEqual(intent != null ? intent.getAction() : null, AlarmScheduler.alarmClockAction)) {
            byte[] itemBytes;
            if (intent != null) {
               // If the extra is absent, itemBytes is null and reading its length below throws;
               // the catch at the end prints and reports it.
               itemBytes = intent.getByteArrayExtra("lockPhoneItem");
            } else {
               itemBytes = null;
            }

            // The lock item travels as a marshalled parcel.
            Parcelable.Creator<LockPhoneInfo> creator = LockPhoneInfo.CREATOR;
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(itemBytes, 0, itemBytes.length);
            // unmarshall leaves the read position at the end of the data, so it is reset to 0
            // before the creator reads the fields.
            parcel.setDataPosition(0);
            LockPhoneInfo lockPhoneItem = creator.createFromParcel(parcel);
            // The item has been fully read by this point, so the parcel can go back to the pool.
            parcel.recycle();
            Long intervalMillis = null;
            if (intent != null) {
               // getLongExtra returns 0 when the extra is missing, so such an alarm skips
               // handleAlarm.
               intervalMillis = intent.getLongExtra("intervalMillis", 0L);
            }

            if ((intervalMillis == null || intervalMillis.longValue() != 0L) && lockPhoneItem != null) {
               Date date = new Date();
               String week = lockPhoneItem.week;
               String startTime = lockPhoneItem.startTime;
               String endTime = lockPhoneItem.endTime;
               // The date, week and times are only logged; handleAlarm itself takes no arguments.
               AppUsageUtils.logDebug(this, "ALARM_ACTION calendar:" + date + "====week:" + week + " startTime:" + startTime + " endTime:" + endTime);
               BlockManager companion = BlackHoleListActivity.Companion;
               BlockManager.handleAlarm();
            }
         } else if (KotlinIntrinsics.areEqual(intent != null ? intent.getAction() : null, AlarmScheduler.delayLockAction)) {
            KotlinIntrinsics.checkNotNull(intent);
            // Without the extra, 1200 is passed on.
            int lockMin = intent.getIntExtra("lockMin", 1200);
            AppUsageUtils.logDebug(this, "TimingLockAlarmReceiver: Triggering manual delayed lock for " + lockMin + " seconds");
            if (context != null) {
               BlockManager companion = BlackHoleActivity.companion;
               BlockManager.lockAfterDelay(context, lockMin);
            }
         } else if (KotlinIntrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.SCREEN_ON")
               && context != null) {
            AppUsageUtils.logDebug(this, "ACTION_SCREEN_ON");
            BlockManager companion = BlackHoleListActivity.Companion;
            BlockManager.refreshLock(context, false);
         }
      } catch (Exception e) {
         e.printStackTrace();
         CrashReport.postCatchedException(e);
      }
   }
}
