package p4;

import j4.o_2;

/**
 * Stand-in for RxJava's with-latest-from-many operator under a made-up name: d is its combiner, which takes
 * the array of the latest values.
 */
public final class O_2 {
    public final o_2<Object[], Object> d;

    public O_2(o_2<Object[], Object> combiner) {
        this.d = combiner;
    }
}
