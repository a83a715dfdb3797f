package M2;

import java.util.List;

import chart.data.AxisData;

/**
 * The chart library's bubble chart data under the made-up name some of the app's Kotlin code
 * uses.
 */
public class g_2 extends AxisData<h_2> {
    public g_2(List<h_2> dataSets) {
        super(dataSets);
    }

    /** Works out the joint ranges again. */
    public void i() {
        notifyDataChanged();
    }
}
