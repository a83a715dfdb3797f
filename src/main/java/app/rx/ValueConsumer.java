package app.rx;

import io.reactivex.functions.Consumer;

/** Stand-in for RxJava's Consumer (accept each value) under a made-up name. */
public interface ValueConsumer<T> extends Consumer<T> {
}
