package j4;

import io.reactivex.functions.Consumer;

/**
 * Stand-in for RxJava's Consumer under a made-up name: {@code f(value)} takes each value, and a
 * stream calls it through {@link #accept}.
 */
public interface g_2<T> extends Consumer<T> {
    void f(T value);

    @Override
    default void accept(T value) {
        f(value);
    }
}
