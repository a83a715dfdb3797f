/*
 * Runs when the Observable is subscribed. Whatever the kind, target is treated as a
 * RatingReporter, report runs on the subscribing thread, and its int result is emitted once before
 * completing.
 */
package func;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import net.RatingReporter;

/**
 * Background jobs started with Observable.create. Kind 26 sends the rating report of the current
 * version and emits the time it was recorded.
 */
public final class SubscribeTask implements ObservableOnSubscribe<Object> {
    public final Object target;

    public SubscribeTask(int kind, Object target) {
        this.target = target;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        // If report throws, nothing is emitted here; Observable.create catches the exception and
        // delivers it downstream as onError.
        int recordedAt = ((RatingReporter) target).report();
        emitter.onNext(recordedAt);
        emitter.onComplete();
    }
}
