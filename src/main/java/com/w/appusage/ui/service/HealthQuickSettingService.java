/*
 * Quick Settings tile for health mode. When the tile is added, it is configured and then
 * refreshed; a tap hands off to the shared controller on HealthActivity. The listening callbacks
 * do nothing. Errors while setting up the tile are printed and reported to the crash reporter
 * instead of propagating.
 */
package com.w.appusage.ui.service;

import tile.TileHelper;

import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.tencent.bugly.crashreport.CrashReport;

import text.StringFormatter;

public final class HealthQuickSettingService extends TileService {

    public HealthQuickSettingService() {
    }

    @Override
    public void onTileAdded() {
        try {
            Tile tile = this.getQsTile();
            if (tile != null) {
                TileHelper.setupTile(tile);
            }

            // The tile is fetched again before updateTile, and a null tile skips each step.
            tile = this.getQsTile();
            if (tile != null) {
                tile.updateTile();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReport.postCatchedException(new Throwable(StringFormatter.append("wwwwException = ", ex)));
        }
    }

    @Override
    public void onTileRemoved() {
    }

    @Override
    public void onStartListening() {
    }

    @Override
    public void onStopListening() {
    }

    @Override
    public void onClick() {
        super.onClick();
        HealthActivity.controller.startHealthFromTile(this);
    }
}
