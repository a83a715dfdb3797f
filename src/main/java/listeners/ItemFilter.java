package listeners;

/**
 * A yes/no test of one value (like RxJava's Predicate).
 */
public interface ItemFilter {
    boolean test(Object value);
}
