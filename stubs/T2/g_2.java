package T2;

import app.zoom.ChartUtils;

/**
 * The chart library's unit helper under the made-up name some of the app's Kotlin code uses.
 */
public final class g_2 {
    private g_2() {
    }

    /** dp to pixels. */
    public static float c(float dp) {
        return ChartUtils.convertDpToPixel(dp);
    }
}
