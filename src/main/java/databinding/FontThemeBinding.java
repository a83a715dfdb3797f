// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// layout/activity_font_theme.xml (FontThemeActivity fills the fields itself).
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Unlike the other bindings, these fields are mutable and several are plain View, so the binding
 * can be assembled step by step.
 */
public final class FontThemeBinding implements ViewBinding {
    /**
     * Null until assigned; getRoot returns it as is.
     */
    public View root;
    public View label1;
    public View label2;
    public View ratingBar;
    public View toolbar;
    /**
     * The three text fields are typed TextView, so callers can set text on them without a cast.
     */
    public TextView titleText;
    public TextView contentText;
    public TextView sampleText;

    /** Fields are filled in one by one by the caller. */
    public FontThemeBinding() {
    }

    /**
     * Sets all eight view fields in one call; because it is private, only code inside this class
     * can reach it.
     */
    private FontThemeBinding(View root, View label1, View label2, View ratingBar, View toolbar, TextView titleText, TextView contentText, TextView sampleText, int layoutKind) {
        this.root = root;
        this.label1 = label1;
        this.label2 = label2;
        this.ratingBar = ratingBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.contentText = contentText;
        this.sampleText = sampleText;
    }

    /**
     * Returns root typed only as View, which is null if the caller never set it.
     */
    @Override
    public View getRoot() {
        return root;
    }

    /** FontThemeActivity: the fields are filled in one by one. */
    public FontThemeBinding(int layoutKind) {
    }
}
