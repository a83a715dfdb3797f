package M2;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * The chart library's bar data set under the made-up name some of the app's Kotlin code uses.
 */
public class b_2 extends BarDataSet {
    /** Keeps the given list itself, so later changes to it show in the set. */
    @SuppressWarnings("unchecked")
    public b_2(List<? extends BarEntry> entries) {
        super((List<BarEntry>) (List<?>) entries);
    }
}
