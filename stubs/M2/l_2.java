package M2;

/**
 * The chart library's data point under the made-up name some of the app's Kotlin code uses for
 * it (its selection callbacks take one). Every chart.data.ChartEntry is one; b() is its x value.
 */
public abstract class l_2 {
    /** The x value. */
    public abstract float b();
}
