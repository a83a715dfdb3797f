package functions;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for kotlin.jvm.functions.Function0 (a callback without arguments, {@code invoke()}),
 * so that Kotlin code can take it where a {@code () -> R} is expected.
 */
public interface ChoiceCallback<R> extends Function0<R> {
}
