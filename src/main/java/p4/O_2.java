package p4;

import io.reactivex.functions.Function;

/**
 * Stand-in for RxJava's with-latest-from-many operator under a made-up name: d is its combiner, which takes
 * the array of the latest values.
 */
public final class O_2 {
    public final Function<Object[], Object> d;

    public O_2(Function<Object[], Object> combiner) {
        this.d = combiner;
    }
}
