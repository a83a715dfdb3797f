/*
 * Redeclares cancel without throws Exception, so implementations cannot throw checked exceptions
 * and callers need not catch them.
 */
package rx;

import io.reactivex.functions.Cancellable;

/**
 * Stand-in name for RxJava's Cancellable (what an emitter calls when its subscriber goes away).
 */
public interface RxCancellable extends Cancellable {
    @Override
    void cancel();
}
