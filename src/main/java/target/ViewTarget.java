/*
 * Answers both queries from the view's window location plus its laid-out size. Before layout the
 * size is 0, so the point and the rect collapse to the location.
 */
package target;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/**
 * An intro tour's target over one view: its centre and bounds in screen coordinates, read when
 * asked (the view may not be laid out when the tour is built).
 */
public class ViewTarget implements Target {
    public final View view;

    public ViewTarget(View view) {
        this.view = view;
    }

    @Override
    public Point getPoint() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // A 100×40 view at window position (20, 300) has its centre at (70, 320); odd sizes round
        // down through integer division.
        return new Point(location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2);
    }

    @Override
    public Rect getRect() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    @Override
    public View getView() {
        return view;
    }
}
