package shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import target.Target;

/**
 * A rectangular hole around the target's bounds, widened by the padding on every side.
 */
public final class RectShape extends Shape {
    public final RectF bounds = new RectF();

    public RectShape(Target target, FocusMode focusMode, FocusGravity focusGravity, int padding) {
        super(target, focusMode, focusGravity, padding);
    }

    /** Sets the bounds from the target's current bounds and the padding. */
    public void adjust() {
        Rect rect = target.getRect();
        bounds.set(rect.left - padding, rect.top - padding, rect.right + padding, rect.bottom + padding);
    }

    @Override
    public void draw(Canvas canvas, Paint eraser, int padding) {
        canvas.drawRect(bounds, eraser);
    }

    @Override
    public void recalculate() {
        adjust();
    }

    @Override
    public Point getPoint() {
        return new Point((int) bounds.centerX(), (int) bounds.centerY());
    }

    @Override
    public int getHeight() {
        return (int) bounds.height();
    }

    @Override
    public boolean isTouchOnFocus(double x, double y) {
        return bounds.contains((float) x, (float) y);
    }
}
