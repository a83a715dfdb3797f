package chart.core;

import app.zoom.MatrixTransformer;

/**
 * Stand-in for the chart library's source of value-to-pixel transformers, one per y axis
 * (1 left, 2 right).
 */
public interface ChartProvider {
    MatrixTransformer getTransformer(int axis);
}
