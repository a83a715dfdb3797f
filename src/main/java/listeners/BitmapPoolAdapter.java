package listeners;

import chart.data.ChartEntry;
import chart.highlight.DataSource;
import chart.listener.ChartValueListener;

/**
 * A chart selection listener in the form the day usage chart's binder implements: bind() when a
 * tap selects an entry, reset() when the selection is cleared.
 */
public interface BitmapPoolAdapter extends ChartValueListener {
    void reset();

    void bind(ChartEntry data, DataSource highlight);

    @Override
    default void onValueSelected(ChartEntry entry, DataSource highlight) {
        bind(entry, highlight);
    }

    @Override
    default void onNothingSelected() {
        reset();
    }
}
