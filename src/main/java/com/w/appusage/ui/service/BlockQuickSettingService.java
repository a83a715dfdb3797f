/*
 * Handles the Quick Settings tile. A click is passed to the BlackHoleActivity companion, and when
 * the tile is added, TileHelper sets its state and updateTile publishes it. Failures while adding
 * are logged and reported to Bugly instead of being thrown.
 */
package com.w.appusage.ui.service;

import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.tencent.bugly.crashreport.CrashReport;

import text.StringFormatter;

import tile.TileHelper;

public final class BlockQuickSettingService extends TileService {
    @Override
    public final void onClick() {
        super.onClick();
        BlackHoleActivity.Companion.onTileClick(this);
    }

    /**
     * The start- and stop-listening callbacks do nothing, so no tile refresh happens in them.
     */
    @Override
    public final void onStartListening() {}

    @Override
    public final void onStopListening() {}

    @Override
    public final void onTileAdded() {
        try {
            Tile qsTile = getQsTile();
            if (qsTile != null) {
                TileHelper.applyState(qsTile);
            }
            // The tile is fetched and null-checked a second time before the update is pushed.
            Tile qsTile2 = getQsTile();
            if (qsTile2 != null) {
                qsTile2.updateTile();
            }
        } catch (Exception e) {
            // The exception is caught, so a failure while adding the tile does not escape the
            // callback; it is printed and also sent to Bugly as a caught exception.
            e.printStackTrace();
            CrashReport.postCatchedException(new Throwable(StringFormatter.concat("wwwwException = ", e)));
        }
    }

    @Override
    public final void onTileRemoved() {}
}
