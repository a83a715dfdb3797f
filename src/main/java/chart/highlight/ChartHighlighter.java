/*
 * Finds the chart entry closest to a touch point. The touch x is turned into a data x, and each
 * highlight-enabled data set contributes its entries at that x, or at the nearest x when none
 * match exactly. Each candidate gets its pixel position from its own axis transformer. The axis
 * whose candidates lie nearest the touch vertically is chosen, and the closest candidate on it
 * within the chart's maximum highlight distance wins. Subclasses change the data and the distance
 * measure by overriding getData and distance.
 */
package chart.highlight;

import chart.api.ChartInterface;
import chart.api.ChartView;

import chart.core.ChartProvider;

import chart.data.AxisData;
import chart.data.ChartData;
import chart.data.ChartDataSet;
import chart.data.ChartEntry;

import app.zoom.DoublePoint;
import app.zoom.MatrixTransformer;

import java.util.ArrayList;

public class ChartHighlighter implements Highlighter {
    /**
     * Reused on every call and cleared first, so it holds only the latest touch's candidates.
     */
    public final ArrayList candidates = new ArrayList();
    public final ChartView chart;

    public ChartHighlighter(ChartView chart) {
        this.chart = chart;
    }

    /**
     * Returns the smallest vertical pixel gap from y to any candidate on the given axis, or
     * Float.MAX_VALUE when that axis has none.
     */
    public static float minDistance(ArrayList list, float y, int axis) {
        float min = Float.MAX_VALUE;
        for (int i = 0; i < list.size(); i++) {
            DataSource dataSource = (DataSource) list.get(i);
            if (dataSource.axis == axis) {
                float abs = Math.abs(dataSource.yPixel - y);
                if (abs < min) {
                    min = abs;
                }
            }
        }
        return min;
    }

    public AxisData getData() {
        return this.chart.getData();
    }

    /**
     * Euclidean pixel distance. The final ranking uses it, so an override changes which candidate
     * wins.
     */
    public float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    @Override
    public DataSource highlightAt(float x, float y) {
        // Only the x of the converted point is used, taken with the axis 1 transformer, and the
        // pooled point is returned right after.
        MatrixTransformer matrixTransformer = ((ChartProvider) this.chart).getTransformer(1);
        matrixTransformer.getClass();
        DoublePoint pointD = (DoublePoint) DoublePoint.pool.get();
        pointD.x = 0.0;
        pointD.y = 0.0;
        matrixTransformer.pixelToValue(x, y, pointD);
        float xValue = (float) pointD.x;
        DoublePoint.recycle(pointD);
        ArrayList arrayList = this.candidates;
        arrayList.clear();
        ChartData data = getData();
        ChartInterface chartView = this.chart;
        if (data != null) {
            int dataSetCount = data.getDataSetCount();
            for (int i = 0; i < dataSetCount; i++) {
                ChartDataSet dataSet = data.getDataSetByIndex(i);
                if (dataSet.highlightEnabled) {
                    ArrayList highlights = new ArrayList();
                    ArrayList entries = dataSet.getEntriesForXValue(xValue);
                    // When no entry sits exactly at this x, the nearest entry is found and all
                    // entries sharing its x are used instead.
                    if (entries.size() == 0) {
                        ChartEntry closest = dataSet.getEntryForXValue(xValue, Float.NaN, 3);
                        if (closest != null) {
                            entries = dataSet.getEntriesForXValue(closest.getX());
                        }
                    }
                    if (entries.size() != 0) {
                        for (ChartEntry entry : (ArrayList<ChartEntry>) entries) {
                            int axisDependency = dataSet.axisDependency;
                            MatrixTransformer transformer = ((ChartProvider) chartView).getTransformer(axisDependency);
                            float entryX = entry.getX();
                            float entryY = entry.getY();
                            // mapPoints overwrites the transformer's shared buffer with pixel
                            // coordinates, so the buffer is read before the next mapping.
                            float[] pointBuffer = (float[]) transformer.pointBuffer;
                            pointBuffer[0] = entryX;
                            pointBuffer[1] = entryY;
                            transformer.mapPoints(pointBuffer);
                            float pixelX = pointBuffer[0];
                            double pixelY = pointBuffer[1];
                            DoublePoint pixelD = (DoublePoint) DoublePoint.pool.get();
                            pixelD.x = pixelX;
                            pixelD.y = pixelY;
                            highlights.add(new DataSource(entry.getX(), entry.getY(), (float) pixelD.x, (float) pixelD.y, i, dataSet.axisDependency));
                        }
                    }
                    arrayList.addAll(highlights);
                }
            }
        }
        if (arrayList.isEmpty()) {
            return null;
        }
        // Axis 1 wins only on a strictly smaller gap: gaps of 12 and 12 pixels pick axis 2, while
        // 12 and 30 pick axis 1.
        int axis = minDistance(arrayList, y, 1) < minDistance(arrayList, y, 2) ? 1 : 2;
        // Starts as the cutoff and shrinks to the best distance found, so a winner must be
        // strictly closer. If no candidate is, null is returned even though candidates exist.
        float maxHighlightDistance = chartView.getMaxHighlightDistance();
        DataSource source = null;
        for (int i = 0; i < arrayList.size(); i++) {
            DataSource candidate = (DataSource) arrayList.get(i);
            if (candidate.axis == axis) {
                float yPixel = candidate.yPixel;
                float candidateDistance = distance(x, y, candidate.xPixel, yPixel);
                if (candidateDistance < maxHighlightDistance) {
                    source = candidate;
                    maxHighlightDistance = candidateDistance;
                }
            }
        }
        return source;
    }
}
