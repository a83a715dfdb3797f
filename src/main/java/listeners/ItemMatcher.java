package listeners;

/**
 * A yes/no test of one value (like RxJava's Predicate).
 */
public interface ItemMatcher {
    boolean test(Object value);
}
