package app.action;

/**
 * A task run when a reactive stream completes (stand-in name for RxJava's Action).
 */
public interface RunAction extends io.reactivex.functions.Action {
}
