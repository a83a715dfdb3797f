package shape;

/** Where in the target the tour's hole is centred. */
public enum FocusGravity {
    LEFT, CENTER, RIGHT
}
