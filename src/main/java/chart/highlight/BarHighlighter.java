/*
 * Adapts the generic highlighter to bar charts. Touches are matched by horizontal distance only,
 * and a candidate in a stacked set is re-checked against the touched value point.
 */
package chart.highlight;

import chart.api.BarChart;
import chart.api.ChartView;

import chart.core.ChartProvider;

import chart.data.AxisData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import app.zoom.DoublePoint;
import app.zoom.MatrixTransformer;

public final class BarHighlighter extends ChartHighlighter {

    public BarHighlighter(ChartView chart) {
        super(chart);
    }

    @Override
    public final AxisData getData() {
        return ((BarChart) this.chart).getBarData();
    }

    /**
     * Because y is ignored, a touch anywhere above or below a bar selects it as long as its column
     * is closest.
     */
    @Override
    public final float distance(float x1, float y1, float x2, float y2) {
        return Math.abs(x1 - x2);
    }

    /**
     * Starts from the base candidate. A non-stacked set returns it unchanged; for a stacked set
     * the touched pixel is converted to chart values, and the candidate is kept only if the set
     * finds an entry at that x and y.
     */
    @Override
    public final DataSource highlightAt(float x, float y) {
        DataSource dataSource = super.highlightAt(x, y);
        if (dataSource == null) {
            return null;
        }
        // Uses the axis 1 transformer whatever the candidate's axis.
        MatrixTransformer matrixTransformer = ((ChartProvider) this.chart).getTransformer(1);
        matrixTransformer.getClass();
        DoublePoint pointD = (DoublePoint) DoublePoint.pool.get();
        pointD.x = 0.0;
        pointD.y = 0.0;
        matrixTransformer.pixelToValue(x, y, pointD);
        BarDataSet dataSetByIndex = ((BarChart) this.chart).getBarData().getDataSetByIndex(dataSource.dataSetIndex);
        if (!dataSetByIndex.isStacked()) {
            DoublePoint.recycle(pointD);
            return dataSource;
        }
        float valueX = (float) pointD.x;
        float valueY = (float) pointD.y;
        BarEntry entry = dataSetByIndex.getEntryForXValue(valueX, valueY, 3);
        if (entry != null) {
            return dataSource;
        }
        return null;
    }
}
