/*
 * Turns a drawable resource into a Bitmap by loading it as a Drawable and then converting that.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;

/**
 * Bitmaps from drawable resources, including adaptive and vector icons that BitmapFactory cannot
 * decode.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static Bitmap decodeResource(Context context, int resId) {
        // Loading goes through ContextCompat, so the drawable gets the context's theme; the
        // conversion is left to BlockManager.toBitmap with null as its first argument.
        return app.usage.chart.BlockManager.toBitmap(null, ContextCompat.getDrawable(context, resId));
    }
}
