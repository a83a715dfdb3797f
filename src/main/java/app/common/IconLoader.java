/*
 * Singleton entry point that forwards an icon request to the BlockManager held in
 * AppGlobals.walletConfig and returns its PaletteItem unchanged.
 */
package app.common;

import app.usage.chart.BlockManager;
import app.util.AppGlobals;
import app.util.PaletteItem;

/**
 * The app-icon cache as the limit overlay reaches it (IconLoader.INSTANCE.loadIcon): hands on to
 * the shared BlockManager cache, which loads an app's icon and colour once and keeps them.
 */
public final class IconLoader {
    public static final IconLoader INSTANCE = new IconLoader();

    private IconLoader() {
    }

    /** mode 1 = the caller reads the icon, 2 = the colour; both are filled. */
    public final PaletteItem loadIcon(int mode, String packageName) {
        // The field is read on every call rather than kept here, so a replaced cache takes effect
        // at once. A null field would throw.
        BlockManager cache = AppGlobals.walletConfig;
        return cache.load(mode, packageName);
    }
}
