package app.usage.ui;

import com.w.appusage.ui.FontThemeActivity;

import rating.RatingChangeListener;

public final class FontScaleCallback implements RatingChangeListener {
    public final FontThemeActivity activity;
    public final float startSize;
    public final float scaleFactor;

    public FontScaleCallback(FontThemeActivity activity, float startSize, float scaleFactor) {
        this.activity = activity;
        this.startSize = startSize;
        this.scaleFactor = scaleFactor;
    }
}
