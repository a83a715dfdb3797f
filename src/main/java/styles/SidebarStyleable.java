/*
 * The array order fixes the index of each attribute in the styled-attribute lookup. Reordering or
 * inserting entries shifts the indices that the sidebar reads.
 */
package styles;

import com.w.appusage.R;

/**
 * The styled attributes of the letter sidebar (LetterSidebar), in the order it reads them: 0
 * indicator shape, 1 dot color, 2 alignment, 3 text color, 4 text size, 5 selected color, 6
 * selected text size.
 */
public final class SidebarStyleable {
    public static final int[] attrs = {
            R.attr.sidebarIndicatorShape,
            R.attr.sidebarDotColor,
            R.attr.sidebarAlignment,
            R.attr.sidebarTextColor,
            R.attr.sidebarTextSize,
            R.attr.sidebarSelectedColor,
            R.attr.sidebarSelectedTextSize
    };

    private SidebarStyleable() {
    }
}
