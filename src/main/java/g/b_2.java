/*
 * Decodes a drawable resource into a Bitmap by passing the context and resource id straight to
 * BitmapUtils.decodeResource.
 */
package g;

import android.content.Context;
import android.graphics.Bitmap;

import app.image.BitmapUtils;

/**
 * Short name for BitmapUtils.decodeResource, used by the heads-up reminder.
 */
public final class b_2 {

    private b_2() {
    }

    public static Bitmap c(Context context, int resId) {
        return BitmapUtils.decodeResource(context, resId);
    }
}
