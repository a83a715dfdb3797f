package s4;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for an RxJava observer base under a made-up name: it holds its upstream Disposable, which
 * DisposableHelper-style code sets once.
 */
public class p2 extends AtomicReference<Disposable> {
}
