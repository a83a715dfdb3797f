/*
 * Passes every argument unchanged to LegendEntry's constructor.
 */
package L2;

import com.github.mikephil.charting.components.LegendEntry;

/**
 * The chart library's legend item under the made-up name some of the app's Kotlin code uses.
 */
public class f_2 extends LegendEntry {
    public f_2(String label, int form, float formSize, float formLineWidth, int formColor) {
        super(label, form, formSize, formLineWidth, formColor);
    }
}
