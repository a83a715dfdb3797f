package shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import target.Target;

/**
 * The hole an intro tour cuts into its mask around its target.
 */
public abstract class Shape {
    public final Target target;
    public final FocusMode focusMode;
    public final FocusGravity focusGravity;
    public final int padding;

    protected Shape(Target target, FocusMode focusMode, FocusGravity focusGravity, int padding) {
        this.target = target;
        this.focusMode = focusMode;
        this.focusGravity = focusGravity;
        this.padding = padding;
    }

    /** Draws the hole with {@code eraser}. */
    public abstract void draw(Canvas canvas, Paint eraser, int padding);

    /** Works the hole out again from the target's current place. */
    public abstract void recalculate();

    /** The hole's centre. */
    public abstract Point getPoint();

    /** The hole's height. */
    public abstract int getHeight();

    /** Whether the screen point (x, y) is inside the hole. */
    public abstract boolean isTouchOnFocus(double x, double y);

    /**
     * The point the hole is centred on: the target's centre, or with LEFT/RIGHT gravity the
     * middle of its left or right half.
     */
    public Point getFocusPoint() {
        Point center = target.getPoint();
        int width = target.getRect().width();
        if (focusGravity == FocusGravity.LEFT) {
            return new Point(center.x - width / 4, center.y);
        }
        if (focusGravity == FocusGravity.RIGHT) {
            return new Point(center.x + width / 4, center.y);
        }
        return center;
    }
}
