package chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;

import app.zoom.ViewPortHandler;
import chart.data.ChartData;
import chart.data.ChartEntry;
import chart.highlight.DataSource;
import chart.listener.ChartValueListener;
import marker.ChartMarkerView;

/**
 * Stand-in for the chart library's chart view (MPAndroidChart's Chart): keeps the data, the
 * description, the legend, the selection and the marker, reports taps to the selection listener
 * and draws the "no data" text when it has nothing to show. Subclasses draw the data.
 */
public abstract class ChartView extends View {
    protected ChartData data;
    protected String noDataText = "No chart data available.";
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final ChartAnimator animator = new ChartAnimator(a -> postInvalidate());
    protected ChartValueListener selectionListener;
    protected DataSource[] highlighted;
    protected ChartMarkerView marker;
    protected boolean highlightPerTap = true;
    protected boolean touchEnabled = true;
    protected float extraLeftOffset;
    protected float extraTopOffset;
    protected float extraRightOffset;
    protected float extraBottomOffset;
    protected final float density;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float downX;
    private float downY;

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(12.0F * density);
        textPaint.setColor(Color.rgb(247, 189, 51));
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public ChartData getData() {
        return data;
    }

    /** Shows new data; the old selection is dropped. */
    public void setData(ChartData data) {
        this.data = data;
        this.highlighted = null;
        if (data != null) {
            data.notifyDataChanged();
            notifyDataSetChanged();
        }
        // Redraws at once, while MPAndroidChart's Chart leaves the invalidate() call after setData
        // to the caller.
        invalidate();
    }

    /** Works out ranges and offsets again after the data changed. */
    public void notifyDataSetChanged() {
        calculateOffsets();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        animator.animateY(durationMillis, easing);
    }

    public void setExtraLeftOffset(float dp) {
        extraLeftOffset = dp * density;
        calculateOffsets();
    }

    public void setExtraTopOffset(float dp) {
        extraTopOffset = dp * density;
        calculateOffsets();
    }

    public void setExtraRightOffset(float dp) {
        extraRightOffset = dp * density;
        calculateOffsets();
    }

    public void setExtraBottomOffset(float dp) {
        extraBottomOffset = dp * density;
        calculateOffsets();
    }

    /** The chart does not drag: the friction changes nothing. */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTap = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(ChartValueListener listener) {
        this.selectionListener = listener;
    }

    /** Takes a callback written against the library's other name for this interface. */
    public void setOnChartValueSelectedListener(final R2.d_2 listener) {
        this.selectionListener = listener == null ? null : new ChartValueListener() {
            @Override
            public void onValueSelected(ChartEntry entry, DataSource highlight) {
                listener.h(entry, highlight);
            }

            @Override
            public void onNothingSelected() {
                listener.g();
            }
        };
    }

    public void setMarker(ChartMarkerView marker) {
        this.marker = marker;
    }

    /** Selects the given values, or clears the selection for null or an empty array. */
    public void highlightValues(DataSource[] highlights) {
        if (highlights == null || highlights.length == 0 || highlights[0] == null) {
            this.highlighted = null;
        } else {
            this.highlighted = highlights;
        }
        invalidate();
    }

    /** Farthest a tap may be from a value and still select it, in pixels. */
    public float getMaxHighlightDistance() {
        return 500.0F * density;
    }

    /** The value a tap at (x, y) selects, or null. */
    public abstract DataSource getHighlightByTouchPoint(float x, float y);

    /** The entry a highlight points at. */
    public ChartEntry getEntryForHighlight(DataSource highlight) {
        return data == null ? null : data.getEntryForHighlight(highlight);
    }

    /** Where the marker of a highlight is drawn, as {x, y} in pixels. */
    protected abstract float[] getMarkerPosition(DataSource highlight);

    /** Selects the value under a tap, or clears the selection, and tells the listener. */
    protected void selectAt(float x, float y) {
        DataSource h = getHighlightByTouchPoint(x, y);
        boolean same = h != null && highlighted != null && highlighted[0].x == h.x
                && highlighted[0].dataSetIndex == h.dataSetIndex;
        ChartEntry entry = h == null ? null : getEntryForHighlight(h);
        if (h == null || same || entry == null) {
            highlightValues(null);
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            highlightValues(new DataSource[]{h});
            if (selectionListener != null) {
                selectionListener.onValueSelected(entry, h);
            }
        }
    }

