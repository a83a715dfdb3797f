package chart.data;

/**
 * Stand-in for the chart library's data point (MPAndroidChart's Entry): one x/y pair, with an
 * optional object the caller hangs on it. The short field names are the ones the app's code reads
 * and writes directly: {@code a} is the y value, {@code d} the x value and {@code b} the object.
 */
public class ChartEntry extends M2.l_2 {
    /** The y value. */
    public float a;
    /** The x value. */
    public float d;
    /** Anything the caller attaches to the point. */
    public Object b;

    public ChartEntry() {
    }

    public ChartEntry(float x, float y) {
        this.d = x;
        this.a = y;
    }

    public float getX() {
        return d;
    }

    /** Same as getX. */
    @Override
    public float b() {
        return getX();
    }

    public float getY() {
        return a;
    }

    public Object getData() {
        return b;
    }

    @Override
    public String toString() {
        return "Entry, x: " + getX() + " y: " + getY();
    }
}
