/*
 * Holds one widget's size and sizing rules in plain mutable fields. Width and height go through
 * accessors, while the arrays, ratio and baseline fields are public.
 */
package constraint;

/**
 * A widget of a constraint layout as its measurer sees it (ConstraintLayout's ConstraintWidget,
 * under a made-up name): its size, how each dimension is set (dimensionBehaviors: 0 fixed, 1 wrap
 * content, 2 match parent, 3 match constraint), the match mode of each dimension, its ratio and its
 * baseline.
 */
public class Widget {
    /**
     * Both arrays have a fixed length of two, one entry per dimension, and start filled with 0.
     */
    public final int[] dimensionBehaviors = new int[2];
    public final int[] matchModes = new int[2];
    public float dimensionRatio;
    public boolean hasBaseline;
    public int baselineDistance;
    /**
     * Width and height start at 0 and change only through the setters, which accept any int,
     * including negatives.
     */
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
