package functions;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for kotlin.jvm.functions.Function0 (a callback without arguments, {@code invoke()}),
 * so that Kotlin code can take it where a {@code () -> Any?} is expected. It takes no type
 * argument: every user names it plain, Kotlin ones too.
 */
public interface ChoiceCallback extends Function0<Object> {
}
