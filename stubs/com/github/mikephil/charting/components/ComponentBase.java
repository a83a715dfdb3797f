package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's common part of a chart component (MPAndroidChart's
 * ComponentBase): whether it is shown, its text colour and size. The one-letter names are the
 * ones the app's code sets directly: {@code a} is "enabled", {@code e} the text colour.
 */
public abstract class ComponentBase {
    /** Whether the component is drawn. */
    public boolean a = true;
    /** Text colour. */
    public int e = 0xFF000000;
    /** Text size in pixels. */
    public float textSize = 10.0F * android.content.res.Resources.getSystem().getDisplayMetrics().density;

    public boolean isEnabled() {
        return a;
    }

    public void setEnabled(boolean enabled) {
        this.a = enabled;
    }

    /** Sets the text size, given in dp. */
    public void a(float sizeDp) {
        // The size is not clamped here, unlike MPAndroidChart, which keeps a component's text size
        // between 6 and 24 dp.
        this.textSize = sizeDp * android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }
}
