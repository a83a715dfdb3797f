package M2;

import com.github.mikephil.charting.data.BarEntry;

/**
 * The chart library's bar value under the made-up name some of the app's Kotlin code uses.
 */
public class c_2 extends BarEntry {
    public c_2(float x, float y) {
        super(x, y);
    }
}
