/*
 * Cuts a rectangle around a target view, grown on every side by the padding, and draws it with
 * rounded corners. The rectangle is recomputed only in the constructor and at each draw, so
 * isTouchOnFocus, getTop and getBottom read the bounds from the last draw.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import target.TextViewTarget;

/** Part of the coach-mark stand-in (see intro.IntroTour): a rectangular hole over the target. */
public final class RectShape extends Shape {
    public RectF rect = new RectF();

    public RectShape(TextViewTarget target, FocusMode focusMode, FocusGravity focusGravity, int padding) {
        super(target, focusMode, focusGravity, padding);
        adjust();
    }

    /** Recomputes the rectangle from the target's current place, grown by the padding. */
    public void adjust() {
        Rect bounds = target.getRect();
        rect = new RectF(bounds.left - padding, bounds.top - padding,
                bounds.right + padding, bounds.bottom + padding);
    }

    @Override
    public void draw(Canvas canvas, Paint eraser, int padding) {
        adjust();
        // The padding passed to draw also sets the corner radius, while the rectangle's growth
        // uses the constructor's padding.
        canvas.drawRoundRect(rect, padding, padding, eraser);
    }

    @Override
    public boolean isTouchOnFocus(double x, double y) {
        return rect.contains((float) x, (float) y);
    }

    @Override
    public int getTop() {
        return (int) rect.top;
    }

    @Override
    public int getBottom() {
        return (int) rect.bottom;
    }
}
