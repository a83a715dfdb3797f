package chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import app.chart.LineMeshBuilder;
import app.zoom.MatrixTransformer;
import app.zoom.ViewPortHandler;
import chart.highlight.DataSource;

/**
 * Stand-in for the chart library's bar renderer (MPAndroidChart's BarChartRenderer) under the name
 * the app's code gives it: draws each data set's bars as rounded rectangles, the selected bar's
 * overlay and, if the set asks for it, the values above the bars. The bar rectangles come from the
 * first commit's LineMeshBuilder, scaled by the chart's build-up animation.
 */
public class LineAppAdapter {
    public final BarChart chart;
    public final ChartAnimator animator;
    public final ViewPortHandler viewPortHandler;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineAppAdapter(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.chart = chart;
        this.animator = animator;
        this.viewPortHandler = viewPortHandler;
    }

    /** The pixel rectangles of a set's bars, four floats (left, top, right, bottom) per bar. */
    private float[] barRects(BarData data, BarDataSet set) {
        LineMeshBuilder mesh = new LineMeshBuilder(set.getEntryCount() * 4, false);
        mesh.lineWidth = data.getBarWidth();
        mesh.pointScale = animator.phaseX;
        mesh.lineScale = animator.phaseY;
        mesh.fillVertices(set);
        MatrixTransformer transformer = chart.getTransformer(set.axisDependency);
        transformer.mapPoints(mesh.vertices);
        return mesh.vertices;
    }

    public void drawData(Canvas canvas) {
        BarData data = chart.getBarData();
        if (data == null) {
            return;
        }
        barPaint.setStyle(Paint.Style.FILL);
        // Draws every set; MPAndroidChart's renderer skips sets whose isVisible() is false.
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            float[] rects = barRects(data, set);
            for (int i = 0; i + 3 < rects.length; i += 4) {
                barPaint.setColor(set.getColor(i / 4));
                drawBar(canvas, rects[i], rects[i + 1], rects[i + 2], rects[i + 3]);
            }
        }
    }

    private void drawBar(Canvas canvas, float left, float top, float right, float bottom) {
        RectF rect = new RectF(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom));
        if (rect.height() <= 0.0F) {
            return;
        }
        // Rounds the corners of every bar, where MPAndroidChart's renderer draws plain rectangles.
        float radius = Math.min(rect.width() / 4.0F, rect.height() / 2.0F);
        canvas.drawRoundRect(rect, radius, radius, barPaint);
    }

    /** Lays the set's highlight colour, with its alpha, over each selected bar. */
    public void drawHighlighted(Canvas canvas, DataSource[] highlights) {
        BarData data = chart.getBarData();
        if (data == null || highlights == null) {
            return;
        }
        for (DataSource h : highlights) {
            BarDataSet set = data.getDataSetByIndex(h.dataSetIndex);
            if (set == null || !set.highlightEnabled) {
                continue;
            }
            BarEntry entry = set.getEntryForXValue(h.x, h.y, 3);
            if (entry == null) {
                continue;
            }
            float[] rect = {entry.getX() - data.getBarWidth() / 2.0F, Math.max(0.0F, entry.getY()) * animator.phaseY,
                    entry.getX() + data.getBarWidth() / 2.0F, Math.min(0.0F, entry.getY()) * animator.phaseY};
            chart.getTransformer(set.axisDependency).mapPoints(rect);
            barPaint.setColor(set.t);
            barPaint.setAlpha(set.x);
            drawBar(canvas, rect[0], rect[1], rect[2], rect[3]);
            barPaint.setAlpha(255);
            h.xPixel = (rect[0] + rect[2]) / 2.0F;
            h.yPixel = Math.min(rect[1], rect[3]);
        }
    }

    /** Writes each value above its bar, when the set asks for it and the chart is not crowded. */
    public void drawValues(Canvas canvas, int maxVisibleCount) {
        BarData data = chart.getBarData();
        // The limit ignores zoom, while MPAndroidChart multiplies maxVisibleCount by the
        // horizontal scale.
        if (data == null || data.getEntryCount() >= maxVisibleCount) {
            return;
        }
        valuePaint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            if (!set.j) {
                continue;
            }
            valuePaint.setTextSize(set.valueTextSize);
            valuePaint.setColor(set.valueTextColor);
            float[] rects = barRects(data, set);
            int bar = 0;
            for (int e = 0; e < set.getEntryCount() && bar * 4 + 3 < rects.length; e++) {
                BarEntry entry = set.getEntryForIndex(e);
                if (entry == null) {
                    continue;
                }
                String text = set.valueFormatter != null ? set.valueFormatter.formatValue(entry.getY()) : String.valueOf(entry.getY());
                float x = (rects[bar * 4] + rects[bar * 4 + 2]) / 2.0F;
                // Four pixels above the bar for every value, negative ones too; MPAndroidChart
                // writes negative values below their bar and sets its gap in dp.
                float y = Math.min(rects[bar * 4 + 1], rects[bar * 4 + 3]) - 4.0F;
                canvas.drawText(text, x, y, valuePaint);
                bar++;
            }
        }
    }
}
