package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/**
 * Stand-in for the chart library's build-up animation (MPAndroidChart's ChartAnimator): it runs
 * phaseY from 0 to 1, and the chart draws its values scaled by it, redrawing on every step.
 */
public final class ChartAnimator {
    public float phaseX = 1.0F;
    public float phaseY = 1.0F;
    private final ValueAnimator.AnimatorUpdateListener redraw;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener redraw) {
        this.redraw = redraw;
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setInterpolator(easing);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> phaseY = (Float) a.getAnimatedValue());
        if (redraw != null) {
            animator.addUpdateListener(redraw);
        }
        phaseY = 0.0F;
        animator.start();
    }
}
