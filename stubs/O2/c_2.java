package O2;

/**
 * The chart library's highlight under the made-up name some of the app's Kotlin code uses for it
 * (its selection callbacks take one). Every chart.highlight.DataSource is one.
 */
public abstract class c_2 {
}
