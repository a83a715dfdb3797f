/*
 * Turns each bar entry of a data set into four floats (left, top, right and bottom) and packs them
 * back to back into vertices.
 */
package app.chart;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public final class LineMeshBuilder {
    public float pointScale = 1.0F;
    /**
     * Must hold four slots for each non-null entry visited, or the writes run past its end.
     */
    public final float[] vertices;
    public float lineWidth;
    public boolean inverted;
    public float lineScale;
    public int vertexIndex;

    public LineMeshBuilder(int dimension, boolean inverted) {
        this.lineScale = 1.0F;
        this.vertexIndex = 0;
        vertices = new float[dimension];
        this.inverted = false;
        this.lineWidth = 1.0F;
    }

    // 每个条目依次写入 left、top、right、bottom 四个值
    public final void fillVertices(BarDataSet dataSet) {
        float usableDataSetX = pointScale * dataSet.o.size();
        float halfLineWidth = lineWidth / 2.0F;
        // With dataSet.o of size 10 and pointScale 0.5, x runs from 0 to 4.
        for(int x = 0; (float)x < usableDataSetX; ++x) {
            BarEntry e = dataSet.g(x);
            // A null result writes nothing, so the later rectangles pack in with no gap.
            if (e != null) {
                float xPos = e.d;
                float val = e.a;
                float left = xPos - halfLineWidth;
                float right = xPos + halfLineWidth;
                float bottom;
                float top;
                if (inverted) {
                    bottom = val >= 0.0F ? val : 0.0F;
                    top = val <= 0.0F ? val : 0.0F;
                } else {
                    top = val >= 0.0F ? val : 0.0F;
                    bottom = val <= 0.0F ? val : 0.0F;
                }
                // When not inverted, val -3 with lineScale 2 gives top 0 and bottom -6.
                if (top > 0.0F) {
                    top *= lineScale;
                } else {
                    bottom *= lineScale;
                }
                int i = vertexIndex;
                vertices[i] = left;
                vertices[i + 1] = top;
                vertices[i + 2] = right;
                vertexIndex += 4;
                vertices[i + 3] = bottom;
            }
        }
        // Each fill starts writing again from index 0.
        vertexIndex = 0;
    }
}
