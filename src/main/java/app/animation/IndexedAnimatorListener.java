/*
 * Forwards only the end of an animation to a ProgressAnimator's own animatorListener; start,
 * cancel and repeat are ignored.
 */
package app.animation;

import android.animation.Animator;

import app.usage2.ProgressAnimator;

/**
 * Animator listener of a ProgressAnimator ({@code kind} only tells the callers apart): when the
 * animation ends, the animator's own end listener is told.
 */
public final class IndexedAnimatorListener implements Animator.AnimatorListener {

    public final Object target;

    public IndexedAnimatorListener(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Any other target type, or an animator with no listener set, makes the end a no-op; the
        // listener is read when the animation ends, so one set after the start still gets the
        // call.
        if (target instanceof ProgressAnimator) {
            ProgressAnimator progress = (ProgressAnimator) target;
            if (progress.animatorListener != null) {
                progress.animatorListener.onAnimationEnd(animation);
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
