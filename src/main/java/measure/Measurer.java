package measure;

import constraint.Widget;

/**
 * Measures one widget of a constraint layout (ConstraintLayout's BasicMeasure.Measurer, under a
 * made-up name): reads the spec's inputs and fills in its measured size and baseline.
 */
public interface Measurer {
    void measure(Widget widget, MeasureSpec spec);
}
