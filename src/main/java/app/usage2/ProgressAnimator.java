package app.usage2;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import app.animation.IndexedAnimatorListener;
import app.health.OverlayAnimationListener;
import app.intrinsics.KotlinIntrinsics;

/**
 * Animates a float from startValue to endValue; by default 0 to 1, linear, over 1000 ms.
 */
public final class ProgressAnimator {
    public ValueAnimator animator;
    public AnimatorEndListener updateListener;
    public AnimatorEndListener animatorListener;
    public LinearInterpolator interpolator = new LinearInterpolator();
    public long durationMillis = 1000L;
    public float startValue = 0.0f;
    public float endValue = 1.0f;

    public ProgressAnimator() {
        this.interpolator = new LinearInterpolator();
    }

    /**
     * Does nothing before the first start.
     */
    public final void cancel() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

    /**
     * False before the first start.
     */
    public final boolean isRunning() {
        ValueAnimator valueAnimator = this.animator;
        return valueAnimator != null && valueAnimator.isRunning();
    }

    /**
     * Each start builds a new animator from the current start, end, duration and interpolator.
     * Changes made between runs take effect on the next start.
     */
    public final void start() {
        if (this.animator != null) {
            this.animator = null;
        }
        ValueAnimator newAnimator = ValueAnimator.ofFloat(this.startValue, this.endValue);
        this.animator = newAnimator;
        KotlinIntrinsics.checkNotNull(newAnimator);
        newAnimator.setDuration(this.durationMillis);
        ValueAnimator valueAnimator = this.animator;
        KotlinIntrinsics.checkNotNull(valueAnimator);
        valueAnimator.setInterpolator(this.interpolator);
        ValueAnimator valueAnimator2 = this.animator;
        KotlinIntrinsics.checkNotNull(valueAnimator2);
        // Both listeners receive this object, so their callbacks can read its fields.
        valueAnimator2.addUpdateListener(new OverlayAnimationListener(1, this));
        ValueAnimator valueAnimator3 = this.animator;
        KotlinIntrinsics.checkNotNull(valueAnimator3);
        valueAnimator3.addListener(new IndexedAnimatorListener(2, this));
        ValueAnimator valueAnimator4 = this.animator;
        KotlinIntrinsics.checkNotNull(valueAnimator4);
        valueAnimator4.start();
    }
}
