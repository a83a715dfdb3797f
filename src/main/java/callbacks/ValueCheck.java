/*
 * A single-method interface; implementations return true when the value passes.
 */
package callbacks;

/**
 * A yes/no test of one value (like RxJava's Predicate).
 */
public interface ValueCheck {
    boolean test(Object value);
}
