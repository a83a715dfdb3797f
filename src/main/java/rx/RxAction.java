/*
 * Redeclares run without throws Exception, so implementations cannot throw checked exceptions and
 * callers need not catch them.
 */
package rx;

import io.reactivex.functions.Action;

/**
 * Stand-in name for RxJava's Action (a completion callback).
 */
public interface RxAction extends Action {
    @Override
    void run();
}
