/*
 * Answers true or false for one event object.
 */
package events;

/**
 * A yes/no test of one event (like RxJava's Predicate).
 */
public interface EventCheck {
    boolean test(Object event);
}
