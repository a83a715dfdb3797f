/*
 * Holds two zipper functions as given, without copying them: b from the first constructor argument
 * and c from the second.
 */
package q4;

/**
 * Stand-in for RxJava's zip-array operator (Maybe/Single) under a made-up name: b and c are the zipper
 * functions of its two forms (each an RxJava Function taking the array of values).
 */
public final class c_2 {
    public final Object b;
    public final Object c;

    public c_2(Object zipper, Object iterableZipper) {
        this.b = zipper;
        this.c = iterableZipper;
    }
}
