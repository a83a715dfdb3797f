package chart.highlight;

/**
 * Stand-in for the chart library's highlight record (MPAndroidChart's Highlight): which value of
 * which data set is selected, where it sits on screen and which y axis it belongs to (1 left, 2
 * right).
 */
public class DataSource extends O2.c_2 {
    public final float x;
    public final float y;
    public float xPixel;
    public float yPixel;
    public final int dataSetIndex;
    public final int axis;

    public DataSource(float x, float y, float xPixel, float yPixel, int dataSetIndex, int axis) {
        this.x = x;
        this.y = y;
        this.xPixel = xPixel;
        this.yPixel = yPixel;
        this.dataSetIndex = dataSetIndex;
        this.axis = axis;
    }

    /** A highlight by x value and data set only, as a pie chart or a caller gives it. */
    public DataSource(float x, float y, int dataSetIndex) {
        this(x, y, Float.NaN, Float.NaN, dataSetIndex, 1);
    }

    @Override
    public String toString() {
        return "Highlight, x: " + x + ", y: " + y + ", dataSetIndex: " + dataSetIndex;
    }
}
