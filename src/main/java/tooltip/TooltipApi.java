/*
 * Static-only helper with a private constructor; it forwards the text to setTooltipText on the
 * given view.
 */
package tooltip;

import android.view.View;

/**
 * The platform tooltip (API 26 and up; the caller checks the level).
 */
public final class TooltipApi {

    private TooltipApi() {
    }

    public static void setTooltipText(CharSequence tooltipText, View view) {
        view.setTooltipText(tooltipText);
    }
}
