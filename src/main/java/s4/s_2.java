package s4;

import j4.o_2;

/** Stand-in for RxJava's combine-latest operator under a made-up name: c is its combiner. */
public final class s_2 {
    public final o_2<Object[], Object> c;

    public s_2(o_2<Object[], Object> combiner) {
        this.c = combiner;
    }
}
