package j4;

import io.reactivex.ObservableEmitter;

/**
 * Background work that reports through an ObservableEmitter (onNext, then onComplete).
 */
public interface Task {

    void execute(ObservableEmitter emitter) throws InterruptedException;
}
