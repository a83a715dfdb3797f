/*
 * Holds a one-entry styleable array for the active rating color attribute.
 */
package app.compat;

import com.w.appusage.R;

public abstract class StyleableIds {
    public static final int[] attrs = new int[]{R.attr.ratingActiveColor};
}
