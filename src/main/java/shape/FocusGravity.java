/*
 * Horizontal placement of the focus. Shape moves LEFT or RIGHT a quarter of the target's width off
 * centre.
 */
package shape;

/** Part of the coach-mark stand-in (see intro.IntroTour): where in the target the focus sits. */
public enum FocusGravity {
    LEFT, CENTER, RIGHT
}
