package listeners;

import chart.data.ChartEntry;
import chart.highlight.DataSource;
import chart.listener.ChartValueListener;

/**
 * Hands a chart selection callback written against the library's other name (R2.d_2: h = selected,
 * g = cleared) on as a chart.listener.ChartValueListener.
 */
public final class SelectionListener {
    private SelectionListener() {
    }

    /** null stays null. */
    public static ChartValueListener of(final R2.d_2 listener) {
        if (listener == null) {
            return null;
        }
        if (listener instanceof ChartValueListener) {
            return (ChartValueListener) listener;
        }
        return new ChartValueListener() {
            @Override
            public void onValueSelected(ChartEntry entry, DataSource highlight) {
                listener.h(entry, highlight);
            }

            @Override
            public void onNothingSelected() {
                listener.g();
            }
        };
    }
}
