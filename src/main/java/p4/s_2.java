package p4;

/**
 * A flag holder under the made-up name the code uses: MultiBehaviorHelper's type 12 passes a value
 * while the flag j is not set.
 */
public class s_2 {
    public volatile boolean j;
}
