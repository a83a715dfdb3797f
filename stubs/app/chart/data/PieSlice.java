package app.chart.data;

import android.graphics.drawable.Drawable;

import chart.data.ChartEntry;

/**
 * Stand-in for the chart library's pie value (MPAndroidChart's PieEntry): a slice's size, its
 * label and icon, and the object it stands for.
 */
public class PieSlice extends ChartEntry {
    /** Size of the slice; slices share the circle in proportion to it. */
    public float value;
    public String label;
    /** The object the slice stands for. */
    public Object data;
    public Drawable drawable;
    /** How far the slice is pushed out of the circle, in pixels. */
    public float shift;

    public PieSlice(float value) {
        this.value = value;
    }

    @Override
    public float getY() {
        return value;
    }

    @Override
    public Object getData() {
        return data;
    }
}
