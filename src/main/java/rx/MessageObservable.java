/*
 * RxJava Observable base that also requires subclasses to attach a StreamSink through
 * subscribeListener.
 */
package rx;

import io.reactivex.Observable;

import stream.StreamSink;

public abstract class MessageObservable extends Observable {

    public abstract void subscribeListener(StreamSink response);
}
