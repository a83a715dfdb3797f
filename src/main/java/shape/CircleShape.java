/*
 * Cuts a round hole centred on the focus point of a target view. The centre and radius are fields
 * that are recomputed from the live view whenever they are needed: in draw, the hit test, getTop
 * and getBottom. The padding given to draw sets only that draw's radius; the other calls use the
 * padding given at construction.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import target.TextViewTarget;

/** Part of the coach-mark stand-in (see intro.IntroTour): a round hole over the target. */
public final class CircleShape extends Shape {
    public Point focusPoint;
    public int radius;

    public CircleShape(TextViewTarget target, FocusMode focusMode, FocusGravity focusGravity, int padding) {
        super(target, focusMode, focusGravity, padding);
    }

    /** Half the target's larger side (MINIMUM: its smaller side; NORMAL: the mean) plus padding. */
    public void computeRadius(int padding) {
        int width = target.getView().getWidth();
        int height = target.getView().getHeight();
        int side;
        if (focusMode == FocusMode.MINIMUM) {
            side = Math.min(width, height);
        } else if (focusMode == FocusMode.NORMAL) {
            side = (width + height) / 2;
        } else {
            side = Math.max(width, height);
        }
        // For a 200×80 view with padding 10: MINIMUM gives 80/2+10=50, NORMAL gives 140/2+10=80,
        // and ALL gives 200/2+10=110.
        radius = side / 2 + padding;
    }

    @Override
    public void draw(Canvas canvas, Paint eraser, int padding) {
        focusPoint = getFocusPoint();
        computeRadius(padding);
        canvas.drawCircle(focusPoint.x, focusPoint.y, radius, eraser);
    }

    /** Reads the target's laid-out place again, as draw() does (the shape may be built before layout). */
    private void refresh() {
        focusPoint = getFocusPoint();
        computeRadius(padding);
    }

    @Override
    public boolean isTouchOnFocus(double x, double y) {
        refresh();
        double dx = x - focusPoint.x;
        double dy = y - focusPoint.y;
        // Compares squared distances, so no square root is needed. Casting radius to double keeps
        // radius*radius from overflowing int.
        return dx * dx + dy * dy <= (double) radius * radius;
    }

    @Override
    public int getTop() {
        refresh();
        return focusPoint.y - radius;
    }

    @Override
    public int getBottom() {
        refresh();
        return focusPoint.y + radius;
    }
}
