/*
 * All three entry points call initTile, so each one only sets the tile's state to inactive and
 * leaves the label and icon unchanged.
 */
package tile;

import android.service.quicksettings.Tile;

/**
 * Set-up of the app's quick-settings tiles when the user adds one: the tile shows as available
 * (inactive); a tap opens the matching screen. The decompiled services use three names for it.
 */
public final class TileHelper {
    private TileHelper() {
    }

    public static void initTile(Tile tile) {
        tile.setState(Tile.STATE_INACTIVE);
    }

    public static void applyState(Tile tile) {
        initTile(tile);
    }

    public static void setupTile(Tile tile) {
        initTile(tile);
    }
}
