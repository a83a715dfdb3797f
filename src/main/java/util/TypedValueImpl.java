/*
 * dpToPx multiplies by the display density through applyDimension, without rounding: 16 dp at
 * density 2.0 gives 32.0 px.
 */
package util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Dimension helpers under a made-up name.
 */
public final class TypedValueImpl {
    private TypedValueImpl() {
    }

    /** dp to px with the context's display density. */
    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
