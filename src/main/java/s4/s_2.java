/*
 * Keeps the combiner that turns the array of latest values into one result.
 */
package s4;

import io.reactivex.functions.Function;

/** Stand-in for RxJava's combine-latest operator under a made-up name: c is its combiner. */
public final class s_2 {
    public final Function<Object[], Object> c;

    public s_2(Function<Object[], Object> combiner) {
        this.c = combiner;
    }
}
