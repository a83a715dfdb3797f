package R2;

import M2.l_2;
import O2.c_2;

/**
 * The chart library's selection callback (MPAndroidChart's OnChartValueSelectedListener) under the
 * made-up name some of the app's Kotlin code implements: h is "a value was selected", g "the
 * selection was cleared". A chart hands it the same calls as a chart.listener.ChartValueListener.
 */
public interface d_2 {
    void h(l_2 entry, c_2 highlight);

    void g();
}
