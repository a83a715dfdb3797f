/*
 * Gives static access to AppCompat's resource loading: both methods pass the context and id
 * through unchanged. The private constructor prevents instances.
 */
package res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Stand-in for AppCompat's AppCompatResources under a made-up name: color state lists and
 * drawables by resource id, including the ones AppCompat inflates itself (vectors, themed colors).
 */
public final class CompatResources {
    private CompatResources() {
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return AppCompatResources.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
