/*
 * A value pairing an icon bitmap with an RGB int, whose equals, hashCode and toString are built
 * from both fields.
 */
package app.util;

import android.graphics.Bitmap;

import checks.Checks;

public final class PaletteItem {
    public Bitmap iconBitmap;
    public int rgb;

    public PaletteItem(Bitmap iconBitmap, int rgb) {
        Checks.checkParameter(iconBitmap, "iconBitmap");
        this.iconBitmap = iconBitmap;
        this.rgb = rgb;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PaletteItem)) {
            return false;
        }
        PaletteItem other = (PaletteItem) o;
        if (!Checks.areEqual(iconBitmap, other.iconBitmap)) {
            return false;
        }
        return rgb == other.rgb;
    }

    @Override
    public final int hashCode() {
        // Example: a bitmap hash of 10 and an rgb of 5 give 10 * 31 + 5 = 315; the result changes
        // whenever either public field is reassigned.
        return iconBitmap.hashCode() * 31 + rgb;
    }

    @Override
    public final String toString() {
        Bitmap iconBitmap = this.iconBitmap;
        int rgb = this.rgb;
        return "PaletteItem(iconBitmap=" + iconBitmap + ", rgb=" + rgb + ")";
    }
}
