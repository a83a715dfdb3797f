package app.rx;

import io.reactivex.functions.Action;

/** Stand-in for RxJava's Action (run when a stream ends) under a made-up name. */
public interface FinishAction extends Action {
}
