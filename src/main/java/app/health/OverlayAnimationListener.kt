/*
 * Applies each frame of a ValueAnimator to a target chosen by kind. Kind 0 moves a
 * FloatingWidget's window x to the animated Int. Any other kind sets the alpha of the root view of
 * whichever manager a ProgressAnimator's SwitchCallback points at. Both paths catch exceptions, so
 * a failed frame does not stop the animation.
 */
package app.health

import android.animation.ValueAnimator
import app.usage.ui.SwitchCallback
import app.usage2.ProgressAnimator

class OverlayAnimationListener(
    val kind: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val widget = target as FloatingWidget
                // The widget's layoutParams must exist and the animator must produce Int values,
                // as the ValueAnimator.ofInt in animateToX does.
                widget.layoutParams!!.x = animation.animatedValue as Int
                try {
                    widget.windowManager!!.updateViewLayout(widget.rootView, widget.layoutParams)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                val progress = target as ProgressAnimator
                // Frames that arrive while no update listener is set are dropped, and for this
                // kind the animated value must be a Float.
                if (progress.updateListener != null) {
                    val value = animation.animatedValue as Float
                    val listener = progress.updateListener!!
                    // The callback's kind fixes the target type: 0 is HealthHeadsUpWindowManager,
                    // 1 is HealthTipsManager, and anything else is OverlayLockManager. The safe
                    // call skips a null rootView.
                    when ((listener as SwitchCallback).kind) {
                        0 -> {
                            try {
                                val headsUpWindowManager = (listener.target as HealthHeadsUpWindowManager).rootView
                                headsUpWindowManager?.alpha = value
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        1 -> {
                            try {
                                val tipsManager = (listener.target as HealthTipsManager).rootView
                                tipsManager?.alpha = value
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        else -> {
                            try {
                                val overlayLockManager = (listener.target as OverlayLockManager).rootView
                                overlayLockManager?.alpha = value
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }
}
