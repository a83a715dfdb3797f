package j4;

/**
 * Stand-in, under the made-up name the code uses, for RxJava's Predicate: a test of one value.
 */
public interface q_2 {
    boolean d(Object value);
}
