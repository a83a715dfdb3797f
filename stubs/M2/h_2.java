package M2;

import java.util.List;

/**
 * The chart library's bubble data set under the made-up name some of the app's Kotlin code uses;
 * {@code w} is the width of a selected bubble's ring, in pixels.
 */
public class h_2 extends k_2<i_2> {
    public float w = 2.5F;
    /** Whether a selected bubble gets a ring. */
    public boolean v = true;
    /** Whether each bubble's icon is drawn. */
    public boolean k = true;

    public h_2(List<i_2> entries) {
        super(entries, "");
    }
}
