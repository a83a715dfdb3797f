package M2;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

import java.util.List;

/**
 * The chart library's bar chart data under the made-up name some of the app's Kotlin code uses.
 */
public class a_2 extends BarData {
    /** Keeps the given list itself, so later changes to it show in the data. */
    @SuppressWarnings("unchecked")
    public a_2(List<? extends BarDataSet> dataSets) {
        super((List<BarDataSet>) (List<?>) dataSets);
    }
}
