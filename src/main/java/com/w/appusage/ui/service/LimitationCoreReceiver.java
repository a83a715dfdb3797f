/*
 * Keeps the limitation service in step with the screen state. Screen-on and user-present
 * broadcasts both call LimitationHelper.checkService with the context. Screen-off sends the pause
 * action to LimitationService, but only while activeLimits is non-empty. A null action or a null
 * context makes the broadcast do nothing.
 */
package com.w.appusage.ui.service;

import app.usage2.AppUsageUtils;
import compat.ServiceStarter;
import intrinsics.KotlinIntrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class LimitationCoreReceiver extends BroadcastReceiver {
   @Override
   public final void onReceive(Context context, Intent intent) {
      // A null intent fails here instead of being ignored.
      KotlinIntrinsics.checkNotNull(intent);
      String action = intent.getAction();
      if (action != null) {
         // The hash comparison only narrows the choice. Each branch still confirms the exact
         // action with equals, so an unrelated action whose hash collides falls through without
         // effect.
         int hashCode = action.hashCode();
         if (hashCode != -2128145023) {
            if (hashCode != -1454123155) {
               if (hashCode == 823795052 && action.equals("android.intent.action.USER_PRESENT") && context != null) {
                  AppUsageUtils.logDebug(this, "ACTION_USER_PRESENT");
                  LimitationHelper helper = LimitationService.helper;
                  LimitationHelper.checkService(context);
               }
            } else if (action.equals("android.intent.action.SCREEN_ON") && context != null) {
               AppUsageUtils.logDebug(this, "ACTION_SCREEN_ON");
               LimitationHelper helper = LimitationService.helper;
               LimitationHelper.checkService(context);
            }
         } else if (action.equals("android.intent.action.SCREEN_OFF") && context != null) {
            AppUsageUtils.logDebug(this, "ACTION_SCREEN_OFF");
            if (!LimitationService.activeLimits.isEmpty()) {
               Intent serviceIntent = new Intent(context, LimitationService.class);
               serviceIntent.setAction(LimitationService.ACTION_PAUSE);
               // From API 26 an app in the background cannot start a plain service, so on those
               // versions the pause request uses the foreground-service start.
               if (Build.VERSION.SDK_INT >= 26) {
                  ServiceStarter.startForegroundService(context, serviceIntent);
               } else {
                  context.startService(serviceIntent);
               }
            }
         }
      }
   }
}
