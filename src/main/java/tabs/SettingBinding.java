/*
 * Measures the span of a tab's visible children in the tab's own coordinates, so an indicator can
 * match the label instead of the whole tab. Each method scans the children once: it seeds the
 * bounds from the first visible child, widens them with later ones, and skips INVISIBLE and GONE
 * children. The values are meaningful only after layout.
 */
package tabs;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A tab's view whose label may be narrower than the tab (like Material's TabLayout.TabView, whose
 * own content sizes are not public): contentWidth and contentHeight span its visible children, so
 * the tab indicator can be sized to the label.
 */
public class SettingBinding extends LinearLayout {

    public SettingBinding(Context context) {
        super(context);
    }

    /** The width from the leftmost to the rightmost visible child; 0 without one. */
    public int getContentWidth() {
        boolean found = false;
        int left = 0;
        int right = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            // Seeding from the first visible child instead of from 0 keeps the span from being
            // stretched to the origin. Children spanning 20–60 and 50–90 give 90-20=70.
            left = found ? Math.min(left, child.getLeft()) : child.getLeft();
            right = found ? Math.max(right, child.getRight()) : child.getRight();
            found = true;
        }
        return right - left;
    }

    /** The height from the highest to the lowest visible child; 0 without one. */
    public int getContentHeight() {
        boolean found = false;
        int top = 0;
        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            top = found ? Math.min(top, child.getTop()) : child.getTop();
            bottom = found ? Math.max(bottom, child.getBottom()) : child.getBottom();
            found = true;
        }
        return bottom - top;
    }
}
