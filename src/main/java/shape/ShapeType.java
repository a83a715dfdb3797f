package shape;

/** The form of the tour's hole. */
public enum ShapeType {
    CIRCLE, RECTANGLE
}
