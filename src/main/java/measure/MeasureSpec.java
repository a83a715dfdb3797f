package measure;

/**
 * What a constraint-layout measurer is asked and answers for one widget (ConstraintLayout's
 * BasicMeasure.Measure, under a made-up name): the behaviors and sizes going in (behaviors as in
 * constraint.Widget), the measured size and baseline coming out, the measure strategy and whether
 * the solver has to run again.
 */
public final class MeasureSpec {
    public int horizontalBehavior;
    public int verticalBehavior;
    public int horizontalDimension;
    public int verticalDimension;
    public int measuredWidth;
    public int measuredHeight;
    public int baseline;
    public boolean hasBaseline;
    public boolean needsSolverPass;
    public int strategy;
}
