/*
 * Gives Function2 several method names that all end in invoke. invoke and apply default to each
 * other, so an implementation must override one of them; with neither overridden, every call
 * recurses until StackOverflowError.
 */
package functions;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for kotlin.jvm.functions.Function2 (a callback with two arguments). The decompiled
 * callers name its one method in several ways (invoke, apply, accept, onPick, onResult); all of
 * them are the same call. An implementation overrides either {@code invoke} or {@code apply}.
 */
public interface BinaryFunction<P1, P2, R> extends Function2<P1, P2, R> {

    @Override
    default R invoke(P1 first, P2 second) {
        return apply(first, second);
    }

    default R apply(P1 first, P2 second) {
        return invoke(first, second);
    }

    default R accept(P1 first, P2 second) {
        return invoke(first, second);
    }

    default R onPick(P1 first, P2 second) {
        return invoke(first, second);
    }

    default R onResult(P1 first, P2 second) {
        return invoke(first, second);
    }
}
