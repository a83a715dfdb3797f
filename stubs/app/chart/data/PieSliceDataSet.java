package app.chart.data;

import java.util.ArrayList;
import java.util.List;

import app.zoom.MutablePointF;
import chart.data.ChartDataSet;

/**
 * Stand-in for the chart library's pie data set (MPAndroidChart's PieDataSet): the slices with
 * their colours and how their values are labelled.
 */
public class PieSliceDataSet extends ChartDataSet<PieSlice> {
    /** Gap between slices, in pixels. */
    public float sliceSpace;
    /** How far a selected slice moves out, in pixels. */
    public float selectionShift = 18.0F;
    /** Where the x labels and the values go: 0 inside the slice, 1 outside with a line. */
    public int xValuePosition;
    public int yValuePosition;
    public float valueLineWidth = 1.0F;
    public float valueLinePart1Length = 0.3F;
    public float valueLinePart2Length = 0.4F;
    public float valueLinePart1OffsetPercentage = 75.0F;
    public boolean usingSliceColorAsValueLineColor;
    public boolean drawIcons = true;
    /** Offset of the slice icons, in dp. */
    public final MutablePointF offset = new MutablePointF(0.0F, 0.0F);

    public PieSliceDataSet(String label, List<PieSlice> slices) {
        super(slices != null ? slices : new ArrayList<PieSlice>(), label);
    }

    /** Sum of all slice values. */
    public float getValueSum() {
        float sum = 0.0F;
        for (PieSlice slice : o) {
            sum += Math.abs(slice.value);
        }
        return sum;
    }
}
