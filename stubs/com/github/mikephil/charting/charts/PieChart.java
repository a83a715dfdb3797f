package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import app.chart.data.PieSlice;
import app.chart.data.PieSliceDataSet;
import chart.ChartView;
import chart.data.ChartEntry;
import chart.highlight.DataSource;

/**
 * Stand-in for the chart library's pie chart (MPAndroidChart's PieChart): draws the slices of its
 * one data set in their colours, clockwise from the rotation angle, with an optional hole and the
 * centre text, and selects a slice on a tap. A highlight's x is the slice index.
 */
public class PieChart extends ChartView {
    /** Whether values are shown as percentages of the whole (read by the value formatter). */
    public boolean P;
    private CharSequence centerText = "";
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadiusPercent = 50.0F;
    private float rotationAngle = 270.0F;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBox = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        this.P = enabled;
    }

    /** May be called off the main thread: it only stores the text and asks for a redraw. */
    public void setCenterText(CharSequence text) {
        this.centerText = text == null ? "" : text;
        postInvalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        this.transparentCircleAlpha = alpha;
    }

    /** Hole radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        this.holeRadiusPercent = percent;
    }

    public void setRotationAngle(float degrees) {
        this.rotationAngle = degrees % 360.0F;
    }

    // The pie neither turns nor draws rounded slices or slices under the hole: these settings change nothing.
    public void setRotationEnabled(boolean enabled) {
    }

    /**
     * These setters are empty here, unlike MPAndroidChart, where they let the user turn the pie by
     * touch, draw slices under the hole, or round the slice ends.
     */
    public void setDrawSlicesUnderHole(boolean enabled) {
    }

    public void setDrawRoundedSlices(boolean enabled) {
    }

    private PieSliceDataSet dataSet() {
        if (data == null || data.getDataSetCount() == 0) {
            return null;
        }
        return (PieSliceDataSet) data.getDataSetByIndex(0);
    }

    /** Sweep of each slice in degrees, scaled by the running animation. */
    private float[] sliceAngles(PieSliceDataSet set) {
        float sum = set.getValueSum();
        float[] angles = new float[set.getEntryCount()];
        for (int i = 0; i < angles.length; i++) {
            PieSlice slice = set.getEntryForIndex(i);
            angles[i] = sum == 0.0F ? 0.0F : Math.abs(slice.value) / sum * 360.0F * animator.phaseY;
        }
        return angles;
    }

    private void layoutCircle() {
        RectF content = viewPortHandler.contentRect;
        PieSliceDataSet set = dataSet();
        float shift = set != null ? set.selectionShift : 0.0F;
        float radius = Math.max(0.0F, Math.min(content.width(), content.height()) / 2.0F - shift);
        circleBox.set(content.centerX() - radius, content.centerY() - radius,
                content.centerX() + radius, content.centerY() + radius);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieSliceDataSet set = dataSet();
        if (set == null) {
            return;
        }
        layoutCircle();
        float radius = circleBox.width() / 2.0F;
        float cx = circleBox.centerX();
        float cy = circleBox.centerY();
        float[] angles = sliceAngles(set);
        float start = rotationAngle;
        slicePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < angles.length; i++) {
            if (angles[i] <= 0.0F) {
                continue;
            }
            PieSlice slice = set.getEntryForIndex(i);
            float push = slice.shift + (isHighlighted(i) ? set.selectionShift : 0.0F);
            double mid = Math.toRadians(start + angles[i] / 2.0F);
            float dx = (float) Math.cos(mid) * push;
            float dy = (float) Math.sin(mid) * push;
            RectF box = new RectF(circleBox.left + dx, circleBox.top + dy, circleBox.right + dx, circleBox.bottom + dy);
            slicePaint.setColor(set.getColor(i));
            float gap = radius > 0.0F ? (float) Math.toDegrees(set.sliceSpace / radius) : 0.0F;
            float sweep = angles.length > 1 ? Math.max(0.0F, angles[i] - gap) : angles[i];
            canvas.drawArc(box, start + (angles[i] - sweep) / 2.0F, sweep, true, slicePaint);
            start += angles[i];
        }
        if (drawHole) {
            slicePaint.setColor(transparentCircleColor);
            slicePaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * Math.min(1.0F, holeRadiusPercent / 100.0F + 0.05F), slicePaint);
            slicePaint.setColor(holeColor);
            slicePaint.setAlpha(Color.alpha(holeColor));
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100.0F, slicePaint);
        }
        drawValues(canvas, set, angles, radius, cx, cy);
        if (drawCenterText && centerText.length() > 0) {
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(12.0F * density);
            paint.setColor(Color.BLACK);
            int width = (int) Math.max(1.0F, radius * 2.0F * holeRadiusPercent / 100.0F);
            StaticLayout layout = new StaticLayout(centerText, paint, width, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
            canvas.save();
            canvas.translate(cx - width / 2.0F, cy - layout.getHeight() / 2.0F);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    private void drawValues(Canvas canvas, PieSliceDataSet set, float[] angles, float radius, float cx, float cy) {
        if (!set.drawValues) {
            return;
        }
        float sum = set.getValueSum();
        valuePaint.setTextSize(set.valueTextSize);
        valuePaint.setColor(set.valueTextColor);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        float start = rotationAngle;
        for (int i = 0; i < angles.length; i++) {
            PieSlice slice = set.getEntryForIndex(i);
            float value = P && sum != 0.0F ? slice.value / sum * 100.0F : slice.value;
            String text = set.valueFormatter != null ? set.valueFormatter.formatValue(value) : String.valueOf(value);
            double mid = Math.toRadians(start + angles[i] / 2.0F);
            // Outside labels go just beyond the rim, inside ones half way into the ring.
            float r = set.yValuePosition == 1 ? radius + valuePaint.getTextSize() : radius * (0.5F + holeRadiusPercent / 200.0F);
            if (angles[i] > 0.0F) {
                canvas.drawText(text, cx + (float) Math.cos(mid) * r, cy + (float) Math.sin(mid) * r, valuePaint);
            }
            start += angles[i];
        }
    }

    private boolean isHighlighted(int index) {
        if (highlighted == null) {
            return false;
        }
        for (DataSource h : highlighted) {
            if ((int) h.x == index) {
                return true;
            }
        }
        return false;
    }

    /** The slice under (x, y): its index is the highlight's x. */
    @Override
    public DataSource getHighlightByTouchPoint(float x, float y) {
        PieSliceDataSet set = dataSet();
        if (set == null) {
            return null;
        }
        layoutCircle();
        float cx = circleBox.centerX();
        float cy = circleBox.centerY();
        double distance = Math.hypot(x - cx, y - cy);
        if (distance > circleBox.width() / 2.0F + set.selectionShift) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
        angle = ((angle - rotationAngle) % 360.0F + 720.0F) % 360.0F;
        float[] angles = sliceAngles(set);
        float start = 0.0F;
        for (int i = 0; i < angles.length; i++) {
            if (angle >= start && angle < start + angles[i]) {
                return new DataSource(i, set.getEntryForIndex(i).getY(), 0);
            }
            start += angles[i];
        }
        return null;
    }

    @Override
    public ChartEntry getEntryForHighlight(DataSource highlight) {
        PieSliceDataSet set = dataSet();
        int index = (int) highlight.x;
        if (set == null || index < 0 || index >= set.getEntryCount()) {
            return null;
        }
        return set.getEntryForIndex(index);
    }

    @Override
    protected float[] getMarkerPosition(DataSource highlight) {
        layoutCircle();
        // The marker sits at the pie's centre here, unlike MPAndroidChart, which places it out
        // along the middle of the highlighted slice.
        return new float[]{circleBox.centerX(), circleBox.centerY()};
    }
}
