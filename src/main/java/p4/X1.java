package p4;

/**
 * Stand-in for an RxJava combining operator's coordinator: c is its combining function
 * (an RxJava Function taking the array of the latest values).
 */
public final class X1 {
    public final Object c;

    public X1(Object combiner) {
        this.c = combiner;
    }
}
