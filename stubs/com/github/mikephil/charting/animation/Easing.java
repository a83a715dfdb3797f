package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * Stand-in for the chart library's easing curves (MPAndroidChart's Easing), as far as the app
 * uses them.
 */
public final class Easing {
    private Easing() {
    }

    /** A curve for a chart's build-up animation: input and output both run from 0 to 1. */
    public interface EasingFunction extends TimeInterpolator {
    }

    /** Slow start, fast middle, slow end (quadratic on both halves). */
    public static final EasingFunction EaseInOutQuad = input -> {
        float t = input * 2.0F;
        if (t < 1.0F) {
            return 0.5F * t * t;
        }
        t -= 1.0F;
        return -0.5F * (t * (t - 2.0F) - 1.0F);
    };
}
