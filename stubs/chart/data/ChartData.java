package chart.data;

import java.util.ArrayList;
import java.util.List;

import app.format.FloatFormatter;
import chart.highlight.DataSource;

/**
 * Stand-in for the chart library's chart data (MPAndroidChart's ChartData): the data sets a chart
 * shows, with their joint ranges. {@code i} is the list of data sets; the one-letter methods are
 * the names under which the app's Kotlin code calls the readable ones.
 */
public class ChartData<T extends ChartDataSet> {
    /** The data sets. */
    public List<T> i;

    public float yMin = Float.MAX_VALUE;
    public float yMax = -Float.MAX_VALUE;
    public float xMin = Float.MAX_VALUE;
    public float xMax = -Float.MAX_VALUE;

    public ChartData(List<T> dataSets) {
        this.i = dataSets != null ? dataSets : new ArrayList<T>();
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return i.size();
    }

    /** Same as getDataSetCount. */
    public int c() {
        return getDataSetCount();
    }

    public T getDataSetByIndex(int index) {
        if (index < 0 || index >= i.size()) {
            return null;
        }
        return i.get(index);
    }

    /** Same as getDataSetByIndex. */
    public T b(int index) {
        return getDataSetByIndex(index);
    }

    /** Works out the joint ranges again after the data sets changed. */
    public void notifyDataChanged() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        for (T set : i) {
            // Unlike the library's chart data, which only folds in each set's stored ranges and
            // also keeps separate left-axis and right-axis ranges, this stub first recalculates
            // every set's own ranges and keeps only the joint ranges over all sets.
            set.calcMinMax();
            if (set.getEntryCount() == 0) {
                continue;
            }
            yMin = Math.min(yMin, set.yMin);
            yMax = Math.max(yMax, set.yMax);
            xMin = Math.min(xMin, set.xMin);
            xMax = Math.max(xMax, set.xMax);
        }
    }

    /** Same as notifyDataChanged. */
    public void a() {
        notifyDataChanged();
    }

    public void setValueFormatter(FloatFormatter formatter) {
        for (T set : i) {
            set.valueFormatter = formatter;
        }
    }

    /** Same as setValueFormatter. */
    public void h(FloatFormatter formatter) {
        setValueFormatter(formatter);
    }

    /** Sets the value text size of every data set, given in dp. */
    public void setValueTextSize(float sizeDp) {
        float px = sizeDp * android.content.res.Resources.getSystem().getDisplayMetrics().density;
        for (T set : i) {
            set.valueTextSize = px;
        }
    }

    /** Same as setValueTextSize. */
    public void j(float sizeDp) {
        setValueTextSize(sizeDp);
    }

    /** Number of entries over all data sets. */
    public int getEntryCount() {
        int count = 0;
        for (T set : i) {
            count += set.getEntryCount();
        }
        return count;
    }

    /** The entry a highlight points at, or null when it points at none. */
    public ChartEntry getEntryForHighlight(DataSource highlight) {
        T set = getDataSetByIndex(highlight.dataSetIndex);
        if (set == null) {
            return null;
        }
        for (Object entry : set.getEntriesForXValue(highlight.x)) {
            ChartEntry e = (ChartEntry) entry;
            if (e.getY() == highlight.y || Float.isNaN(highlight.y)) {
                return e;
            }
        }
        return null;
    }
}
