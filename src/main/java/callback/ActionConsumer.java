/*
 * Narrows RxJava's Consumer so that accept declares no checked exception.
 */
package callback;

import io.reactivex.functions.Consumer;

/**
 * An RxJava Consumer of view events (clicks) on the main screen.
 */
public interface ActionConsumer extends Consumer<Object> {
    @Override
    void accept(Object value);
}
