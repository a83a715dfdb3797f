/*
 * Static shortcut for building a text layout over the start of a text.
 */
package app.layout;

import android.text.StaticLayout;
import android.text.TextPaint;

/** Stand-in for StaticLayout.Builder.obtain (API 23) with the text taken from its start. */
public final class StaticLayoutBuilder {
    private StaticLayoutBuilder() {
    }

    /** A builder for the first {@code end} characters of {@code text}, {@code width} px wide. */
    public static StaticLayout.Builder obtain(CharSequence text, int end, TextPaint paint, int width) {
        // Start is fixed at 0 and end is exclusive: obtain("Hello", 3, paint, 100) lays out "Hel"
        // in a 100 px width. Needs API 23.
        return StaticLayout.Builder.obtain(text, 0, end, paint, width);
    }
}
