package app.zoom;

import android.content.res.Resources;

/**
 * Stand-in for the chart library's unit helper (MPAndroidChart's Utils), as far as the app uses
 * it.
 */
public final class ChartUtils {
    private ChartUtils() {
    }

    /** dp to pixels with the screen's density. */
    public static float convertDpToPixel(float dp) {
        // Converts without Utils.init; MPAndroidChart's Utils returns dp unchanged until that has
        // run.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
