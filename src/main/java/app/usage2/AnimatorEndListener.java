/*
 * Single-method callback receiving the Animator; ProgressAnimator holds two fields of this type.
 */
package app.usage2;

import android.animation.Animator;

public interface AnimatorEndListener {
    void onAnimationEnd(Animator animator);
}
