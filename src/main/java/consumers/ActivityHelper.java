/*
 * Requests a fixed number of items from each subscription it is given; the number is set once in
 * the constructor.
 */
package consumers;

import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

/**
 * Stand-in for RxJava's bounded subscription consumer (Functions.boundedConsumer) under a made-up
 * name: asks a new subscription for {@code bufferSize} items.
 */
public final class ActivityHelper implements Consumer<Subscription> {
    public final int bufferSize;

    public ActivityHelper(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    @Override
    public void accept(Subscription subscription) {
        // Under the Reactive Streams rules, a bufferSize below 1 makes the subscription signal an
        // error instead of delivering items.
        subscription.request(bufferSize);
    }
}