    /**
     * Reacts to taps only, while MPAndroidChart hands touches to a listener that also drags, zooms
     * and flings charts with axes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (highlightPerTap && Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    selectAt(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewPortHandler.startX = w;
        viewPortHandler.startY = h;
        calculateOffsets();
    }

    /** Sets the content rectangle: the view less its padding, the extra offsets and the legend. */
    protected void calculateOffsets() {
        // The legend always takes twice its text size at the bottom, whatever its alignment;
        // MPAndroidChart measures the legend and reserves space on the side where it is placed.
        float legendHeight = legend.isEnabled() && !legend.entries.isEmpty() ? legend.textSize * 2.0F : 0.0F;
        viewPortHandler.contentRect.set(
                getPaddingLeft() + extraLeftOffset + leftAxisSpace(),
                getPaddingTop() + extraTopOffset,
                getWidth() - getPaddingRight() - extraRightOffset - rightAxisSpace(),
                getHeight() - getPaddingBottom() - extraBottomOffset - legendHeight - bottomAxisSpace());
    }

    protected float leftAxisSpace() {
        return 0.0F;
    }

    protected float rightAxisSpace() {
        return 0.0F;
    }

    protected float bottomAxisSpace() {
        return 0.0F;
    }

    protected boolean hasValues() {
        return data != null && data.getEntryCount() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Also shows the text when the data has no entries; MPAndroidChart's Chart shows it only
        // when the data is null.
        if (!hasValues()) {
            if (noDataText != null && !noDataText.isEmpty()) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2.0F, getHeight() / 2.0F, textPaint);
            }
            return;
        }
        drawChart(canvas);
        drawDescription(canvas);
        drawLegend(canvas);
        drawMarkers(canvas);
    }

    /** Draws the data. */
    protected abstract void drawChart(Canvas canvas);

    private void drawDescription(Canvas canvas) {
        if (!description.isEnabled() || description.text == null || description.text.isEmpty()) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(description.e);
        paint.setTextSize(description.textSize);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.text, getWidth() - getPaddingRight() - 8.0F * density,
                getHeight() - getPaddingBottom() - 8.0F * density, paint);
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled() || legend.entries.isEmpty()) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(legend.textSize);
        float x = viewPortHandler.contentRect.left;
        float y = getHeight() - getPaddingBottom() - extraBottomOffset - legend.textSize * 0.5F;
        for (LegendEntry entry : legend.entries) {
            float formSize = (Float.isNaN(entry.formSize) ? 8.0F : entry.formSize) * density;
            paint.setColor(entry.formColor);
            if (entry.form == 4) {
                paint.setStrokeWidth(Math.max(1.0F, entry.formLineWidth * density));
                canvas.drawLine(x, y - legend.textSize / 3.0F, x + formSize * 3.0F, y - legend.textSize / 3.0F, paint);
                x += formSize * 3.0F + 4.0F * density;
            } else {
                canvas.drawCircle(x + formSize / 2.0F, y - legend.textSize / 3.0F, formSize / 2.0F, paint);
                x += formSize + 4.0F * density;
            }
            paint.setColor(legend.e);
            if (entry.label != null) {
                canvas.drawText(entry.label, x, y, paint);
                x += paint.measureText(entry.label) + 12.0F * density;
            }
        }
    }

    private void drawMarkers(Canvas canvas) {
        if (marker == null || highlighted == null) {
            return;
        }
        for (DataSource h : highlighted) {
            ChartEntry entry = getEntryForHighlight(h);
            if (entry == null) {
                continue;
            }
            // Draws a marker wherever its position falls, while MPAndroidChart's Chart skips
            // markers outside the content area.
            float[] pos = getMarkerPosition(h);
            marker.refreshContent(entry, h);
            marker.draw(canvas, pos[0], pos[1]);
        }
    }
}
