/*
 * The two outline choices for the hole: round or rectangular.
 */
package shape;

/** Part of the coach-mark stand-in (see intro.IntroTour): the shape of the hole over the target. */
public enum ShapeType {
    CIRCLE, RECTANGLE
}
