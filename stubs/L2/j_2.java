/*
 * After d() is called, widens the range to include zero before the base calculate runs.
 */
package L2;

import com.github.mikephil.charting.components.AxisBase;

/**
 * The chart library's y axis (MPAndroidChart's YAxis) under the made-up name some of the app's
 * Kotlin code declares it with; com.github.mikephil.charting.components.YAxis is the class charts
 * hand out.
 */
public abstract class j_2 extends AxisBase {
    /** Gap between the labels and the chart area, in pixels. */
    public float j;
    /** Whether the range always includes zero. */
    public boolean startAtZero;

    /** Makes the range always include zero. */
    public void d() {
        startAtZero = true;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        if (startAtZero) {
            dataMin = Math.min(0.0F, dataMin);
            dataMax = Math.max(0.0F, dataMax);
        }
        super.calculate(dataMin, dataMax);
    }
}
