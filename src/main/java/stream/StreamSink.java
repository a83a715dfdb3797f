package stream;

import io.reactivex.Observer;

/**
 * Stand-in for RxJava's Observer under a made-up name: what an observable's subscriber receives.
 */
public interface StreamSink<T> extends Observer<T> {
}
