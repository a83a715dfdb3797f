/*
 * ViewTarget reports both the point and the rect in window coordinates, computing them on each
 * call.
 */
package target;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/**
 * What an intro tour points at: a view, its centre and its bounds on the screen.
 */
public interface Target {
    Point getPoint();

    Rect getRect();

    View getView();
}
