package M2;

import java.util.List;

import chart.data.ChartDataSet;
import chart.data.ChartEntry;

/**
 * The chart library's data set of a chart with axes, under the made-up name some of the app's
 * Kotlin code uses; {@code j} says whether values are written next to their points.
 */
public class k_2<T extends ChartEntry> extends ChartDataSet<T> {
    public boolean j = true;

    public k_2(List<T> entries, String label) {
        super(entries, label);
    }
}
