/*
 * Provides a quick settings tile. Tapping it opens CheckAppListActivity and collapses the panel;
 * adding it lets TileHelper set up the tile before the change is pushed. The listening and removal
 * callbacks are empty, so the tile is not refreshed while it is visible.
 */
package com.w.appusage.ui.service;

import android.content.Intent;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.tencent.bugly.crashreport.CrashReport;
import com.w.appusage.ui.CheckAppListActivity;

import app.helper.ActivityHelper;

import text.StringFormatter;

import tile.TileHelper;

public final class LimitationQuickSettingService extends TileService {
   @Override
   public final void onClick() {
      super.onClick();
      ActivityHelper companion = CheckAppListActivity.Companion;
      // startActivityAndCollapse needs API 24, the level where tile services exist; below it a tap
      // does nothing.
      if (Build.VERSION.SDK_INT >= 24) {
         Intent intent = new Intent(this, CheckAppListActivity.class);
         // setFlags replaces any flags on the intent with this single value.
         intent.setFlags(268435456);
         this.startActivityAndCollapse(intent);
      }
   }

   @Override
   public final void onStartListening() {
   }

   @Override
   public final void onStopListening() {
   }

   @Override
   public final void onTileAdded() {
      try {
         Tile tile = this.getQsTile();
         if (tile != null) {
            TileHelper.initTile(tile);
         }

         // The tile is fetched again and updateTile is called so whatever initTile changed reaches
         // the panel.
         Tile updatedTile = this.getQsTile();
         if (updatedTile != null) {
            updatedTile.updateTile();
         }
      } catch (Exception e) {
         e.printStackTrace();
         CrashReport.postCatchedException(new Throwable(StringFormatter.concat("wwwwException = ", e)));
      }
   }

   @Override
   public final void onTileRemoved() {
   }
}
