package Y4;

import io.reactivex.functions.Consumer;

/**
 * Stand-in for an RxJava Consumer under a made-up name: implementors write handleError(value), which
 * a subscribe(...) call delivers through accept.
 */
public interface Listener extends Consumer<Object> {
    void handleError(Object value);

    @Override
    default void accept(Object value) {
        handleError(value);
    }
}
