/*
 * Computes a rounded sp size from pixel values on the font theme screen and posts it to the sample
 * text view, so the size change runs on that view's UI queue.
 */
package app.usage.ui;


import com.w.appusage.ui.FontThemeActivity;

import app.helper.ActivityHelper;
import databinding.FontThemeBinding;
import app.usage2.AppUsageUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * The fields hold the values to apply when the task runs. scaleIndex is only logged.
 */
public final class FontScaleUpdater implements Runnable {
    public final FontThemeActivity activity;
    public final float startSize;
    public final float scaleFactor;
    public final float endSize;
    public final int scaleIndex;

    public FontScaleUpdater(FontThemeActivity activity, float startSize, float scaleFactor, float endSize, int scaleIndex) {
        this.activity = activity;
        this.startSize = startSize;
        this.scaleFactor = scaleFactor;
        this.endSize = endSize;
        this.scaleIndex = scaleIndex;
    }

    @Override
    public final void run() {
        ActivityHelper activityHelper = FontThemeActivity.Companion;
        FontThemeActivity fontThemeActivity = activity;
        Intrinsics.checkNotNullParameter(fontThemeActivity, "this$0");
        float startSize = this.startSize;
        float scaleFactor = this.scaleFactor;
        // Pixels to sp, rounded half up: startSize 14 and scaleFactor 1.3 at scaledDensity 3.0
        // give 18.2 / 3 = 6.07, then 6.57, truncated to 6. It is only logged.
        float activityScaleFactor = (int) ((startSize * scaleFactor / fontThemeActivity.getResources().getDisplayMetrics().scaledDensity) + 0.5f);
        float endSize = this.endSize;
        // Same conversion with endSize: 48 · 1.3 / 3.0 = 20.8, plus 0.5 is 21.3, giving 21.
        float newTextSize = (int) ((scaleFactor * endSize / fontThemeActivity.getResources().getDisplayMetrics().scaledDensity) + 0.5f);
        FontThemeBinding fontThemeBinding = fontThemeActivity.binding;
        // A binding never assigned throws UninitializedPropertyAccessException instead of posting
        // to a missing view.
        if (fontThemeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Posting through sampleText defers the update until that view's message queue runs it,
        // with the rounded size as a float.
        fontThemeBinding.sampleText.post(new FontThemeTextSizeTask(fontThemeActivity, newTextSize));
        AppUsageUtils.log(fontThemeActivity, "fontScale " + scaleIndex + " ," + startSize + " ," + endSize + " ," + activityScaleFactor + " ," + newTextSize);
    }
}
