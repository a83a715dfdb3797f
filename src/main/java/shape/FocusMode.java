/*
 * Decides which side of the view sets a CircleShape's radius; RectShape ignores it.
 */
package shape;

/**
 * Part of the coach-mark stand-in (see intro.IntroTour): how much of the target the focus covers.
 * ALL: the whole target; MINIMUM: a smaller shape around its centre; NORMAL: between the two.
 */
public enum FocusMode {
    ALL, MINIMUM, NORMAL
}
