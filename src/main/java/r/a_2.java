/*
 * Draws a filled rounded rectangle inside its bounds. When compat padding is on, the rectangle is
 * first inset by the padding that b_2 computes from the shadow size, the corner radius and the
 * corner-overlap flag. Fields a, e, f and g are public and are read on every draw, so a caller
 * that changes them must invalidate the drawable.
 */
package r;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for CardView's rounded background drawable under a made-up name: a round rect of radius
 * {@link #a} in the colour set by {@link #b}, inset by the shadow padding {@link #e}
 * ({@link #f} = use compat padding, {@link #g} = prevent corner overlap).
 */
public class a_2 extends Drawable {
    /** Corner radius in px. */
    public float a;
    /** Shadow size (padding) in px. */
    public float e;
    /** Whether the card uses compat padding. */
    public boolean f;
    /** Whether the card keeps its content out of the rounded corners. */
    public boolean g;

    /**
     * Anti-aliasing keeps the curved corners smooth; dithering softens banding in the colours.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    /**
     * A single RectF is reused by every draw, so no object is allocated per frame.
     */
    private final RectF boundsF = new RectF();
    private ColorStateList background;

    /** Sets the background colour; null means transparent. */
    public void b(ColorStateList color) {
        // Paint.setColor also sets alpha from the colour, so calling this after setAlpha replaces
        // the alpha that was set.
        background = color == null ? ColorStateList.valueOf(0) : color;
        paint.setColor(background.getColorForState(getState(), background.getDefaultColor()));
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Example with f on, e = 4, a = 10 and g true: the rect is inset about 6.93 px on the
        // sides and 8.93 px on top and bottom. With g false the insets are 4 and 6.
        boundsF.set(bounds);
        if (f) {
            float horizontal = b_2.a(e, a, g);
            float vertical = b_2.b(e, a, g);
            boundsF.inset(horizontal, vertical);
        }
        canvas.drawRoundRect(boundsF, a, a, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The rounded corners leave pixels of the bounds undrawn, so the drawable can never be
        // opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
