/*
 * Layout params for a ConstraintLayout child, sized wrap-content in both directions.
 */
package app.layout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Constraint-layout parameters that start as wrap-content in both directions (stand-in over the
 * library's ConstraintLayout.LayoutParams, whose constraint fields the callers set).
 */
public class ConstraintParams extends ConstraintLayout.LayoutParams {

    public ConstraintParams() {
        // Callers set the constraint fields afterwards; without them the child sits at the
        // parent's top-left.
        super(WRAP_CONTENT, WRAP_CONTENT);
    }
}
