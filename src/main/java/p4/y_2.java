package p4;

/**
 * Stand-in for RxJava's combine-latest coordinator under a made-up name: e is its combiner (an RxJava Function taking
 * the array of the latest values).
 */
public final class y_2 {
    public final Object e;

    public y_2(Object combiner) {
        this.e = combiner;
    }
}
