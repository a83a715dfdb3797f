/*
 * ViewPager calls transformPage for each attached page, with the page's offset from the centre in
 * page widths; the scale is applied equally to both axes.
 */
package transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager page transformer: while swiping, a page shrinks towards minScale as it moves one page
 * width away from the centre, and the centred page has its full size.
 */
public final class ScalePageTransformer implements ViewPager.PageTransformer {
    public float minScale = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        // Linear between 1 and minScale, with the offset capped at 1: with minScale 0.85, position
        // 0.5 gives 1 - 0.15 * 0.5 = 0.925, and position -2 gives 0.85.
        float scale = 1f - (1f - minScale) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
