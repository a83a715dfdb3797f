package chart.api;

/**
 * Stand-in for the chart library's chart contract (MPAndroidChart's ChartInterface), as far as
 * the highlighters use it.
 */
public interface ChartInterface {
    /** Farthest a touch may be from a value, in pixels, and still select it. */
    float getMaxHighlightDistance();
}
