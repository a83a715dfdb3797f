package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import app.zoom.MatrixTransformer;
import chart.ChartView;
import chart.core.ChartProvider;
import chart.data.AxisData;
import chart.data.ChartData;
import chart.highlight.ChartHighlighter;
import chart.highlight.DataSource;

/**
 * Stand-in for the chart library's base of charts with an x axis and two y axes (MPAndroidChart's
 * BarLineChartBase): works out the axis ranges from the data, maps values to pixels through one
 * transformer per y axis, draws grid, axis labels and limit lines, and finds the tapped value with
 * the chart highlighter.
 */
public abstract class AxisChart extends ChartView implements chart.api.ChartView, ChartProvider {
    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis();
    protected final YAxis axisRight = new YAxis();
    protected final MatrixTransformer leftTransformer = new MatrixTransformer(viewPortHandler);
    protected final MatrixTransformer rightTransformer = new MatrixTransformer(viewPortHandler);
    protected ChartHighlighter highlighter = new ChartHighlighter(this);
    protected boolean drawGridBackground;
    protected int maxVisibleValueCount = 100;
    protected final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AxisChart(Context context) {
        super(context);
    }

    public AxisChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    @Override
    public AxisData getData() {
        return (AxisData) data;
    }

    public void setData(AxisData data) {
        super.setData(data);
    }

    @Override
    public MatrixTransformer getTransformer(int axis) {
        return axis == 2 ? rightTransformer : leftTransformer;
    }

    // This chart neither zooms nor drags: the zoom and drag settings change nothing.
    public void setPinchZoom(boolean enabled) {
    }

    /**
     * These zoom and drag setters are empty here, unlike MPAndroidChart, where they turn on pinch
     * zoom, zoom along each axis and dragging of the chart.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    /** Values are written on the chart only while it shows fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    /** Shows the whole range again: the zoom and scroll are reset. */
    public void a() {
        viewPortHandler.touchMatrix.reset();
        viewPortHandler.refresh(viewPortHandler.touchMatrix, this, true);
    }

    /** Same as notifyDataSetChanged: ranges and offsets are worked out again. */
    public void i() {
        if (data != null) {
            data.notifyDataChanged();
        }
        notifyDataSetChanged();
        invalidate();
    }

    /** The data's x range before the axis settings; bar charts widen it by half a bar. */
    protected float[] dataXRange(ChartData d) {
        return new float[]{d.xMin, d.xMax};
    }

    @Override
    public void notifyDataSetChanged() {
        if (data != null && data.getEntryCount() > 0) {
            float[] x = dataXRange(data);
            xAxis.calculate(x[0], x[1]);
            // Both y axes take the range of all data sets here, unlike MPAndroidChart, where each
            // y axis takes its range only from the data sets that depend on it.
            axisLeft.calculate(data.yMin, data.yMax);
            axisRight.calculate(data.yMin, data.yMax);
        }
        super.notifyDataSetChanged();
    }

    @Override
    protected float leftAxisSpace() {
        // The side space here is a fixed three text sizes plus j, unlike MPAndroidChart, which
        // sizes it by measuring the widest axis label.
        return axisLeft.isEnabled() ? axisLeft.textSize * 3.0F + axisLeft.j : 0.0F;
    }

    @Override
    protected float rightAxisSpace() {
        return axisRight.isEnabled() ? axisRight.textSize * 3.0F + axisRight.j : 0.0F;
    }

    @Override
    protected float bottomAxisSpace() {
        return xAxis.isEnabled() && xAxis.F != 0 ? xAxis.textSize * 1.8F : 0.0F;
    }

