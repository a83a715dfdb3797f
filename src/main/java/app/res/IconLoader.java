/*
 * Turns a resource id into a Bitmap: it decodes the resource directly, or else loads it as a
 * Drawable and either takes its bitmap or draws it at its intrinsic size.
 */
package app.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Loads a drawable or mipmap resource of the app as a Bitmap (for notification large icons).
 */
public final class IconLoader {

    private IconLoader() {
    }

    /** Null when the resource cannot be read. Vector and adaptive icons are drawn into a bitmap. */
    public static Bitmap load(Context context, int resId) {
        // BitmapFactory returns null for resources that are not encoded images, such as vector or
        // adaptive-icon XML, so those go on to the drawable path.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap != null) {
            return bitmap;
        }
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Intrinsic size is -1 for drawables that have none; clamping to 1 stops createBitmap from
        // throwing on a zero or negative size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints into an empty rectangle and the
        // bitmap stays transparent.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
