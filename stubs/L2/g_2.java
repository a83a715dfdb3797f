/*
 * Passes limit and label unchanged to LimitLine's constructor.
 */
package L2;

import com.github.mikephil.charting.components.LimitLine;

/**
 * The chart library's limit line under the made-up name some of the app's Kotlin code uses.
 */
public class g_2 extends LimitLine {
    public g_2(float limit, String label) {
        super(limit, label);
    }
}
