package shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import target.Target;

/**
 * A round hole centred on the focus point; its radius follows the focus mode (the larger side, the
 * smaller side, or their mean) plus the padding.
 */
public final class CircleShape extends Shape {
    public Point focusPoint;
    public int radius;

    public CircleShape(Target target, FocusMode focusMode, FocusGravity focusGravity, int padding) {
        super(target, focusMode, focusGravity, padding);
    }

    /** Sets the radius from the target's size and the focus mode, plus {@code padding}. */
    public void computeRadius(int padding) {
        Rect rect = target.getRect();
        int halfWidth = rect.width() / 2;
        int halfHeight = rect.height() / 2;
        int side;
        if (focusMode == FocusMode.ALL) {
            // Half the diagonal, so the whole target fits in the circle.
            side = (int) Math.hypot(halfWidth, halfHeight);
        } else if (focusMode == FocusMode.MINIMUM) {
            side = Math.min(halfWidth, halfHeight);
        } else {
            side = (halfWidth + halfHeight) / 2;
        }
        radius = side + padding;
    }

    @Override
    public void draw(Canvas canvas, Paint eraser, int padding) {
        canvas.drawCircle(focusPoint.x, focusPoint.y, radius, eraser);
    }

    @Override
    public void recalculate() {
        focusPoint = getFocusPoint();
        computeRadius(padding);
    }

    @Override
    public Point getPoint() {
        return focusPoint;
    }

    @Override
    public int getHeight() {
        return radius * 2;
    }

    @Override
    public boolean isTouchOnFocus(double x, double y) {
        return Math.hypot(x - focusPoint.x, y - focusPoint.y) <= radius;
    }
}
