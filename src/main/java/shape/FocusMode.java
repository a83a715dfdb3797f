package shape;

/** How much of the target the tour's hole shows: all of it, the smaller side, or in between. */
public enum FocusMode {
    ALL, MINIMUM, NORMAL
}
