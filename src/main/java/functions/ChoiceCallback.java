package functions;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for kotlin.jvm.functions.Function0 (a callback without arguments, {@code invoke()}),
 * so that Kotlin code can take it where a {@code () -> Any?} is expected. It takes no type
 * argument, as every user (Kotlin ones too) names it plain; its Function0 stays raw, like the raw
 * Lambda of S4.LambdaBase that most implementations extend, so both reach one kotlin.Function.
 */
@SuppressWarnings("rawtypes")
public interface ChoiceCallback extends Function0 {
}
