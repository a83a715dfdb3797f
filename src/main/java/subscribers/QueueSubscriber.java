/*
 * Forwards every subscriber and subscription call unchanged to one inner BlockingSubscriber, which
 * writes into the queue the caller passed in. The caller reads the signals by draining that queue.
 * The class keeps no state of its own, so ordering and threading follow BlockingSubscriber:
 * onSubscribe comes first, and request and cancel act on the upstream subscription stored there.
 */
package subscribers;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscribers.BlockingSubscriber;

import org.reactivestreams.Subscription;

import java.util.Queue;

/**
 * Stand-in for RxJava's BlockingSubscriber under a made-up name: every signal is put into the queue
 * as a NotificationLite value, and cancel puts {@link #TERMINATED} in. It hands on to the real
 * BlockingSubscriber, whose subscription state {@link #get} reports.
 */
public final class QueueSubscriber<T> implements FlowableSubscriber<T>, Subscription {
    /**
     * This is the same object as BlockingSubscriber's marker, so identity checks against either
     * one agree.
     */
    public static final Object TERMINATED = BlockingSubscriber.TERMINATED;

    private final BlockingSubscriber<T> subscriber;

    public QueueSubscriber(Queue<Object> queue) {
        this.subscriber = new BlockingSubscriber<>(queue);
    }

    /** The upstream subscription, or SubscriptionHelper.CANCELLED once cancelled. */
    public Subscription get() {
        return subscriber.get();
    }

    @Override
    public void onSubscribe(Subscription s) {
        subscriber.onSubscribe(s);
    }

    @Override
    public void onNext(T t) {
        subscriber.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        subscriber.onError(t);
    }

    @Override
    public void onComplete() {
        subscriber.onComplete();
    }

    @Override
    public void request(long n) {
        subscriber.request(n);
    }

    @Override
    public void cancel() {
        subscriber.cancel();
    }
}