    /** Fits the value ranges of both y axes into the content rectangle. */
    protected void prepareTransformers() {
        float xRange = xAxis.axisMaximum - xAxis.axisMinimum;
        leftTransformer.prepareValueToPixel(xAxis.axisMinimum, xRange,
                axisLeft.axisMaximum - axisLeft.axisMinimum, axisLeft.axisMinimum);
        rightTransformer.prepareValueToPixel(xAxis.axisMinimum, xRange,
                axisRight.axisMaximum - axisRight.axisMinimum, axisRight.axisMinimum);
        leftTransformer.prepareOffset();
        rightTransformer.prepareOffset();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        prepareTransformers();
        RectF content = viewPortHandler.contentRect;
        if (drawGridBackground) {
            axisPaint.setStyle(Paint.Style.FILL);
            axisPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, axisPaint);
        }
        drawYAxis(canvas, axisLeft, leftTransformer, true);
        drawYAxis(canvas, axisRight, rightTransformer, false);
        drawXAxis(canvas);
        int saved = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restoreToCount(saved);
        drawLimitLines(canvas, axisLeft, leftTransformer);
        drawLimitLines(canvas, axisRight, rightTransformer);
    }

    /** Draws the data sets inside the content rectangle. */
    protected abstract void drawData(Canvas canvas);

    /** The values at which an axis gets a label. */
    protected static float[] labelValues(AxisBase axis, float step) {
        float min = axis.axisMinimum;
        float max = axis.axisMaximum;
        int count = axis.labelCount;
        if (axis.forceLabels) {
            float[] values = new float[count];
            float gap = (max - min) / (count - 1);
            for (int i = 0; i < count; i++) {
                values[i] = min + gap * i;
            }
            return values;
        }
        // Without force, the labels here split the range evenly by the label count, or by the step
        // for the x axis, unlike MPAndroidChart's axis renderer, which rounds the interval to a
        // round number first.
        float gap = (max - min) / Math.max(1, count - 1);
        if (step > 0.0F) {
            gap = Math.max(step, (float) Math.ceil(gap / step) * step);
        }
        if (gap <= 0.0F) {
            return new float[0];
        }
        float first = step > 0.0F ? (float) Math.ceil(min / step) * step : min;
        int n = (int) Math.floor((max - first) / gap) + 1;
        float[] values = new float[Math.max(0, n)];
        for (int i = 0; i < values.length; i++) {
            values[i] = first + gap * i;
        }
        return values;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, MatrixTransformer transformer, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF content = viewPortHandler.contentRect;
        float[] values = labelValues(axis, 0.0F);
        float[] point = new float[2];
        axisPaint.setTextSize(axis.textSize);
        axisPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float value : values) {
            point[0] = xAxis.axisMinimum;
            point[1] = value;
            transformer.mapPoints(point);
            if (axis.r) {
                axisPaint.setColor(axis.g);
                axisPaint.setStrokeWidth(1.0F);
                canvas.drawLine(content.left, point[1], content.right, point[1], axisPaint);
            }
            axisPaint.setColor(axis.e);
            float x = left ? content.left - axis.j - 4.0F * density : content.right + axis.j + 4.0F * density;
            canvas.drawText(axis.labelFor(value), x, point[1] + axis.textSize / 3.0F, axisPaint);
        }
        if (axis.s) {
            axisPaint.setColor(axis.i);
            float x = left ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, axisPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        RectF content = viewPortHandler.contentRect;
        float[] values = labelValues(xAxis, xAxis.granularity);
        float[] point = new float[2];
        axisPaint.setTextSize(xAxis.textSize);
        axisPaint.setTextAlign(Paint.Align.CENTER);
        for (float value : values) {
            point[0] = value;
            point[1] = axisLeft.axisMinimum;
            leftTransformer.mapPoints(point);
            if (xAxis.r) {
                axisPaint.setColor(xAxis.g);
                canvas.drawLine(point[0], content.top, point[0], content.bottom, axisPaint);
            }
            axisPaint.setColor(xAxis.e);
            float y = xAxis.F == 0 ? content.top - xAxis.textSize / 2.0F : content.bottom + xAxis.textSize * 1.3F;
            canvas.drawText(xAxis.labelFor(value), point[0], y, axisPaint);
        }
        if (xAxis.s) {
            axisPaint.setColor(xAxis.i);
            float y = xAxis.F == 0 ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, axisPaint);
        }
    }

    private void drawLimitLines(Canvas canvas, YAxis axis, MatrixTransformer transformer) {
        if (axis.v.isEmpty()) {
            return;
        }
        RectF content = viewPortHandler.contentRect;
        float[] point = new float[2];
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (LimitLine line : axis.v) {
            point[0] = xAxis.axisMinimum;
            point[1] = line.limit;
            transformer.mapPoints(point);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.e);
            paint.setStrokeWidth(1.0F * density);
            paint.setPathEffect(line.k);
            Path path = new Path();
            path.moveTo(content.left, point[1]);
            path.lineTo(content.right, point[1]);
            canvas.drawPath(path, paint);
            if (line.label != null && !line.label.isEmpty()) {
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(line.h);
                paint.setTextSize(line.textSize);
                paint.setTextAlign(line.labelAtEnd ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = line.labelAtEnd ? content.right - 2.0F * density : content.left + 2.0F * density;
                canvas.drawText(line.label, x, point[1] - 3.0F * density, paint);
            }
        }
    }

    @Override
    public DataSource getHighlightByTouchPoint(float x, float y) {
        if (data == null) {
            return null;
        }
        prepareTransformers();
        return highlighter.highlightAt(x, y);
    }

    @Override
    protected float[] getMarkerPosition(DataSource highlight) {
        return new float[]{highlight.xPixel, highlight.yPixel};
    }
}
