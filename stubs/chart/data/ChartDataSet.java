package chart.data;

import java.util.ArrayList;
import java.util.List;

import app.format.FloatFormatter;

/**
 * Stand-in for the chart library's data set (MPAndroidChart's DataSet): a labelled list of
 * entries with their colours and drawing options. {@code o} is the entry list, the name the app's
 * code uses when it swaps the entries in place.
 */
public class ChartDataSet<T extends ChartEntry> {
    /** The entries, in x order. */
    public List<T> o;
    public String label;
    /** Colours, used in turn, one per entry. */
    public List<Integer> colors = new ArrayList<>();
    public boolean highlightEnabled = true;
    /** The y axis the set is drawn against: 1 left, 2 right. */
    public int axisDependency = 1;
    public boolean drawValues = true;
    public int valueTextColor = 0xFF000000;
    public float valueTextSize = 17.0F;
    public FloatFormatter valueFormatter;

    public float yMin = Float.MAX_VALUE;
    public float yMax = -Float.MAX_VALUE;
    public float xMin = Float.MAX_VALUE;
    public float xMax = -Float.MAX_VALUE;

    public ChartDataSet(List<T> entries, String label) {
        this.o = entries != null ? entries : new ArrayList<T>();
        this.label = label;
        colors.add(0xFF8CEAFF);
        calcMinMax();
    }

    /** Works out the x and y ranges of the entries again. */
    public void calcMinMax() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        for (T entry : o) {
            if (entry == null) {
                continue;
            }
            yMin = Math.min(yMin, entry.getY());
            yMax = Math.max(yMax, entry.getY());
            xMin = Math.min(xMin, entry.getX());
            xMax = Math.max(xMax, entry.getX());
        }
    }

    /** Gives every entry the one colour. */
    public void l(int color) {
        colors.clear();
        colors.add(color);
    }

    /** Call after changing the entries: the ranges are worked out again. */
    public void b() {
        calcMinMax();
    }

    public int getEntryCount() {
        return o.size();
    }

    public T getEntryForIndex(int index) {
        return o.get(index);
    }

    /** Same as getEntryForIndex. */
    public T g(int index) {
        return getEntryForIndex(index);
    }

    public List<T> getEntries() {
        return o;
    }

    /** The colour of the entry at index; colours repeat when there are fewer of them. */
    public int getColor(int index) {
        // An empty colour list gives the same default colour the constructor adds. The library
        // takes the index modulo the list's size, so it divides by zero and throws on an empty
        // list.
        if (colors == null || colors.isEmpty()) {
            return 0xFF8CEAFF;
        }
        return colors.get(index % colors.size());
    }

    /** Every entry whose x equals xValue. */
    public ArrayList<T> getEntriesForXValue(float xValue) {
        ArrayList<T> found = new ArrayList<>();
        for (T entry : o) {
            if (entry != null && entry.getX() == xValue) {
                found.add(entry);
            }
        }
        return found;
    }

    /**
     * The entry whose x is nearest xValue. rounding 1 takes only entries at or above xValue, 2
     * only those at or below, anything else the closest on either side. Among entries with that
     * same x, the one nearest closestToY is taken unless it is NaN.
     */
    public T getEntryForXValue(float xValue, float closestToY, int rounding) {
        T best = null;
        float bestDistance = Float.MAX_VALUE;
        for (T entry : o) {
            if (entry == null) {
                continue;
            }
            float dx = entry.getX() - xValue;
            // The library binary-searches entries it expects sorted by x, and when no entry lies
            // on the requested side it still returns the nearest one on the other side. This stub
            // scans every entry in any order and returns null in that case.
            if (rounding == 1 && dx < 0) {
                continue;
            }
            if (rounding == 2 && dx > 0) {
                continue;
            }
            float distance = Math.abs(dx);
            if (distance < bestDistance) {
                best = entry;
                bestDistance = distance;
            } else if (distance == bestDistance && best != null && !Float.isNaN(closestToY)
                    && Math.abs(entry.getY() - closestToY) < Math.abs(best.getY() - closestToY)) {
                best = entry;
            }
        }
        return best;
    }
}
