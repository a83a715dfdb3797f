package j4;

import io.reactivex.functions.Cancellable;

/** Stand-in for RxJava's Cancellable (run when a stream is disposed) under a made-up name. */
public interface f_2 extends Cancellable {
}
