package M2;

import chart.data.ChartEntry;

/**
 * The chart library's bubble value under the made-up name some of the app's Kotlin code uses: a
 * point at height y whose x the caller sets afterwards; {@code e} is the bubble's size.
 */
public class i_2 extends ChartEntry {
    /** Size of the bubble, in dp. */
    public float e = 1.0F;

    public i_2(float y) {
        super(0.0F, y);
    }
}
