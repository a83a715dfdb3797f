/*
 * Runnable that applies one stored text size to the title and the content text views of the
 * font-theme activity's binding, and throws if that binding has not been assigned.
 */
package app.usage.ui;

import android.widget.TextView;

import com.w.appusage.ui.FontThemeActivity;

import databinding.FontThemeBinding;
import app.helper.ActivityHelper;
import intrinsics.KotlinIntrinsics;

public final class FontThemeTextSizeTask implements Runnable {
    public final FontThemeActivity activity;
    /**
     * Passed to TextView.setTextSize(float), which reads it in scaled-pixel units.
     */
    public final float textSize;

    public FontThemeTextSizeTask(FontThemeActivity activity, float textSize) {
        this.activity = activity;
        this.textSize = textSize;
    }

    @Override
    public final void run() {
        ActivityHelper activityHelper = FontThemeActivity.Companion;
        FontThemeActivity fontThemeActivity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(fontThemeActivity, "this$0");
        FontThemeBinding fontThemeBinding = fontThemeActivity.binding;
        if (fontThemeBinding == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Title first, then content; the binding is read again for the second view and the same
        // unset check applies.
        fontThemeBinding.titleText.setTextSize(this.textSize);
        FontThemeBinding fontThemeBinding2 = fontThemeActivity.binding;
        if (fontThemeBinding2 != null) {
            fontThemeBinding2.contentText.setTextSize(this.textSize);
        } else {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
