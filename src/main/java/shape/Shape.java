/*
 * Base class of the focus holes. It holds the target, mode, gravity and padding, and gives
 * subclasses the focus point. Subclasses draw with an eraser paint, answer hit tests and report
 * their vertical extent in window coordinates. A null mode or gravity is replaced with ALL or
 * CENTER, so subclasses never see null.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import target.TextViewTarget;

/**
 * Part of the coach-mark stand-in (see intro.IntroTour): the hole cut into the dimmed overlay over
 * a target view. The target's place is read again at every draw, so a target that is laid out
 * after the shape was built is still found.
 */
public abstract class Shape {
    public final TextViewTarget target;
    public final FocusMode focusMode;
    public final FocusGravity focusGravity;
    public final int padding;

    protected Shape(TextViewTarget target, FocusMode focusMode, FocusGravity focusGravity, int padding) {
        this.target = target;
        this.focusMode = focusMode == null ? FocusMode.ALL : focusMode;
        this.focusGravity = focusGravity == null ? FocusGravity.CENTER : focusGravity;
        this.padding = padding;
    }

    /** The point the focus is centred on, in window coordinates, shifted by the gravity. */
    public Point getFocusPoint() {
        // getPoint reads the view's window location on every call, so the point follows layout
        // changes.
        Point center = target.getPoint();
        int width = target.getView().getWidth();
        if (focusGravity == FocusGravity.LEFT) {
            // A 200-wide view centred at x=300 gives x=250 for LEFT and x=350 for RIGHT; width/4
            // uses integer division.
            return new Point(center.x - width / 4, center.y);
        } else if (focusGravity == FocusGravity.RIGHT) {
            return new Point(center.x + width / 4, center.y);
        }
        return center;
    }

    /** Cuts the shape out of what is drawn on the canvas. */
    public abstract void draw(Canvas canvas, Paint eraser, int padding);

    /** Whether (x, y) lies inside the shape. */
    public abstract boolean isTouchOnFocus(double x, double y);

    /** Top of the shape in window coordinates. */
    public abstract int getTop();

    /** Bottom of the shape in window coordinates. */
    public abstract int getBottom();
}
