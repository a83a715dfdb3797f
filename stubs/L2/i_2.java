package L2;

import com.github.mikephil.charting.components.AxisBase;

/**
 * The chart library's x axis (MPAndroidChart's XAxis) under the made-up name some of the app's
 * Kotlin code declares it with; com.github.mikephil.charting.components.XAxis is the class charts
 * hand out. {@code F} is where the labels go.
 */
public abstract class i_2 extends AxisBase {
    /** Label position: 0 above the chart, anything else below it. */
    public int F;
    /** Smallest step between labels; bars sit on whole numbers, so one label per bar. */
    public float granularity = 1.0F;
}
