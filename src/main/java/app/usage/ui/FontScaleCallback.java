/*
 * Applies a newly picked font level on the font theme screen, storing the choice and resizing the
 * two preview labels.
 */
package app.usage.ui;

import com.w.appusage.ui.FontThemeActivity;

import rating.RatingChangeListener;

public final class FontScaleCallback implements RatingChangeListener {
    public final FontThemeActivity activity;
    public final float startSize;
    public final float scaleFactor;

    /**
     * Both sizes are pixel values, since onRating applies them with COMPLEX_UNIT_PX. scaleFactor
     * is used as label2's base size, not as a multiplier.
     */
    public FontScaleCallback(FontThemeActivity activity, float startSize, float scaleFactor) {
        this.activity = activity;
        this.startSize = startSize;
        this.scaleFactor = scaleFactor;
    }

    /**
     * A new rating is stored as font_size (BaseAppActivity reads it for every screen's font scale:
     * 1 = 1.0, 2 = 1.3, 3 = 1.6, other = 0.8) and the two preview texts are shown at their base
     * sizes (startSize, scaleFactor) times that scale.
     */
    @Override
    public void onRating(int rating) {
        app.compat.ResourceHolder.getInstance().putPrefInt(rating, "font_size");
        float scale = rating == 1 ? 1.0f : rating == 2 ? 1.3f : rating == 3 ? 1.6f : 0.8f;
        ((android.widget.TextView) activity.binding.label1).setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, startSize * scale);
        ((android.widget.TextView) activity.binding.label2).setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, scaleFactor * scale);
    }
}
